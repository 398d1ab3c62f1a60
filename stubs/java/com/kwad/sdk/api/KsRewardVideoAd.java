/** Stand-in for the Kuaishou ad SDK's KsRewardVideoAd (stubs/, not the real SDK): a reward video that plays out its callbacks on show. */
package com.kwad.sdk.api;

import android.app.Activity;

import standin.StandIn;

public final class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Posts onVideoPlayStart, onVideoPlayEnd, onRewardVerify and onPageDismiss in order. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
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
                listener.onRewardVerify();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onPageDismiss();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
