/*
 * Loads and shows a KsAdSDK reward video ad for RewardVideoAdAdapter. loadAd clears any earlier ad
 * and requests a new one through an anonymous listener, which stores the first result and reports
 * it as loaded and cached. Both forms of showAD call showLoadedAd. That method attaches a listener
 * that passes on click, dismiss, play and reward events and then starts playback, or reports error
 * 999001 when no enabled ad is held. destroy, getExpireTimestamp and hasShown keep no state and
 * return fixed values.
 */
package com.zj.zjsdk.ks;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

import java.util.List;

public final class KsRewardAd extends RewardVideoAdAdapter {
    /**
     * Null until a load succeeds, and reset at the start of every loadAd. A show attempted while a
     * new load is pending therefore reports error 999001.
     */
    KsRewardVideoAd rewardVideoAd;

    public KsRewardAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean needReward) {
        super(activity, posId, adListener, needReward);
    }


    private void showLoadedAd() {
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            // A new listener is attached on each show, and its callbacks call the adapter's onZj
            // methods directly.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public final void onAdClicked() {

                    onZjAdClick();
                    Log.d("test", "ZjRewardVideoAd.onAdClicked");

                }

                @Override
                public final void onPageDismiss() {

                    onZjAdClose();

                }

                @Override
                public final void onVideoPlayError(int code, int extra) {

                    onZjAdError(new ZjAdError(code, String.valueOf(extra)));
                }

                @Override
                public final void onVideoPlayEnd() {

                    onZjAdVideoComplete();

                }

                @Override
                public final void onVideoPlayStart() {

                    onZjAdShow();

                }

                @Override
                public final void onRewardVerify() {
                    // The reward is reported with posId when the ad confirms the reward.
                    onZjAdReward(posId);

                }

            });
            rewardVideoAd.showRewardVideoAd(getActivity(), null);
            // reportShow runs right after playback is requested, while onZjAdShow waits for
            // onVideoPlayStart.
            super.reportShow();
        } else {
            // Also reached when an ad is held but isAdEnable returns false.
            onZjAdError(new ZjAdError(999001, "暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
        }
    }

    @Override
    public final void destroy() {

    }

    @Override
    public final long getExpireTimestamp() {
        // No expiry is tracked, so this is always 0, just as hasShown is always false.
        return 0;
    }

    @Override
    public final boolean hasShown() {
        return false;
    }

    @Override
    public final void loadAd() {
        // Cleared before the initialisation check, so a failed load never leaves an older ad ready
        // to show.
        rewardVideoAd = null;
        // Without a load manager (SDK not initialised yet) error 999988 is reported, as the splash
        // adapter does.
        if (KsAdSDK.getLoadManager() == null) {
            onZjAdError(new ZjAdError(999988, "SDK初始化尚未完成！"));
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                .build();
        // A new anonymous listener is created for each request, and its callbacks write
        // rewardVideoAd, which showLoadedAd reads.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("test", "ZjRewardVideoAd.onError.i==" + code + ",,ss=" + message);
                ZjAdError e = new ZjAdError(code, message);
                onZjAdError(e);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // Only the first ad is kept. A null or empty list is reported as error 88888,
                // unlike the 90000 used by KsFullScreenAd.
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    onZjAdLoaded(posId);
                    onZjAdVideoCached();
                } else {
                    Log.d("test", "ZjRewardVideoAd.adList=null");
                    ZjAdError e = new ZjAdError(88888, "没有获取到广告内容");
                    onZjAdError(e);
                }
            }
        });
    }

    @Override
    public final void showAD() {
        showLoadedAd();
    }

    @Override
    public final void showAD(Activity activity) {
        showLoadedAd();
    }


}
