/*
 * Base for full-screen video ad adapters. It relays events to the app listener through BaseAd and
 * reports show, click, error and completion logs to the server. While isAdLoading is true, errors
 * go to adapterListener for a retry and may record a limit for the position id. After onZjAdLoaded
 * clears the flag, errors go to the app listener. setPlatAndId fills the log's platform and id and
 * reports the start event, so it belongs before loading.
 */
package com.zj.zjsdk.adapter2;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.event.AdLog;
import com.zj.zjsdk.event.PlainAdLog;
import com.zj.zjsdk.adapter.base.BaseAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public abstract class FullScreenVideoAdBase extends BaseAd {
    public ZjFullScreenVideoAdListener adListener;
    protected String platform;
    public com.zj.zjsdk.reward.RewardVideoAdAdapter.AdLoadFailListener adapterListener;
    public boolean isAdLoading;
    public String zj_pm;

    AdLog adLog;

    public FullScreenVideoAdBase(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
        this.adListener = adListener;
        adType = "FullScreenVideoAd";
        // platform has not been assigned yet; setPlatAndId later writes the real platform into
        // adLog.
        adLog = new PlainAdLog(platform, posId);
        adLog.adType = "FullScreenVideo";
    }

    public void loadAd() {
    }

    public void showAd() {}

    /**
     * Video completion is logged as Event_finish; caching and closing are only forwarded, not
     * logged.
     */
    protected void onZjAdVideoComplete() {
        if (this.adListener != null) {
            this.adListener.onZjAdVideoComplete();
        }

        adLog.setEventWithMessage("Event_finish", "onZjAdVideoComplete");
        super.onZjPushLog(adLog);
    }

    protected void onZjAdVideoCached() {
        if (this.adListener != null) {
            this.adListener.onZjAdVideoCached();
        }

    }

    protected void onZjAdClosed() {
        if (this.adListener != null) {
            this.adListener.onZjAdClosed();
        }

    }

    /**
     * BaseAd's handler runs first, then the click is logged.
     */
    public void onZjAdClicked() {
        super.onZjAdClicked();

        adLog.setEventWithMessage("Event_Click", "onZjAdClicked");
        super.onZjPushLog(adLog);
    }

    public void onZjAdShow() {
        super.onZjAdShow();

        adLog.setEventWithMessage("Event_Show", "onZjAdShow");
        super.onZjPushLog(adLog);
    }

    public void onZjAdLoaded() {
        super.onZjAdLoaded();
        // Cleared after BaseAd handles the load, so later errors take the app-listener branch.
        isAdLoading = false;
    }


    /**
     * Pause codes record a limit with sub-code 0. Code 6000 records the first of four sub-codes
     * found in the message; for example, "...106001..." gives addAdIdLimit(posId, 6000, 106001).
     */
    public void onZjAdError(ZjAdError error) {
        if(isAdLoading) {
            if (getPauseCodeList().contains(error.getErrorCode()))
            {
                ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(),0);
            }
            if(error.getErrorCode()== 6000){
                String msg = error.getErrorMsg();
                if (msg.contains("100133")) {
                    ZjSdkConfig.instance().addAdIdLimit(posId, 6000, 100133);
                }
                else if (msg.contains("100135")) {
                    ZjSdkConfig.instance().addAdIdLimit(posId, 6000, 100135);
                }
                else if (msg.contains("100126")) {
                    ZjSdkConfig.instance().addAdIdLimit(posId, 6000, 100126);
                }
                else if (msg.contains("106001")) {
                    ZjSdkConfig.instance().addAdIdLimit(posId, 6000, 106001);
                }
            }
            adLog.setEventWithMessage("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(adLog);
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(posId, this.zj_pm, error);
            }
        }
        else {
            if (this.adListener != null) {
                this.adListener.onZjAdError(error);
            }
            adLog.setEventWithMessage("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(adLog);
        }

    }

    /**
     * Static and shared by every full-screen instance, built on the first error while loading.
     */
    static HashSet<Integer> _pauseCodeList;
    private HashSet<Integer> getPauseCodeList()
    {
        if (_pauseCodeList == null)
        {
            _pauseCodeList = new HashSet<Integer>();
            _pauseCodeList.add(5013);
            _pauseCodeList.add(5004);
            _pauseCodeList.add(5005);
            _pauseCodeList.add(5009);
            _pauseCodeList.add(5021);
            _pauseCodeList.add(40020);
        }
        return _pauseCodeList;
    }


    /**
     * Unlike the banner base, this leaves zjPosId unchanged; it only updates the log and reports
     * Event_Start.
     */
    public void setPlatAndId(String pm, String id) {
        zj_pm = pm;
        adLog.adPlatform = pm;
        adLog.adId = id;
        adLog.setEventWithMessage("Event_Start", "onZjAdStart");
        super.onZjPushLog(adLog);
    }
}
