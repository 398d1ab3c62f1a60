package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.js.ads.AdCallback;
import com.zj.zjsdk.js.ads.JsAdProxy;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's ads (window.ZjJSAdSdk): loadAd / loadRewardAd build a JsAdProxy for an ad id and load
 * it, showAd shows the one loaded under that id. Every ad event calls the page's
 * onZjAdEvent(event, data). The ads are made and shown on the UI thread.
 */
public class ZjJSAdSdk implements AdCallback {
    private Activity activity;
    private WebView webView;
    private ZjUser user;
    private final Map<String, JsAdProxy> ads = new HashMap<>();

    public ZjJSAdSdk() {
    }

    public Object setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.webView = webView;
        this.user = user;
        return this;
    }

    /** adType: "rewardVideo" or "InterstitialAd". */
    @JavascriptInterface
    public void loadAd(final String adId, final String adType) {
        activity.runOnUiThread(() -> load(adId, new JsAdProxy(activity, adId, adType, this)));
    }

    /** A reward video with its reward settings, for this user. */
    @JavascriptInterface
    public void loadRewardAd(final String adId, final String rewardName, final int rewardAmount) {
        activity.runOnUiThread(() -> load(adId, new JsAdProxy(activity, adId, user.userID, rewardName, rewardAmount, "rewardVideo", this)));
    }

    @JavascriptInterface
    public void showAd(final String adId) {
        activity.runOnUiThread(() -> {
            JsAdProxy ad = ads.get(adId);
            if (ad != null) {
                ad.show();
            }
        });
    }

    private void load(String adId, JsAdProxy ad) {
        ads.put(adId, ad);
        ad.load();
    }

    @Override
    public void eventCallBack(String event, String data) {
        final String js = "onZjAdEvent(" + JSONObject.quote(event) + "," + JSONObject.quote(data) + ")";
        activity.runOnUiThread(() -> webView.evaluateJavascript(js, null));
    }
}
