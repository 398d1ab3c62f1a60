/** Stand-in for the TT ad SDK's TTAdNative (stubs/, not the real SDK): loads answer on the main looper. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * Each load answers on the main looper with ads built from its AdSlot, or, for a code id starting
 * with "nofill", with the listener's onError.
 */
public final class TTAdNative {
    /** The error a code id starting with "nofill" gets. */
    static final int NO_AD_CODE = 20001;
    /** The interaction type of every stand-in ad: it opens a page, it is not a download. */
    static final int INTERACTION_TYPE = 2;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    private void loadExpress(final AdSlot adSlot, final NativeExpressAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.noFill(adSlot.codeId)) {
                listener.onError(NO_AD_CODE, noAdMessage(adSlot));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < count(adSlot); i++) {
                ads.add(new TTNativeExpressAd(context, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadDrawFeedAd(final AdSlot adSlot, final DrawFeedAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.noFill(adSlot.codeId)) {
                listener.onError(NO_AD_CODE, noAdMessage(adSlot));
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(adSlot); i++) {
                ads.add(new TTDrawFeedAd(context, adSlot));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    /** The timeout is not used: the stand-in always answers at once. */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        StandIn.post(() -> {
            if (StandIn.noFill(adSlot.codeId)) {
                listener.onError(NO_AD_CODE, noAdMessage(adSlot));
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context, adSlot));
        });
    }

    /** Answers with the ad, then reports its video cached. */
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.noFill(adSlot.codeId)) {
                listener.onError(NO_AD_CODE, noAdMessage(adSlot));
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardVideoCached();
                }
            });
        });
    }

    /** Answers with the ad, then reports its video cached. */
    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.noFill(adSlot.codeId)) {
                listener.onError(NO_AD_CODE, noAdMessage(adSlot));
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFullScreenVideoCached();
                }
            });
        });
    }

    private static int count(AdSlot adSlot) {
        return Math.max(1, adSlot.adCount);
    }

    private static String noAdMessage(AdSlot adSlot) {
        return "no ad for " + adSlot.codeId;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
