/** Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd (stubs/, not the real SDK): a full-screen video that plays out its callbacks on show. */
package com.kwad.sdk.api;

import android.app.Activity;

import standin.StandIn;

public final class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Posts onVideoPlayStart, onVideoPlayEnd and onPageDismiss in order. */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onPageDismiss();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
