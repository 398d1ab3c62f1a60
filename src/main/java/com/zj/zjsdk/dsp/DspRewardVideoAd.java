/*
 * Adapts the dsp reward video ad to the aggregation layer's reward adapter. loadAd creates one
 * ZjDspRewardVideoAd. On every load it copies the base's user id, reward name, reward amount and
 * extra into that ad before loading. showAD displays the ad and reports the show. Dsp callbacks
 * come back through this listener and go to the base's onZjAd handlers, with both load and show
 * errors sent to onZjAdError.
 */
package com.zj.zjsdk.dsp;

import android.app.Activity;

import com.zj.zjdsp.ad.ZjDspRewardVideoAd;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

/**
 * dsp 激励视频广告  聚合层
 */
public final class DspRewardVideoAd extends RewardVideoAdAdapter implements ZjDspRewardVideoAdListener {
    ZjDspRewardVideoAd dspAd;

    public DspRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, posId, adListener, volumeOn);
    }

    @Override
    public final void destroy() {

    }

    @Override
    public final void loadAd() {
        if (dspAd == null) {
            // Built with zjPosId and posId from the base class.
            dspAd = new ZjDspRewardVideoAd(getActivity(), this,zjPosId,posId);
        }
        // These values are set on each load, not only at creation, so values changed on the base
        // between loads take effect.
        dspAd.setUserId(userId);
        dspAd.setRewardName(rewardName);
        dspAd.setRewardAmount(rewardAmount);
        dspAd.setExtra(extra);
        dspAd.loadAd();
    }

    @Override
    public final boolean hasShown() {
        // False while no ad has been created.
        return dspAd != null && dspAd.hasShown();
    }

    @Override
    public final void showAD() {
        showAD(getActivity());
    }

    @Override
    public final void showAD(Activity activity) {
        // Before the first load there is no dsp ad, so the call does nothing and no show is
        // reported.
        if (dspAd != null) {
            dspAd.showAD(activity);
            super.reportShow();
        }
    }

    @Override
    public final void onRewardVideoAdClick() {
        onZjAdClick();
    }

    @Override
    public final void onRewardVideoAdClose() {
        onZjAdClose();
    }

    @Override
    public final void onRewardVideoAdError(ZjDspAdError e) {
        onZjAdError(new ZjAdError(e.getErrorCode(), e.getErrorMsg()));
    }

    @Override
    public final void onRewardVideoAdExpose() {

    }

    @Override
    public final void onRewardVideoAdLoaded(String adId) {
        // The base gets this adapter's posId, not the dsp adId.
        onZjAdLoaded(posId);
    }

    @Override
    public final long getExpireTimestamp() {
        return 0;
    }

    @Override
    public final void onRewardVideoAdReward(String adId) {
        // As with loading, the reward is reported under posId.
        onZjAdReward(posId);
    }

    @Override
    public final void onRewardVideoAdShow() {
        onZjAdShow();
    }

    @Override
    public final void onRewardVideoAdShowError(ZjDspAdError e) {
        onZjAdError(new ZjAdError(e.getErrorCode(), e.getErrorMsg()));
    }

    @Override
    public final void onRewardVideoAdVideoCached() {
        onZjAdVideoCached();
    }

    @Override
    public final void onRewardVideoAdVideoComplete() {
        onZjAdVideoComplete();
    }

}
