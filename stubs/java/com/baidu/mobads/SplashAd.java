/** Stand-in for the Baidu ad SDK's SplashAd (stubs/, not the real SDK): constructing it loads a splash and, given a container, shows it there. */
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.RequestParameters;

import standin.StandIn;

public class SplashAd {
    /**
     * Posted on the main looper: a nofill ad id gives onAdFailed; otherwise onADLoaded, and with a container
     * the ad view is placed in it and onAdPresent and onAdDismissed follow, each posted in order. A click on
     * the view gives onAdClick.
     */
    public SplashAd(final Context context, final ViewGroup container, final SplashAdListener listener,
                    final String adId, boolean canClick, RequestParameters parameters) {
        StandIn.post(() -> {
            if (StandIn.noFill(adId)) {
                listener.onAdFailed("no ad for " + adId);
                return;
            }
            listener.onADLoaded();
            if (container == null) {
                return;
            }
            container.removeAllViews();
            container.addView(StandIn.adView(context, "BD", adId, new Runnable() {
                @Override
                public void run() {
                    listener.onAdClick();
                }
            }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdPresent();
                }
            });
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdDismissed();
                }
            });
        });
    }
}
