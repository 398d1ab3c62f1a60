package com.zj.zjsdk.adapter2;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.adapter.base.BaseAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.event.AdLog;
import com.zj.zjsdk.event.PlainAdLog;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * What the splash, interstitial and native express bases share with BannerAdBase and
 * FullScreenVideoAdBase: each event is logged, and while an entry is loading its errors go to
 * adapterListener (the front) so the next entry is tried, with the ids a platform paused limited.
 */
public abstract class FailoverAdBase extends BaseAd {
    public RewardVideoAdAdapter.AdLoadFailListener adapterListener;
    public boolean isAdLoading;
    public String zj_pm;
    protected AdLog adLog;

    private static final Set<Integer> PAUSE_CODES = new HashSet<>(Arrays.asList(5013, 5004, 5005, 5009, 5021, 40020));

    protected FailoverAdBase(Activity activity, String posId, ZjAdListener listener, String adType, String logType) {
        super(activity, posId, listener);
        this.adType = adType;
        adLog = new PlainAdLog(null, posId);
        adLog.adType = logType;
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        if (isAdLoading) {
            if (PAUSE_CODES.contains(error.getErrorCode())) {
                ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 0);
            }
            if (error.getErrorCode() == 6000) {
                for (int sub : new int[]{100133, 100135, 100126, 106001}) {
                    if (error.getErrorMsg().contains(String.valueOf(sub))) {
                        ZjSdkConfig.instance().addAdIdLimit(posId, 6000, sub);
                        break;
                    }
                }
            }
            log("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(posId, zj_pm, error);
            }
        } else {
            super.onZjAdError(error);
            log("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
        }
    }

    @Override
    public void onZjAdLoaded() {
        super.onZjAdLoaded();
        isAdLoading = false;
    }

    @Override
    public void onZjAdShow() {
        super.onZjAdShow();
        log("Event_Show", "onZjAdShow");
    }

    @Override
    public void onZjAdClicked() {
        super.onZjAdClicked();
        log("Event_Click", "onZjAdClicked");
    }

    /** Call before loading: every later event carries the platform and the Zj position id. */
    public void setPlatAndId(String pm, String id) {
        zj_pm = pm;
        adLog.adPlatform = pm;
        adLog.adId = id;
        zjPosId = id;
        log("Event_Start", "onZjAdStart");
    }

    protected void log(String event, String message) {
        adLog.setEventWithMessage(event, message);
        onZjPushLog(adLog);
    }
}
