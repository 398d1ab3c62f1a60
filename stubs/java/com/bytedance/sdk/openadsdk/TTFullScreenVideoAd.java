/** Stand-in for the TT ad SDK's TTFullScreenVideoAd (stubs/, not the real SDK): a full-screen video that plays out its callbacks. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandIn;

/** showFullScreenVideoAd posts, in order: onAdShow, onVideoComplete, onAdClose. */
public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onVideoComplete();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
