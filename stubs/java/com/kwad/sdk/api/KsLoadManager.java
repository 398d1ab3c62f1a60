/**
 * Stand-in for the Kuaishou ad SDK's KsLoadManager (stubs/, not the real SDK): each load answers on the
 * main looper with ads built from the scene (its posId, adNum ads).
 * No-ad rule: the position ids are numeric, so none can start with "nofill"; instead a scene whose posId
 * is below 1000 answers with the listener's onError(40003, "no ad ...").
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * Unlike the real SDK, which requests its ads over the network, nothing here is fetched: every ad
 * is built locally, so whether a load fills depends only on the posId value, and an adNum of 0 or
 * less still yields one ad through Math.max(1, adNum).
 */
public final class KsLoadManager {
    private static final int NO_AD_CODE = 40003;

    KsLoadManager() {
    }

    private static boolean noFill(KsScene scene) {
        return scene.posId < 1000;
    }

    private static String noAdMessage(KsScene scene) {
        return "no ad for posId " + scene.posId;
    }

    private static int count(KsScene scene) {
        return Math.max(1, scene.adNum);
    }

    public void loadFeedAd(final KsScene scene, final FeedAdListener listener) {
        StandIn.post(() -> {
            if (noFill(scene)) {
                listener.onError(NO_AD_CODE, noAdMessage(scene));
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new KsFeedAd(scene.posId));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.posId);
    }

    public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
        StandIn.post(() -> {
            if (noFill(scene)) {
                listener.onError(NO_AD_CODE, noAdMessage(scene));
                return;
            }
            List<KsDrawAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new KsDrawAd(scene.posId));
            }
            listener.onDrawAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        StandIn.post(() -> {
            if (noFill(scene)) {
                listener.onError(NO_AD_CODE, noAdMessage(scene));
                return;
            }
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new KsFullScreenVideoAd());
            }
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (noFill(scene)) {
                listener.onError(NO_AD_CODE, noAdMessage(scene));
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new KsRewardVideoAd());
            }
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        StandIn.post(() -> {
            if (noFill(scene)) {
                listener.onError(NO_AD_CODE, noAdMessage(scene));
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
