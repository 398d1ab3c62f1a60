/*
 * Requests draw-style express feed ads and renders each one into a single container, sending
 * click, show, exposure and error events to the caller's listener. A loading flag allows only one
 * request at a time: it is set once the SDK is ready and cleared on either an error or a result.
 * Each returned ad gets its own interaction listener and is rendered at once. Each successful
 * render replaces the container's contents with that ad's view.
 */
package com.zj.zjsdk.toutiao.express;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.toutiao.TTAdNativeHolder;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedAd;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.base.expressfull.ExpressFullVideoFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次加载1条全屏信息流广告
 */
public final class ExpressFullVideoFeedLoader extends ExpressFullVideoFeedAd implements
        TTAdNative.NativeExpressAdListener {

    private TTAdNativeHolder sdkManager;
    /**
     * Guards against overlapping requests; a loadAd call made while one is in flight is ignored
     * without any callback.
     */
    private boolean loading = false;

    public ExpressFullVideoFeedLoader(Activity activity,
                                      String posId,
                                      ViewGroup viewContain,
                                      ZjSize viewSize,
                                      ZjExpressFullVideoFeedListener adListener) {
        super(activity, posId, viewSize, adListener);
        this.sdkManager = TTAdNativeHolder.create(activity);
        // Without a container argument, viewContain keeps whatever the base constructor set, and
        // onRenderSuccess below depends on it being non-null.
        if (viewContain != null) {
            this.viewContain = viewContain;
        }
    }

    @Override
    public void loadAd() {
        Log.d("test", "ZjExpressFullVideoFeed2.loadAd=");
        // Requests one ad by default.
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        Log.d("test", "ZjExpressFullVideoFeed2.loadAd(count))");
        if (!loading) {
            Log.d("test", "ZjExpressFullVideoFeed2.loadServerAd(count))");

            // This check comes before loading is set, so a failed initialisation does not block
            // later calls.
            if (!sdkManager.initAdNative(activity)) {
                if (adListener != null) {
                    adListener.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
                }
                return;
            }

            loading = true;
            // With no viewSize, the express size defaults to 1080x1920; the image size is always
            // 640x320.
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
        // Clearing the flag lets the next loadAd call send a new request.
        loading = false;
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(code, message));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        loading = false;
        // An empty or null result clears loading and is reported as error 99879.
        if (ads == null || ads.isEmpty()) {
            if (adListener != null) {
                adListener.onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
            }
            return;
        }

        List<ZjExpressFullVideoFeedAd> result = new ArrayList<>();
        for (TTNativeExpressAd ad : ads) {
            result.add(new ExpressFullVideoAdWrapper(ad));

            // Each ad may be interrupted during video play and is rendered right away; nothing
            // waits for the caller to call render.
            ad.setCanInterruptVideoPlay(true);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (adListener != null) {
                        adListener.onADClicked();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    //通知广告展示
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (adListener != null) {
                        // Render failures use code 10000; the SDK's own code is not kept.
                        adListener.onZjAdError(new ZjAdError(10000, msg));
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    //表示广告渲染成功
                    //返回view的宽高 单位 dp
                    if (adListener != null) {
                        // A successful render is reported as an exposure, not through onAdShow.
                        adListener.onADExposed();
                    }
                    // Each successful render replaces the container's children, so when several
                    // ads are requested the one rendered last stays visible.
                    viewContain.removeAllViews();
                    viewContain.addView(view);
                }

            });
            ad.render();
        }
    }

}
