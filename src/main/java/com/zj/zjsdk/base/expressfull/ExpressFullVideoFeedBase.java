/*
 * Base for express full-video feed ads that tracks one load attempt and logs its lifecycle.
 * setPlatAndId stamps the log with platform and id and reports a start event. While isAdLoading is
 * true, errors record limits for the position in ZjSdkConfig, are logged and go to
 * adapterListener. After onZjAdLoaded clears the flag, errors go to the app listener and are
 * logged.
 */
package com.zj.zjsdk.base.expressfull;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.adapter.base.BaseAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.event.AdLog;
import com.zj.zjsdk.event.PlainAdLog;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public abstract class ExpressFullVideoFeedBase extends BaseAd {
    public ExpressFullVideoFeedBase(Activity activity, String posId, ZjExpressFeedFullVideoListener listener) {
        this(activity, posId,null, listener);
    }

    public ExpressFullVideoFeedBase(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener listener) {
        // BaseAd receives a null listener; the feed listener is kept in this class's own
        // adListener field instead.
        super(activity, posId, null);
        this.posId = posId;
        this.adType = "ExpressFullVideoFeedAd";
        this.adListener = listener;
        this.viewSize = viewSize;
        // platform still holds its default value here; setPlatAndId later overwrites
        // adLog.adPlatform and adId.
        adLog = new PlainAdLog(platform, posId);
        adLog.adType = "ExpressFullVideoFeed";
    }

    public void loadAd() {
        loadAd(1);
    }

    public void loadAd(int count) {
    }

    protected String platform;
    protected String posId;
    protected String adType;
    protected ZjExpressFeedFullVideoListener adListener;
    protected ZjSize viewSize;
    AdLog adLog;

    static HashSet<Integer> _pauseCodeList;

    // Error codes after which the ad position is put on hold.
    private HashSet<Integer> getPauseCodeList() {
        // Filled on first use; being static, the same six codes serve every instance.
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

    /**
     * Routing depends on isAdLoading. For example, while loading, code 5004 gives
     * addAdIdLimit(posId, 5004, 0), logs "5004:<msg>" and calls onAdLoadFail(posId, zj_pm, error),
     * and the app listener is not told.
     */
    public void onZjAdError(ZjAdError error) {
        Log.d("main","onZjAdError.isAdLoading="+isAdLoading);
        if(isAdLoading){
            if(getPauseCodeList().contains(error.getErrorCode())){
                ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(),0);
            }
            if(error.getErrorCode() == 6000){
                String msg = error.getErrorMsg();
                // The checks are exclusive and run in this order, so a message containing both
                // 100133 and 100135 records only 100133. A 6000 error with none of the four codes
                // records no limit but is still logged.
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
            super.onZjPushLog(adLog);
            if(adapterListener!=null){
                adapterListener.onAdLoadFail(posId, zj_pm, error);
            }
        }else{
            if (null != adListener) {
                adListener.onZjAdError(error);
            }
            adLog.setEventWithMessage("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(adLog);
        }
    }

    public boolean isAdLoading;

    public void onZjAdLoaded() {
        super.onZjAdLoaded();
        // Clearing the flag sends later errors to the app-listener branch of onZjAdError.
        isAdLoading = false;
        adLog.setEventWithMessage("Event_Load", "onZjAdLoaded");
        super.onZjPushLog(adLog);

    }

    public void onResume(List<ZjExpressFeedFullVideoAd> list){

    }

    public String zj_posId;
    public String zj_pm;

    /**
     * Later log entries and onAdLoadFail use the pm and id set here, and each call reports an
     * Event_Start entry.
     */
    public void setPlatAndId(String pm, String posId) {
        zj_pm = pm;
        adLog.adPlatform = pm;
        adLog.adId = posId;
        adLog.setEventWithMessage("Event_Start", "onZjAdStart");
        super.onZjPushLog(adLog);
    }

    public RewardVideoAdAdapter.AdLoadFailListener adapterListener;

    protected ZjAdListener baseAdListener;
    protected JSONObject params;

}
