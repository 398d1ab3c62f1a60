/*
 * Runs a reward video as a timed, full-screen dialog. showAd opens a dialog that cannot be
 * cancelled, reports the show and starts a countdown. Each tick writes the seconds left on the
 * close button. When the countdown ends it sets complete, makes the dialog cancelable, reports the
 * finish and passes the completion and reward, with trade_id, to the listener. The close button
 * dismisses the dialog only after completion, and onDismiss cancels the timer and reports the
 * close. render must run before showAd, because the ticks write to the closeButton it returns.
 * dialog is never cleared, so showAd succeeds at most once per object.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;

import java.lang.ref.WeakReference;

/**
 * The reward video, full screen over the activity: it "plays" for the item's video duration (else
 * its valid_duration) as a countdown, then gives video complete and the reward, and the close
 * button ends it.
 */
public class ZjDspRewardVideoAdRender extends ZjDspAdRender implements DialogInterface.OnDismissListener {
    ZjDspRewardVideoAdListener adListener;
    TextView closeButton;
    Dialog dialog;
    CountDownTimer timer;
    boolean complete;

    public ZjDspRewardVideoAdRender(ZjDspAdItemData itemData, WeakReference<Activity> activity, ZjDspRewardVideoAdListener adListener) {
        super(itemData, activity);
        this.adListener = adListener;
    }

    @Override
    public void render(Context context) {
        closeButton = renderFullView(context);
    }

    /** Starts the play; false if there is no rendered ad, no activity, or it has been shown. */
    public boolean showAd(Activity activity) {
        if (adView == null || activity == null || activity.isFinishing() || dialog != null || complete) return false;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView);
        // Back cannot dismiss the dialog while the countdown runs; onFinish makes it cancelable
        // again.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(this);
        dialog.show();
        if (adListener != null) {
            adListener.onRewardVideoAdShow();
            adListener.onRewardVideoAdExpose();
        }
        ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Show);
        // Example: video.duration 15 gives 15 s; a null video with valid_duration 30 gives 30 s; a
        // null video with valid_duration 0 gives 0, which Math.max below raises to 1 s.
        int seconds = adItemData.video != null && adItemData.video.duration > 0 ? adItemData.video.duration : adItemData.valid_duration;
        timer = new CountDownTimer(Math.max(seconds, 1) * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 14200 ms left gives (14200+999)/1000 = 15, so "15s".
                // Ticks only come while time is left, so the label shows at least 1s before it
                // changes to the close text.
                closeButton.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Once set, complete lets the close button dismiss the dialog and stops any later
                // showAd.
                complete = true;
                closeButton.setText("关闭");
                dialog.setCancelable(true);
                ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_Finish);
                if (adListener != null) {
                    adListener.onRewardVideoAdVideoComplete();
                    adListener.onRewardVideoAdReward(adItemData.trade_id);
                }
            }
        }.start();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zj_image_ad) {
            executeClickAction();
            if (adListener != null) adListener.onRewardVideoAdClick();
        } else if (v.getId() == R.id.zj_button_close && complete) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // If the dialog goes away before the countdown ends, cancel stops onFinish from reporting
        // completion and the reward after the close.
        if (timer != null) timer.cancel();
        ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_Close);
        if (adListener != null) adListener.onRewardVideoAdClose();
    }
}
