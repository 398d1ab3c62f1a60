/*
 * Interstitial base that adds load, show and popup-show entry points to the shared failover
 * handling. A close goes to the app's listener when there is one and is always logged.
 */
package com.zj.zjsdk.adapter2;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjInterstitialAdListener;

/**
 * Base of ZjInterstitialAd and of every platform's interstitial adapter.
 */
public abstract class InterstitialAdAdapter extends FailoverAdBase {
    protected ZjInterstitialAdListener adListener;

    public InterstitialAdAdapter(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        // The listener also goes to the base class. "InterstitialAD" is the ad type and
        // "Interstitial" the log type.
        super(activity, posId, adListener, "InterstitialAD", "Interstitial");
        this.adListener = adListener;
    }

    public abstract void loadAd();

    public abstract void showAd();

    public abstract void showAd(Activity activity);

    public abstract void showAsPopup();

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void close() {
    }

    protected void onZjAdClosed() {
        if (adListener != null) {
            adListener.onZjAdClosed();
        }
        log("Event_Close", "onZjAdClosed");
    }
}
