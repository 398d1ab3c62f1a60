/** Stand-in for the Mintegral ad SDK's RewardVideoListener (stubs/, not the real SDK): the MBRewardVideoHandler's callbacks. */
package com.mbridge.msdk.out;

public interface RewardVideoListener {
    void onAdClose(boolean rewarded, String unitId, float rewardAmount);

    void onAdShow();

    void onEndcardShow(String placementId, String unitId);

    void onLoadSuccess(String placementId, String unitId);

    void onShowFail(String errorMsg);

    void onVideoAdClicked(String placementId, String unitId);

    void onVideoComplete(String placementId, String unitId);

    void onVideoLoadFail(String errorMsg);

    void onVideoLoadSuccess(String placementId, String unitId);
}
