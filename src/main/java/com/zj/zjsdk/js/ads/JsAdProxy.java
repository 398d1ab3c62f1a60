/*
 * Chooses a concrete ad wrapper from the adType string at construction and forwards load and show
 * to it. "rewardVideo" builds a JsRewardVideoAd and "InterstitialAd" builds a JsInterstitialAd.
 * Any other value leaves handler null, so both calls then do nothing.
 */
package com.zj.zjsdk.js.ads;

import android.app.Activity;

public final class JsAdProxy extends JsAdBase {
    JsAdBase handler;

    public JsAdProxy(Activity activity, String adId, String adType, AdCallback callback) {
        super(activity, adId, adType, callback);
        // Matching is exact and case-sensitive, and adType must be non-null or equals throws.
        if (adType.equals("rewardVideo")) {
            handler = new JsRewardVideoAd(activity, adId, callback);
        } else if (adType.equals("InterstitialAd")) {
            handler = new JsInterstitialAd(activity, adId, callback);
        }
    }

    public JsAdProxy(Activity activity, String adId, String userId, String rewardName, int rewardAmount, String adType, AdCallback callback) {
        super(activity, adId, adType, callback);
        // The user and reward settings reach only the reward-video wrapper; an interstitial is
        // built without them.
        if (adType.equals("rewardVideo")) {
            handler = new JsRewardVideoAd(activity, adId, userId, rewardName, rewardAmount, callback);
        } else if (adType.equals("InterstitialAd")) {
            handler = new JsInterstitialAd(activity, adId, callback);
        }
    }

    @Override
    public final void load() {
        if (handler != null) {
            handler.load();
        }
    }

    @Override
    public final void show() {
        if (handler != null) {
            handler.show();
        }
    }
}
