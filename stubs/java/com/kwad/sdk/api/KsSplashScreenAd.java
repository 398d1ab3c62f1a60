/** Stand-in for the Kuaishou ad SDK's KsSplashScreenAd (stubs/, not the real SDK): a splash ad whose view is a plain solid view. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public final class KsSplashScreenAd {
    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    /**
     * A click on the view gives onAdClicked. When the view is first attached to a window the splash plays
     * out: onAdShowStart, then onAdShowEnd, each posted in order.
     */
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = StandIn.adView(context, "ks", String.valueOf(posId), new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                StandIn.post(() -> {
                    listener.onAdShowStart();
                });
                StandIn.post(() -> {
                    listener.onAdShowEnd();
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }
}
