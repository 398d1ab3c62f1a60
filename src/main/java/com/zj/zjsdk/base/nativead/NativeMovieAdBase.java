/*
 * Base for native movie ads on AdBase that ties one app listener and a host ViewGroup to a logged
 * ad lifecycle. Clicks and shows both notify the listener and report an event, while skip,
 * completion and load only notify. isAdLoading decides where errors go: during a load they set
 * limits in ZjSdkConfig, are logged and reach adapterListener; otherwise they reach the listener
 * and are logged. Muting, resume, destroy and skip time are empty hooks here.
 */
package com.zj.zjsdk.base.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeMoiveAdListener;
import com.zj.zjsdk.adapter2.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.event.AdLog;
import com.zj.zjsdk.event.PlainAdLog;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public abstract class NativeMovieAdBase  extends AdBase {

    public NativeMovieAdBase( Activity context, ViewGroup viewGroup,  String posId,  ZjNativeMoiveAdListener listener) {
        this.activityReference = new WeakReference<>(context);
        this.posId = posId;
        this.listener = listener;
        // platform still holds its default value here; setPlatAndId later overwrites
        // adLog.adPlatform and adId.
        adLog = new PlainAdLog(platform, posId);
        adLog.adType = "Native";
        this.viewGroup = viewGroup;

    }

    protected Activity getActivity() {
        return this.activityReference != null ? this.activityReference.get() : null;
    }

    protected String posId;
    protected WeakReference<Activity> activityReference;
    protected String platform;
    protected ZjNativeMoiveAdListener listener;
    public ViewGroup viewGroup;
    AdLog adLog;

    static HashSet<Integer> _pauseCodeList;

    // Error codes after which the ad position is put on hold.
    private HashSet<Integer> getPauseCodeList() {
        // Filled once on first use; the static set is shared by every instance of this class.
        if(_pauseCodeList == null){
            _pauseCodeList = new HashSet<>();
            _pauseCodeList.add(5013);
            _pauseCodeList.add(5004);
            _pauseCodeList.add(5005);
            _pauseCodeList.add(5009);
            _pauseCodeList.add(5021);
            _pauseCodeList.add(40020);
        }
        return _pauseCodeList;
    }

    public void loadAd() {

    }

    public void setAutoPlayMuted(boolean muted) {
    }

    public void resume() {
    }

    public void destroy() {
    }

    /**
     * The listener is called first, then an Event_Click entry is reported with the current
     * activity, which is null if the activity has been collected.
     */
    public void onZjAdClicked() {
        if (null != this.listener) {
            this.listener.onZjAdClicked();
        }

        this.adLog.setEventWithMessage("Event_Click", "onZjAdClick");
        super.onZjPushLog(this.getActivity(), this.adLog);
    }

    /**
     * For example, while loading, code 5021 gives addAdIdLimit(posId, 5021, 0), logs "5021:<msg>"
     * and runs onAdLoadFail(posId, zj_pm, error), and the listener is not called.
     */
    public void onZjAdError(ZjAdError error) {
        if (this.isAdLoading) {
            if (this.getPauseCodeList().contains(error.getErrorCode())) {
                ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 0);
            }

            if (error.getErrorCode() == 6000) {
                String data = error.getErrorMsg();
                // Only the first contained code in this order is recorded; a 6000 message with
                // none of the four records no limit but is still logged.
                if (data.contains("100133")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 100133);
                } else if (data.contains("100135")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 100135);
                } else if (data.contains("100126")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 100126);
                } else if (data.contains("106001")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 106001);
                }
            }

            this.adLog.setEventWithMessage("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(this.getActivity(), this.adLog);
            if (this.adapterListener != null) {
                this.adapterListener.onAdLoadFail(this.posId, this.zj_pm, error);
            }
        } else {
            if (null != this.listener) {
                this.listener.onZjAdError(error);
            }

            this.adLog.setEventWithMessage("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(this.getActivity(), this.adLog);
        }

    }

    /**
     * Pure forward; skip and completion report no log entry.
     */
    public void onZjVideoSkip() {
        if (null != this.listener) {
            this.listener.onZjVideoSkip();
        }

    }

    /**
     * Clearing the flag makes later errors reach the listener rather than adapterListener; no log
     * event is pushed here.
     */
    protected void onZjAdLoad() {
        this.isAdLoading = false;
        if (null != this.listener) {
            this.listener.onZjAdLoad();
        }

    }

    public void onZjAdShown() {
        if (null != this.listener) {
            this.listener.onZjAdShown();
        }

        this.adLog.setEventWithMessage("Event_Show", "onZjAdShow");
        super.onZjPushLog(this.getActivity(), this.adLog);
    }

    public void onZjVideoCompleted() {
        if (null != this.listener) {
            this.listener.onZjVideoCompleted();
        }

    }

    public boolean isAdLoading;


    public String zj_pm;

    /**
     * Each call resets the log's platform and id and reports Event_Start, and the zj_pm set here
     * is what onAdLoadFail receives.
     */
    public void setPlatAndId(String pm, String posId) {
        zj_pm = pm;
        adLog.adPlatform = pm;
        adLog.adId = posId;
        adLog.setEventWithMessage("Event_Start", "onZjAdStart");
        super.onZjPushLog(getActivity(),adLog);
    }

    public RewardVideoAdAdapter.AdLoadFailListener adapterListener;

    public void setSkipTime(int skipTime) {
    }
}
