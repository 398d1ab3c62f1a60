/** Stand-in for the TT ad SDK's TTRewardVideoAd (stubs/, not the real SDK): a reward video that plays out its callbacks. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandIn;

/**
 * showRewardVideoAd posts, in order: onAdShow, onVideoComplete, onRewardVerify with the slot's reward
 * name and amount, onAdClose.
 */
public final class TTRewardVideoAd {
    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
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
                listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName, 0, "");
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }

    public int getInteractionType() {
        return TTAdNative.INTERACTION_TYPE;
    }

    /** The stand-in's ads are no downloads, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                            int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
