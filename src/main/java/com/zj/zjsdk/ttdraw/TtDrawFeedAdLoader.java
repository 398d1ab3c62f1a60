/*
 * Loads draw-style full-screen video feed ads from the TT ad SDK for posId and hands them to the
 * listener as ZjNativeFullVideoFeedAd wrappers. loadAd builds a request only when no load is in
 * flight and the native SDK has been initialized. This object is the SDK callback:
 * onDrawFeedAdLoad or onError clears the in-flight flag and reports the result.
 */
package com.zj.zjsdk.ttdraw;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedAd;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedListener;
import com.zj.zjsdk.toutiao.TTAdNativeHolder;
import com.zj.zjsdk.base.nativead.NativeFullVideoAdBase;

import java.util.ArrayList;
import java.util.List;

public final class TtDrawFeedAdLoader extends NativeFullVideoAdBase implements TTAdNative.DrawFeedAdListener {

    private TTAdNativeHolder sdkManager;
    /**
     * True from a request until one of the callbacks runs. Any loadAd call made while it is true
     * is silently ignored.
     */
    private boolean isLoading = false;

    public TtDrawFeedAdLoader(Activity activity, String posId, ZjNativeFullVideoFeedListener nativeFullVideoFeedAdListener) {
        super(activity, posId, nativeFullVideoFeedAdListener);
        sdkManager = TTAdNativeHolder.create(activity);
    }

    @Override
    public final void loadAd() {
        // Requests a single ad.
        loadAd(1);
    }

    @Override
    public final void loadAd(int adCount) {
        if (!isLoading) {
            // Checked before isLoading is set, so after an init failure (error 999985) a later
            // loadAd can try again.
            if (!sdkManager.initAdNative(activity)) {
                if (adListener != null) {
                    adListener.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
                }
                return;
            }
            isLoading = true;
            Log.i("test", "onZjAdError.posId="+posId);
            // adCount becomes the requested ad count. The accepted image size is a 1080x1920
            // portrait.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setAdCount(adCount)
                    .build();
            sdkManager.adNative.loadDrawFeedAd(adSlot, this);
        }
    }


    @Override
    public final void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
        isLoading = false;
        // A null or empty result clears isLoading and is reported as error 99879.
        if (ads != null && !ads.isEmpty()) {
            List<ZjNativeFullVideoFeedAd> feedAds = new ArrayList<ZjNativeFullVideoFeedAd>();
            for (TTDrawFeedAd item : ads) {
                // Each TT ad is wrapped in its own TtDrawFeedAdWrapper, keeping the SDK order.
                TtDrawFeedAdWrapper ad = new TtDrawFeedAdWrapper(item);
                feedAds.add(ad);
            }
            if (adListener != null) {
                adListener.onZjNativeFullVideoFeedAdDataLoaded(feedAds);
            }
        } else if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
        }
    }

    @Override
    public final void onError(int code, String message) {
        // The SDK code and message are passed through unchanged. The ZjAdError constructor
        // requires a non-null message.
        isLoading = false;
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(code, message));
        }
    }


}
