/*
 * Base for banner ad adapters that relays ad events to the app's banner listener and reports each
 * event as a log to the server. While isAdLoading is true, errors go to adapterListener so the
 * caller can retry with another config entry. After onZjAdLoaded clears the flag, errors go to the
 * app listener instead. Some error codes also record a limit for the position id in the SDK
 * config. setPlatAndId must be called before loading, because it fills in the log's platform and
 * id and reports the start event.
 */
package com.zj.zjsdk.adapter2;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.event.AdLog;
import com.zj.zjsdk.event.PlainAdLog;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.adapter.base.BaseAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public abstract class BannerAdBase extends BaseAd implements ZjBannerAdListener {
    protected ZjBannerAdListener adListener;
    protected int refreshInterval;
    protected ViewGroup bannerContainer;
    /**
     * Receives load failures while isAdLoading is true; the native movie wrapper sets itself here
     * to retry with the next config entry.
     */
    public RewardVideoAdAdapter.AdLoadFailListener adapterListener;
    protected String platform;
    public boolean isAdLoading;
    public String zj_pm;


    AdLog adLog;

    public BannerAdBase(Activity activity, String posId, ZjBannerAdListener adListener) {
        this(activity, posId, adListener, (ViewGroup)null);
    }

    public BannerAdBase(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup bannerContainer) {
        super(activity, posId, null);
        this.adListener = adListener;
        this.setBannerContainer(bannerContainer);
        adType = "BannerAD";
        // platform has not been assigned at this point, so setPlatAndId later overwrites
        // adLog.adPlatform with the real value.
        adLog = new PlainAdLog(platform, posId);
        adLog.adType = "Banner";
    }

    /**
     * Both branches log the error. Only the loading branch records limits and hands the error to
     * adapterListener instead of the app listener.
     */
    public void onZjAdError(ZjAdError error) {
        if(isAdLoading) {
            // A pause-list code records a limit with sub-code 0. Code 6000 is not in the list, so
            // it is handled only by the message check below.
            if (getPauseCodeList().contains(error.getErrorCode()))
            {
                ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(),0);
            }
            if(error.getErrorCode()== 6000){
                // The first sub-code found in the message wins; for example, 6000 with a message
                // containing 100135 records addAdIdLimit(posId, 6000, 100135).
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
    public void onZjAdShow() {
        if (this.adListener != null) {
            this.adListener.onZjAdShow();
        }

        adLog.setEventWithMessage("Event_Show", "onZjAdShow");
        super.onZjPushLog(adLog);

    }

    public void onZjAdClicked() {
        if (this.adListener != null) {
            this.adListener.onZjAdClicked();
        }

        adLog.setEventWithMessage("Event_Click", "onZjAdClicked");
        super.onZjPushLog(adLog);
    }

    public void onZjAdLoaded() {
        if (this.adListener != null) {
            this.adListener.onZjAdLoaded();
        }
        // Cleared after notifying, so any later error bypasses the retry path and reaches the app
        // listener.
        isAdLoading = false;
    }

    public void onZjAdClosed() {
        if (this.adListener != null) {
            this.adListener.onZjAdClosed();
        }

    }

    /**
     * Empty hooks; subclasses supply the real loading and refresh.
     */
    public void loadAD() {
    }

    public void refreshBanner() {
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public void setRefresh(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * Static, so one set is shared by every banner instance and filled on the first error while
     * loading.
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
     * Also copies the id into zjPosId, then reports Event_Start with the updated log.
     */
    public void setPlatAndId(String pm, String id) {
        zj_pm = pm;
        adLog.adPlatform = pm;
        adLog.adId = id;
        zjPosId = id;
        adLog.setEventWithMessage("Event_Start", "onZjAdStart");
        super.onZjPushLog(adLog);
    }
}
