/*
 * Requests draw-style express feed ads and passes them to the caller as ExpressFeedAdWrapper
 * objects. Unlike the single-container loader, it leaves rendering and placement to the caller
 * through each wrapper. A loading flag allows only one request at a time: it is set once the SDK
 * is ready and cleared on either an error or a result. Errors and the loaded event go through the
 * base class; the list goes to the listener.
 */
package com.zj.zjsdk.toutiao.express;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.toutiao.TTAdNativeHolder;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.base.expressfull.ExpressFullVideoFeedBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量加载全屏信息流广告
 */
public final class FeedFullVideoLoader extends ExpressFullVideoFeedBase implements
        TTAdNative.NativeExpressAdListener {

    private TTAdNativeHolder sdkManager;
    /**
     * A loadAd call made while a request is in flight is ignored without any callback.
     */
    private boolean loading = false;

    public FeedFullVideoLoader(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, viewSize, adListener);
        this.sdkManager = TTAdNativeHolder.create(activity);
    }

    @Override
    public void loadAd() {
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        if (!loading) {
            Log.d("test", "ZjExpressFullVideoFeed2.loadServerAd(count))");

            // A failed initialisation reports error 999985 directly to the listener and leaves
            // loading unset, so a later call can try again.
            if (!sdkManager.initAdNative(getActivity())) {
                if (adListener != null) {
                    adListener.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
                }
                return;
            }

            loading = true;
            // With no viewSize, the express size defaults to 1080x1920; count is passed on as the
            // number of ads to request.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(viewSize == null ? 1080 : viewSize.getWidth(),
                            viewSize == null ? 1920 : viewSize.getHeight())
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(count)
                    .build();

            sdkManager.adNative.loadExpressDrawFeedAd(adSlot, this);
        }
    }

    @Override
    public void onError(int code, String message) {
        loading = false;
        // Clearing the flag first lets an error handler call loadAd again.
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        loading = false;
        // An empty or null result clears loading and is reported as error 99879.
        if (ads == null || ads.isEmpty()) {
            super.onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
            return;
        }

        List<ZjExpressFeedFullVideoAd> result = new ArrayList<>();
        for (TTNativeExpressAd ad : ads) {
            // Each wrapper holds its ad weakly, so an ad stays alive only while other code keeps a
            // reference to it.
            result.add(new ExpressFeedAdWrapper(ad));
        }

        // The base loaded event fires before the listener receives the list.
        super.onZjAdLoaded();

        if (adListener != null) {
            adListener.onZjFeedFullVideoLoad(result);
        }
    }

}
