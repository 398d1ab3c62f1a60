/*
 * Loads and shows a rewarded video through the shared ad-native holder and turns the SDK's load,
 * cache, playback, reward and download callbacks into the adapter's own events. loadAd clears the
 * loaded and cached flags and starts a request with this object as the load listener.
 * onRewardVideoAdLoad and onRewardVideoCached then set those flags, and showLoadedAd reads them. A
 * loaded ad is played once: showing it drops the reference and marks the instance as shown, so a
 * second show call without a new load reports error 999001.
 */
package com.zj.zjsdk.toutiao;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

/***
 * 穿山甲激励视频加载
 */
public final class RewardVideoAd2 extends RewardVideoAdAdapter implements
        TTRewardVideoAd.RewardAdInteractionListener,
        TTAdNative.RewardVideoAdListener,
        TTAppDownloadListener {

    /**
     * Holder for the native ad loader; loadAd must see its initAdNative succeed before adNative is
     * used.
     */
    private TTAdNativeHolder sdkManager;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Set only when a non-null ad arrives and cleared at the start of each load, so a show call
     * made while a request is in flight fails instead of replaying an old ad.
     */
    boolean loaded;
    private boolean cached = false;
    private boolean shown = false;
    private boolean expressMode = false;

    public RewardVideoAd2(Activity activity, String posId, ZjRewardVideoAdListener listener,
                           boolean expressMode) {
        super(activity, posId, listener, expressMode);
        // The holder is created from the activity the base class keeps, not directly from the
        // constructor argument.
        this.sdkManager = TTAdNativeHolder.create(getActivity());
        // 始终使用带奖励参数的广告位配置
        this.expressMode = true;
    }

    /**
     * 展示已加载的激励视频，未加载时回调错误
     */
    private void showLoadedAd() {

        // Either flag allows a show, but the ad reference must also still be present, so a load
        // callback is enough and waiting for the cache callback is not required.
        if (cached || loaded) {

            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(getActivity());
                // Dropping the reference makes each loaded ad playable only once; a later show
                // falls through to the error below.
                rewardVideoAd = null;
                shown = true;
                super.reportShow();
                return;
            }

        }
        // Reached when nothing has loaded yet or when the last loaded ad has already been shown.
        super.onZjAdError(new ZjAdError(999001, "请先加载广告！或者视频资源缓存到本地"));
    }

    //***************************广播下载或安装行为回调************************************************
    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }

    //******************************广播RewardVideo行为回调**********************************************/
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                               int errorCode, String errorMsg) {
        // Only a verified reward is passed on; the amount, name and error fields from the SDK are
        // not forwarded.
        if (rewardVerify) {
            super.onZjAdReward(posId);
        }
    }

    @Override
    public void onAdShow() {
        super.onZjAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        super.onZjAdClick();
    }

    @Override
    public void onAdClose() {
        super.onZjAdClose();
    }

    @Override
    public void onVideoComplete() {
        super.onZjAdVideoComplete();
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onSkippedVideo() {
        // A skip is reported as a close, so listeners see the same event whether the user skips or
        // closes.
        super.onZjAdClose();
    }

    //广播请求广告加载情况的回调
    @Override
    public void onError(int code, String message) {
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (ad == null) {
            onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
            return;
        }

        rewardVideoAd = ad;
        shown = false;
        // State and the interaction listener are set before the listener is told the ad is loaded,
        // since it may show (and so drop) the ad from that callback.
        loaded = true;
        ad.setRewardAdInteractionListener(this);
        onZjAdLoaded(posId);

        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // The download listener is attached only for ads that lead to an app download; the
            // download callbacks above are all empty.
            ad.setDownloadListener(this);
        }
    }

    @Override
    public void onRewardVideoCached() {
        cached = true;
        onZjAdVideoCached();
    }


    /*******************************************其他继承内容和复写 *************************************/
    @Override
    public long getExpireTimestamp() {
        // The expiry comes from the base class's stats, not from the SDK ad object.
        return getStats().expireTimestamp;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public void loadAd() {

        // If the SDK has not finished initialising, the request is not sent and error 999985 is
        // reported instead.
        if (!sdkManager.initAdNative(getActivity())) {
            super.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }

        Log.d("test", "appId.posId=" + posId);
        // The constructor sets expressMode to true, so the slot carries the caller's reward name,
        // amount, user id and extra data, plus the 500x500 express size and 1080x1920 image size.
        AdSlot.Builder builder = expressMode ?
                new AdSlot.Builder()
                        .setCodeId(posId)
                        .setSupportDeepLink(true)
                        .setRewardName(rewardName) // 奖励的名称
                        .setRewardAmount(rewardAmount)  // 奖励的数量
                        .setExpressViewAcceptedSize(500, 500)
                        .setImageAcceptedSize(1080, 1920)
                        .setUserID(userId)//用户id,必传参数
                        .setMediaExtra(extra) //附加参数，可选
                : new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(1)  // 奖励的数量
                .setUserID(userId);//用户id,必传参数

        AdSlot slot = builder
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // The flags are reset just before the request so stale state cannot let an old ad be
        // shown; an exception thrown while starting the load becomes error 999995.
        try {
            loaded = false;
            cached = false;
            sdkManager.adNative.loadRewardVideoAd(slot, RewardVideoAd2.this);
        } catch (Exception e) {
            super.onZjAdError(new ZjAdError(999995, "SDK加载广告出错！"));
        }
    }

    @Override
    public void showAD() {
        showLoadedAd();
    }

    @Override
    public void showAD(Activity activity) {
        // The activity argument is ignored; the ad is shown on the activity held by the base
        // class.
        showLoadedAd();
    }

    @Override
    public void destroy() {

    }

}
