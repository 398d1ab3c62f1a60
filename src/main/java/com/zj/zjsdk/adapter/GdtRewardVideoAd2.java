/*
 * Drives an ExpressRewardVideoAD as a reward video adapter. loadAd destroys any earlier instance,
 * creates a fresh one with this object as its listener, and clears the loaded and cached flags.
 * The SDK callbacks set those flags and forward to the base's onZj* handlers. showAD refuses until
 * onAdLoaded has fired, then checks the ad's validity before showing and logging the show. Errors
 * pass through the parent's onZjAdError, which sends them to the load-fail listener while the ad
 * has not loaded yet.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

import java.util.Map;

/**
 * GdtRewardVideoAd2是激励视频广告的封装
 */
public final class GdtRewardVideoAd2 extends RewardVideoAdAdapter implements ExpressRewardVideoAdListener {
    private ExpressRewardVideoAD rewardVideoAd;
    /**
     * Set only by onAdLoaded and cleared by loadAd; showAD reads it to decide whether an ad is
     * ready.
     */
    private boolean adLoaded;
    private boolean videoCached;

    public GdtRewardVideoAd2(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean shouldMute) {
        super(activity, posId, adListener, shouldMute);
    }

    /**
     * 加载激励视频广告，已有的广告实例会先被销毁。
     */
    @Override
    public final void loadAd() {
        if (rewardVideoAd != null) {
            // The earlier instance is destroyed before the new one replaces the reference.
            rewardVideoAd.destroy();
        }

        rewardVideoAd = new ExpressRewardVideoAD(getActivity(), posId, this);
        adLoaded = false;
        videoCached = false;
        rewardVideoAd.loadAD();
    }

    /**
     * 展示激励视频广告，仅在广告加载完成后生效。
     */
    @Override
    public final void showAD() {
        showAD(getActivity());
    }

    @Override
    public final void showAD(Activity activity) {
        // Reports not loaded (999001) until onAdLoaded has fired for the current instance.
        if (rewardVideoAd != null && adLoaded) {
            VideoAdValidity validity = rewardVideoAd.checkValidity();
            // Shows when the ad is valid or only not yet cached. Any other result is reported as
            // expired (999003).
            switch (validity) {
                case NONE_CACHE:
                case VALID:
                    rewardVideoAd.showAD(activity);
                    // Logs Event_Show only once reportStart has created the entry's log.
                    super.reportShow();
                    break;
                default:
                    onZjAdShowError(new ZjAdError(999003, "激励视频广告已过期，请再次请求广告后进行广告展示！"));
                    break;
            }
        } else {
            onZjAdShowError(new ZjAdError(999001, "成功加载广告后再进行广告展示！"));
        }
    }

    /**
     * 销毁激励视频广告，以释放所占用的资源。
     */
    @Override
    public final void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    /**
     * 固定返回0。
     */
    @Override
    public final long getExpireTimestamp() {
        return 0L;
    }

    /**
     * 固定返回false。
     */
    @Override
    public final boolean hasShown() {
        return false;
    }

    @Override
    public final void onAdLoaded() {
        adLoaded = true;
        // The parent clears useLoadFailCallback here, so any error after this point reaches the
        // app listener instead of the load-fail listener.
        onZjAdLoaded(posId);
    }

    @Override
    public final void onVideoCached() {
        videoCached = true;
        onZjAdVideoCached();
    }

    @Override
    public final void onShow() {
        onZjAdShow();
    }

    @Override
    public final void onExpose() {
        onZjAdExpose();
    }

    @Override
    public final void onClick() {
        onZjAdClick();
    }

    @Override
    public final void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public final void onClose() {
        onZjAdClose();
    }

    @Override
    public void onError(AdError adError) {
        // While the parent's useLoadFailCallback is still set, this error goes to loadFailListener
        // so that the next entry can be tried.
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The reward map is ignored, and the reward is reported by posId.
        onZjAdReward(posId);
    }
}
