/*
 * Wraps a ZjInterstitialAd and relays each of its listener callbacks to the JS callback under the
 * same name. Errors carry the SDK's message and the other events carry an empty payload. Load and
 * show delegate to the SDK object made in the constructor.
 */
package com.zj.zjsdk.js.ads;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;

public final class JsInterstitialAd extends JsAdBase implements ZjInterstitialAdListener {

    ZjInterstitialAd interstitialAd;

    JsInterstitialAd(Activity activity, String adId, AdCallback callback) {
        super(activity, adId, callback);
        // Passing this registers this wrapper as the listener, so the SDK's events arrive at the
        // onZjAd methods below.
        interstitialAd = new ZjInterstitialAd(activity, adId, this);
    }

    @Override
    public final void load() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public final void show() {
        // An exception from showAd is logged and reaches the callback as an error event.
        try {
            if (interstitialAd != null) {
                interstitialAd.showAd();
            }
        } catch (Exception e) {
            Log.i("ZjJSAdInterstitial", String.valueOf(e.getMessage()));
            // String.valueOf turns a null message into the text "null", so the callback is not
            // handed a null.
            dispatchEvent("onZjAdError", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public final void onZjAdClicked() {
        dispatchEvent("onZjAdClicked", "");
    }

    @Override
    public final void onZjAdClosed() {
        Log.i("ZjJSAdInterstitial","onZjAdClosed");
        dispatchEvent("onZjAdClosed", "");
    }

    @Override
    public final void onZjAdError(ZjAdError zjAdError) {
        dispatchEvent("onZjAdError", zjAdError.getErrorMsg());
    }

    @Override
    public final void onZjAdLoaded() {
        dispatchEvent("onZjAdLoaded", "");
    }

    @Override
    public final void onZjAdShow() {
        dispatchEvent("onZjAdShow", "");
    }
}
