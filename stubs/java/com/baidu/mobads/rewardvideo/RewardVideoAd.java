/** Stand-in for the Baidu ad SDK's RewardVideoAd (stubs/, not the real SDK): loads on the main looper and plays out its callbacks on show. */
package com.baidu.mobads.rewardvideo;

import android.content.Context;

import standin.StandIn;

public class RewardVideoAd {
    private final String adId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adId = adId;
        this.listener = listener;
    }

    /** Posted: a nofill ad id gives onAdFailed, any other onVideoDownloadSuccess. */
    public void load() {
        StandIn.post(() -> {
            if (StandIn.noFill(adId)) {
                listener.onAdFailed("no ad for " + adId);
            } else {
                listener.onVideoDownloadSuccess();
            }
        });
    }

    /** Posts onAdShow, playCompletion and onAdClose(1) (played to the end) in order. */
    public void show() {
        StandIn.post(() -> {
            listener.onAdShow();
        });
        StandIn.post(() -> {
            listener.playCompletion();
        });
        StandIn.post(() -> {
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
