/*
 * Reward video events from load to close. Load and reward carry an id, and onZjAdTradeId gives the
 * trade id with a flag for whether the video completed.
 */
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener {
    void onZjAdLoaded(String id);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdExpose();

    void onZjAdReward(String id);

    void onZjAdClick();

    void onZjAdVideoComplete();

    void onZjAdClose();

    void onZjAdError(ZjAdError error);

    void onZjAdShowError(ZjAdError error);

    void onZjAdTradeId(String id, String tradeId, boolean complete);
}
