/*
 * Adapts the GDT rewarded video ad to the RewardVideoAdAdapter base. getRewardVideoAd creates one
 * RewardVideoAD and its listener on first use and reuses them across loads until destroy drops the
 * ad. loadAd clears adLoaded and starts a load. The static RewardVideoListener sets adLoaded on
 * load or cache and forwards each SDK event to the owning adapter's onZj* callbacks. Both showAD
 * variants go through canShow, which reports a show error unless the ad is loaded, unshown and not
 * about to expire, and they report the show after the SDK call.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class GdtRewardVideoAd extends RewardVideoAdAdapter {
    private RewardVideoAD rewardVideoAd;

    RewardVideoListener listener;

    /**
     * Cleared by loadAd and set by the listener on onADLoad or onVideoCached. canShow refuses to
     * show while it is false.
     */
    boolean adLoaded = false;

    public GdtRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean mute) {
        super(activity, posId, adListener, mute);
    }

    @Override
    public final void loadAd() {
        adLoaded = false;
        getRewardVideoAd().loadAD();
    }

    /**
     * Because creation happens on first use, calling getExpireTimestamp or hasShown before loadAd
     * also builds the SDK object. volumeOn is read only at creation, so later changes do not
     * affect an existing instance.
     */
    private RewardVideoAD getRewardVideoAd() {
        if (listener == null) {
            listener = new RewardVideoListener(this);
        }
        if (rewardVideoAd == null) {
            rewardVideoAd = new RewardVideoAD(getActivity(), posId, listener, volumeOn);
        }
        return rewardVideoAd;
    }

    @Override
    public final void showAD() {
        if (canShow()) {

            getRewardVideoAd().showAD();
            super.reportShow();
        }
    }

    /**
     * The checks run in order and the first failure picks the single error passed to
     * onZjAdShowError: not loaded, then already shown, then expiring.
     */
    private boolean canShow() {
        ZjAdError e = null;
        if (!adLoaded || getRewardVideoAd() == null) {
            e =new ZjAdError(999001, "成功加载广告后再进行广告展示！");
        }
        else if (getRewardVideoAd().hasShown()) {
            e =new ZjAdError(999002, "此条广告已经展示过，请再次请求广告后进行广告展示！");
        }
        else if (SystemClock.elapsedRealtime() >= getRewardVideoAd().getExpireTimestamp() - 1000) {
            // Reached one second before the expire timestamp. With an expiry at 50000 ms of
            // elapsed time, any call at 49000 or later is refused.
            e =new ZjAdError(999003, "激励视频广告已过期，请再次请求广告后进行广告展示！");
        }
        else {
            return true;
        }
        onZjAdShowError(e);
        return false;
    }

    @Override
    public final void showAD(Activity activity) {
        if (canShow()) {

            getRewardVideoAd().showAD(activity);
            super.reportShow();
        }
    }

    @Override
    public final long getExpireTimestamp() {
        return getRewardVideoAd().getExpireTimestamp();
    }

    @Override
    public final boolean hasShown() {
        return getRewardVideoAd().hasShown();
    }

    @Override
    public final void destroy() {
        // Only the ad reference is dropped; the listener is kept. The next load or show call
        // builds a new RewardVideoAD through getRewardVideoAd.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    final static class RewardVideoListener implements RewardVideoADListener
    {
        /**
         * The owner is held weakly so the adapter can be collected while the SDK still holds this
         * listener. Each callback checks for a cleared reference and then does nothing.
         */
        private WeakReference<GdtRewardVideoAd> ownerRef;

        public RewardVideoListener(GdtRewardVideoAd owner)
        {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public final void onADLoad()
        {
            if (ownerRef.get() != null) {
                ownerRef.get().adLoaded = true;
                ownerRef.get().onZjAdLoaded(ownerRef.get().posId);
            }
        }

        @Override
        public final void onVideoCached()
        {
            if (ownerRef.get() != null) {
                ownerRef.get().adLoaded = true;
                ownerRef.get().onZjAdVideoCached();
            }
        }

        @Override
        public final void onADShow()
        {
            if (ownerRef.get() != null) {
                ownerRef.get().onZjAdShow();
            }
        }

        @Override
        public final void onADExpose()
        {
            if (ownerRef.get() != null) {
                ownerRef.get().onZjAdExpose();
            }
        }

        @Override
        public final void onReward(Map<String, Object> map)
        {
            if (ownerRef.get() != null) {
                ownerRef.get().onZjAdReward(ownerRef.get().posId);
            }
        }

        @Override
        public final void onADClick()
        {
            if (ownerRef.get() != null) {
                ownerRef.get().onZjAdClick();
            }
        }

        @Override
        public final void onVideoComplete()
        {
            if (ownerRef.get() != null) {
                ownerRef.get().onZjAdVideoComplete();
            }
        }

        @Override
        public final void onADClose()
        {
            if (ownerRef.get() != null) {
                ownerRef.get().onZjAdClose();
            }
        }

        @Override
        public final void onError(AdError adError)
        {
            if (ownerRef.get() != null) {
                ZjAdError e = new ZjAdError(adError.getErrorCode(), adError.getErrorMsg());
                ownerRef.get().onZjAdError(e);
            }
        }
    }
}
