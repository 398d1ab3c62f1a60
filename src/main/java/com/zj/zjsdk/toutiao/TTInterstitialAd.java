/*
 * Adapts an express interstitial ad to InterstitialAdAdapter. applyExtras picks the request size
 * from a scale string, and loadAd requests one ad. onNativeExpressAdLoad keeps the first ad,
 * attaches listeners and renders it, and only onRenderSuccess marks it loaded. showAd shows it at
 * most once per load, guarded by adLoaded and shown, and show, click and dismiss are forwarded as
 * onZj* events. Download callbacks are registered only for download-type ads and do nothing here.
 */
package com.zj.zjsdk.toutiao;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.adapter2.InterstitialAdAdapter;

import java.util.List;

import org.json.JSONObject;

public class TTInterstitialAd extends InterstitialAdAdapter
        implements TTAdNative.NativeExpressAdListener, TTAppDownloadListener, TTNativeExpressAd.AdInteractionListener
        , ExtraParamsSetter {
    private static final String TAG = TTInterstitialAd.class.getSimpleName();
    private TTAdNativeHolder adNativeHolder;

    private TTNativeExpressAd expressAd;
    // 请求广告的尺寸
    private float expressWidth = 300;
    private float expressHeight = 300;
    private long loadTime;
    /**
     * Each loadAd resets adLoaded and shown; showAd needs adLoaded and refuses a second show until
     * the next load.
     */
    private boolean adLoaded;
    private boolean shown;

    public TTInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener listener) {
        super(activity, posId, listener);
        adNativeHolder = TTAdNativeHolder.create(activity);
    }

    @Override
    public final void applyExtras(JSONObject extras) {
        params = extras;
        try {
            // Scale sets the size: "2:3" gives 300 by 450, "3:2" gives 450 by 300 and any other
            // value gives 300 by 300. A missing key or null extras throws inside the try and
            // leaves the previous size in place.
            String scale = params.getString("scale");
            if (scale.equals("2:3")) {
                expressWidth = 300;
                expressHeight = 450;
            } else {
                if (scale.equals("3:2")) {
                    expressWidth = 450;
                } else {
                    expressWidth = 300;
                }
                expressHeight = 300;
            }

            Log.i(TAG, "setExtendParams");
        } catch (Exception e) {
        }
    }

    @Override
    public void loadAd() {
        // If the SDK is not ready, nothing is requested and error 999985 is reported.
        if (adNativeHolder.initAdNative(getActivity())) {
            adLoaded = false;
            shown = false;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .setImageAcceptedSize(640, 320)
                    .build();

            adNativeHolder.adNative.loadInteractionExpressAd(adSlot, this);
        } else {
            onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
        }
    }

    @Override
    public void showAd() {
        showAd(getActivity());
    }

    @Override
    public void showAsPopup() {
        showAd();
    }

    @Override
    public void showAd(Activity activity) {
        // Shows only an ad that has rendered; a second call after a show reports has-shown instead
        // of showing again.
        if (expressAd != null && adLoaded) {
            if (!shown) {
                // shown is set before the SDK call, so a repeated call is refused even if onAdShow
                // has not arrived yet.
                shown = true;
                expressAd.showInteractionExpressAd(activity);
            } else {
                zjAdHasShown();
            }

        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void onError(int code, String message) { 
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
        } else {
            // Loaded is reported in onRenderSuccess, once the ad has rendered.
            expressAd = ads.get(0);
            expressAd.setExpressInteractionListener(this);
            loadTime = System.currentTimeMillis();
            // The download listener is attached only for ads with the download interaction type.
            if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                expressAd.setDownloadListener(this);
            }
            expressAd.render();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        adLoaded = true;
        onZjAdLoaded();
    }

    @Override
    public void onAdClicked(View view, int type) {
        onZjAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        // onAdShow also marks the ad as shown, which keeps showAd from showing it again.
        shown = true;
        onZjAdShow();
    }

    @Override
    public void onAdDismiss() {
        onZjAdClosed();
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

    @Override
    public void onIdle() {

    }
}
