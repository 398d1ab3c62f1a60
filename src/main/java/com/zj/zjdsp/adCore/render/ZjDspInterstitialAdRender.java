/*
 * Shows an already rendered ad view in a Dialog on an activity, either as a popup or full screen,
 * and turns the dialog's events into listener calls and event reports. render builds the view
 * through renderFullView. show returns false until adView is set, so it must come after render. A
 * click on the image runs the click action, and the close button dismisses the dialog. onDismiss
 * clears the dialog field, so the same render can be shown again after it closes.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspInterstitialAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;

import java.lang.ref.WeakReference;

/** The ad's image and title in a dialog over the activity: full screen, or as a popup. */
public class ZjDspInterstitialAdRender extends ZjDspAdRender implements DialogInterface.OnDismissListener {
    ZjDspInterstitialAdListener adListener;
    /**
     * Non-null only while the ad is on screen: show refuses to open a second dialog, and onDismiss
     * sets it back to null.
     */
    Dialog dialog;

    public ZjDspInterstitialAdRender(ZjDspAdItemData itemData, WeakReference<Activity> activity, ZjDspInterstitialAdListener adListener) {
        super(itemData, activity);
        this.adListener = adListener;
    }

    @Override
    public void render(Context context) {
        renderFullView(context);
    }

    /** Shows the rendered view over activity; false when there is nothing to show on. */
    public boolean show(Activity activity, boolean popup) {
        if (adView == null || activity == null || activity.isFinishing() || dialog != null) return false;
        dialog = new Dialog(activity, popup ? android.R.style.Theme_DeviceDefault_Dialog_NoActionBar
                : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A view can have only one parent, so adView is detached from any earlier dialog or
        // container before setContentView adds it again.
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        dialog.setContentView(adView);
        dialog.setOnDismissListener(this);
        dialog.show();
        if (adListener != null) adListener.onInterstitialAdShow();
        ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Show);
        return true;
    }

    public void close() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zj_image_ad) {
            executeClickAction();
            if (adListener != null) adListener.onInterstitialAdClicked();
        } else if (v.getId() == R.id.zj_button_close) {
            close();
        }
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // Cleared before the report and callback, so a listener that calls show again from
        // onInterstitialAdClosed gets a new dialog.
        dialog = null;
        ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_Close);
        if (adListener != null) adListener.onInterstitialAdClosed();
    }
}
