/** Stand-in for the Baidu ad SDK's InterstitialAd (stubs/, not the real SDK): loads on the main looper and plays out its callbacks on show. */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;

public class InterstitialAd {
    private final String adId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Posted: a nofill ad id gives onAdFailed, any other onAdReady. */
    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.noFill(adId)) {
                if (listener != null) {
                    listener.onAdFailed("no ad for " + adId);
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onAdReady();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Posts onAdPresent and onAdDismissed in order. */
    public void showAd(Activity activity) {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdPresent();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdDismissed();
            }
        });
    }
}
