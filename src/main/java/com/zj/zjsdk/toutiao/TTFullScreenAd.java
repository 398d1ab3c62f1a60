/*
 * Adapts a full-screen video ad to FullScreenVideoAdBase. loadAd requests the ad once the SDK is
 * ready. onFullScreenVideoAdLoad stores the ad, attaches this object as the interaction listener
 * and reports loaded, and onFullScreenVideoCached reports that the video is cached. showAd plays
 * the stored ad in the current activity, and show, bar click, close and completion are forwarded
 * as onZj* events.
 */
package com.zj.zjsdk.toutiao;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.adapter2.FullScreenVideoAdBase;

import org.json.JSONObject;

public class TTFullScreenAd extends FullScreenVideoAdBase implements TTAdNative.FullScreenVideoAdListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, ExtraParamsSetter {
    private static final String TAG = TTFullScreenAd.class.getSimpleName();
    private TTAdNativeHolder adNativeHolder;
    private boolean expressMode = false;
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Track state per request: loadAd clears both flags, the load callback sets adLoaded and the
     * cache callback sets videoCached.
     */
    private boolean adLoaded = false;
    private boolean videoCached = false;
    /**
     * Passed unchanged to setOrientation in the slot.
     */
    private int orientation = 1;

    public TTFullScreenAd(Activity activity, String posId, ZjFullScreenVideoAdListener listener) {
        super(activity, posId, listener);

        adNativeHolder = TTAdNativeHolder.create(activity);
        expressMode = true;
    }

    @Override
    public final void applyExtras(JSONObject extras) {
        params = extras;
        try {
            Log.i(TAG, "setExtendParams");
        } catch (Exception e) {
        }
    }

    @Override
    public void loadAd() {
        // If the SDK is not ready, error 999985 is reported and nothing is requested.
        if (adNativeHolder.initAdNative(getActivity())) {
            AdSlot adSlot;
            // The constructor sets expressMode to true, so requests carry the 500 by 500 express
            // size and the 1080 by 1920 image size.
            if (expressMode) {
                adSlot = new AdSlot.Builder()
                        .setCodeId(posId)
                        .setExpressViewAcceptedSize(500, 500)
                        .setImageAcceptedSize(1080, 1920)
                        .setSupportDeepLink(true)
                        .setOrientation(orientation)
                        .build();
            } else {
                adSlot = new AdSlot.Builder()
                        .setCodeId(posId)
                        .setSupportDeepLink(true)
                        .setOrientation(orientation)
                        .build();
            }
            // Flags are cleared before each request; fullScreenAd is left as it is until the next
            // load callback replaces it.
            adLoaded = false;
            videoCached = false;
            adNativeHolder.adNative.loadFullScreenVideoAd(adSlot, this);
        } else {
            super.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
        }
    }

    @Override
    public void showAd() {
        // fullScreenAd is set only in onFullScreenVideoAdLoad; before that error 999001 is reported.
        if (fullScreenAd == null) {
            zjAdNotLoaded();
            return;
        }
        fullScreenAd.showFullScreenVideoAd(getActivity());
    }


    @Override
    public void onError(int code, String message) {
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // videoCached is cleared again because caching is reported separately, after the load.
        videoCached = false;
        adLoaded = true;
        fullScreenAd = ttFullScreenVideoAd;
        // The listener is attached before onZjAdLoaded, so its callbacks are in place if the host
        // shows the ad straight away.
        fullScreenAd.setFullScreenVideoAdInteractionListener(this);
        onZjAdLoaded();
    }

    @Override
    public void onFullScreenVideoCached() {
        videoCached = true;
        onZjAdVideoCached();
    }

    @Override
    public void onAdShow() {
        onZjAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        onZjAdClicked();
    }

    @Override
    public void onAdClose() {
        onZjAdClosed();
    }

    @Override
    public void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public void onSkippedVideo() {
    }

}
