/*
 * Requests a splash ad through the shared ad-native holder and places its view into a container.
 * fetchAdOnly and fetchAndShowIn first update the base splash state and then start the request.
 * onSplashAdLoad stores the ad, registers this object for click, show, skip and countdown
 * callbacks, and tries to attach the view at once. If the ad was only fetched, showAd attaches it
 * later. Load errors, empty results and timeouts are passed to the base error and timeout events.
 */
package com.zj.zjsdk.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter2.SplashAdAdapter;
import com.zj.zjsdk.utils.DisplayUtils;

/***
 * 穿山甲开屏广告加载
 */
public final class SplashAd2 extends SplashAdAdapter implements
        TTAdNative.SplashAdListener,
        TTSplashAd.AdInteractionListener,
        TTAppDownloadListener {
    /**
     * Chooses between the two slot shapes in loadSplashAd; while false, the slot asks only for the
     * 1080x1920 image size.
     */
    private boolean expressSize = false;
    private TTAdNativeHolder sdkManager;
    /**
     * Kept so that showAd, which can be called after the load callback, can still reach the view.
     */
    private TTSplashAd splashAd;

    public SplashAd2(Activity activity, ZjSplashAdListener listener, String posId, int timeOut) {
        super(activity, listener, posId, timeOut);
        this.sdkManager = TTAdNativeHolder.create(activity);
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {

        // If the SDK has not finished initialising, the request is not sent and error 999985 is
        // reported.
        if (!sdkManager.initAdNative(getActivity())) {
            super.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        AdSlot.Builder builder;
        if (expressSize) {
            // The express size is given in dp from the screen width and the usable height, so the
            // splash fills the available area.
            float widthDp = DisplayUtils.getScreenWidthDp(getActivity());
            float heightDp = DisplayUtils.getUsableHeightDp(getActivity());
            // 穿山甲
            builder = new AdSlot.Builder()
                    .setCodeId(posId)  //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(widthDp, heightDp);
        } else {
            builder = new AdSlot.Builder()
                    .setCodeId(posId)  //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920);
        }

        AdSlot adSlot = builder.build();
        // fetchTimeOut comes from the base class; if the SDK reaches it before a result, onTimeout
        // is called.
        sdkManager.adNative.loadSplashAd(adSlot, this, fetchTimeOut);
    }

    /**
     * 把开屏视图放入容器
     */
    private void addSplashViewToContainer() {
        if (splashAd == null) {
            return;
        }
        View splashView = splashAd.getSplashView();
        // The view is attached only when it should be shown now, a container is present and the
        // activity is not finishing; removing the old children first means the splash replaces
        // anything already in the container.
        if (!isFetchAdOnly && splashView != null && container != null && !getActivity().isFinishing()) {
            container.removeAllViews();
            container.addView(splashView);
        }
    }

    //******************************BasicSplash行为回调**********************************************

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        // The base call runs before the load so the fetch-only state is already set when
        // onSplashAdLoad tries to attach the view.
        loadSplashAd();
    }

    @Override
    public void fetchAndShowIn(ViewGroup parentContainer) {
        super.fetchAndShowIn(parentContainer);
        loadSplashAd();
    }

    @Override
    public void onAdClicked(View view, int type) {
        super.onZjAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        super.onZjAdShow();
    }


    @Override
    public void onAdSkip() {
        // A skip is reported as a dismissal.
        super.onZjAdDismissed();
    }

    @Override
    public void onAdTimeOver() {
        // The end of the countdown is reported as its own tick-over event, separate from a skip.
        super.onZjAdTickOver();
    }

    @Override
    public void showAd(ViewGroup container) {
        // The base fetchAndShowIn is called first, and the attach step then checks container and
        // isFetchAdOnly; showAd does nothing more if no ad has loaded yet.
        super.fetchAndShowIn(container);
        addSplashViewToContainer();
    }

    //广播下载或安装行为回调***********************************************************************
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

    //监听请求广告结果*********************************************************************************
    @Override
    public void onError(int code, String message) {
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onTimeout() {
        super.onZjAdLoadTimeOut();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {

        if (ad == null) {
            super.onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
            return;
        }

        // The loaded event is sent before the ad is stored and its listeners are set.
        super.onZjAdLoaded();
        splashAd = ad;
        splashAd.setSplashInteractionListener(this);
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // The download listener is attached only for ads that lead to an app download; its
            // callbacks are all empty.
            ad.setDownloadListener(this);
        }
        addSplashViewToContainer();
    }

}
