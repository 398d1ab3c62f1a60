/*
 * Base for native ads built on AdBase that tracks one load attempt and logs through
 * AdBase.onZjPushLog with the weakly held activity. setPlatAndId records platform and id and
 * reports a start event. While isAdLoading is true, errors put limits on the position in
 * ZjSdkConfig, are logged and go to adapterListener. onZjNativeAdLoaded clears the flag, passes
 * the data to the app listener and logs a load event.
 */
package com.zj.zjsdk.base.nativead;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.adapter2.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.event.AdLog;
import com.zj.zjsdk.event.PlainAdLog;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public abstract class NativeAdImpl extends AdBase {

    public NativeAdImpl(Activity context, String posId, ZjNativeAdListener listener) {
        this.activityReference = new WeakReference<>(context);
        this.posId = posId;
        this.listener = listener;
        // platform still holds its default value here; setPlatAndId overwrites adLog.adPlatform
        // and adId.
        adLog = new PlainAdLog(platform, posId);
        adLog.adType = "Native";
    }

    protected Activity getActivity() {
        return activityReference != null ? activityReference.get() : null;
    }

    protected String posId;
    protected WeakReference<Activity> activityReference;
    protected String platform;
    protected ZjNativeAdListener listener;
    AdLog adLog;

    static HashSet<Integer> _pauseCodeList;

    // Error codes after which the ad position is put on hold.
    private HashSet<Integer> getPauseCodeList() {
        // Built on first use; being static, one set of six codes is shared by every NativeAdImpl.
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

    /**
     * For example, while loading, code 6000 with a message containing "100126" gives
     * addAdIdLimit(posId, 6000, 100126), logs "6000:<msg>" and calls onAdLoadFail(posId, zj_pm,
     * error), and the app listener hears nothing. When not loading, only the listener and the log
     * are used, and no limits are set.
     */
    protected void onZjAdError(ZjAdError error) {
        if(isAdLoading){
            if(getPauseCodeList().contains(error.getErrorCode())){
                ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(),0);
            }
            if(error.getErrorCode() == 6000){
                String msg = error.getErrorMsg();
                // The first match wins, so a message holding both 100135 and 106001 records only
                // 100135.
                if(msg.contains("100133")){
                    ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 100133);
                }else if(msg.contains("100135")){
                    ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 100135);
                }else if(msg.contains("100126")){
                    ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 100126);
                }else if(msg.contains("106001")){
                    ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 106001);
                }
            }
            adLog.setEventWithMessage("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(getActivity(),adLog);
            if(adapterListener!=null){
                adapterListener.onAdLoadFail(posId, zj_pm, error);
            }
        }else{
            if (null != listener) {
                listener.onZjAdError(error);
            }
            adLog.setEventWithMessage("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(getActivity(),adLog);
        }
    }

    public boolean isAdLoading;
    public void onZjNativeAdLoaded(final ZjNativeAdData adData) {
        // The flag is cleared before notifying, so an error raised from inside the listener
        // callback takes the app-listener branch.
        isAdLoading = false;
        if (null != listener) {
            listener.onZjNativeAdLoaded(adData);
        }
        adLog.setEventWithMessage("Event_Load", "onZjAdLoaded");
        super.onZjPushLog(getActivity(),adLog);
    }

    public String zj_pm;

    public void setPlatAndId(String pm, String posId) {
        zj_pm = pm;
        adLog.adPlatform = pm;
        adLog.adId = posId;
        adLog.setEventWithMessage("Event_Start", "onZjAdStart");
        super.onZjPushLog(getActivity(),adLog);
    }

    public RewardVideoAdAdapter.AdLoadFailListener adapterListener;
}
