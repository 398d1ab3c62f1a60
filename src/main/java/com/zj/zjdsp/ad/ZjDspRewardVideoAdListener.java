package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspRewardVideoAdListener {
    /** tradeId: the load's trade number. */
    void onRewardVideoAdLoaded(String tradeId);

    void onRewardVideoAdVideoCached();

    void onRewardVideoAdShow();

    void onRewardVideoAdExpose();

    /** tradeId: the trade number of the ad that gave the reward. */
    void onRewardVideoAdReward(String tradeId);

    void onRewardVideoAdClick();

    void onRewardVideoAdVideoComplete();

    void onRewardVideoAdClose();

    void onRewardVideoAdError(ZjDspAdError error);

    void onRewardVideoAdShowError(ZjDspAdError error);
}
