/*
 * Loads and shows a KsAdSDK full-screen video ad and passes its events to FullScreenVideoAdBase.
 * loadAd requests an ad with this object as the load listener, and onFullScreenVideoAdLoad stores
 * the first result. showAd plays the stored ad only if it reports itself enabled, and it registers
 * this object as the interaction listener just before. Video start counts as the show, play end as
 * completion and page dismissal as the close; play errors and load errors both go to onZjAdError.
 */
package com.zj.zjsdk.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.adapter2.FullScreenVideoAdBase;

import java.util.List;

public final class KsFullScreenAd extends FullScreenVideoAdBase implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener, KsLoadManager.FullScreenVideoAdListener {
    private KsFullScreenVideoAd fullScreenAd;
    /**
     * Set to false when a load is requested and to true once showFullScreenVideoAd has been
     * called.
     */
    private boolean shown;

    public KsFullScreenAd(Activity activity, final String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
    }


    @Override
    public final void loadAd() {
        // Without a load manager, error 999988 is reported and nothing is requested.
        if (KsAdSDK.getLoadManager() == null) {
            onZjAdError(new ZjAdError(999988, "SDK初始化尚未完成！"));
            return;
        }
        // parseLong throws NumberFormatException for a non-numeric posId, and nothing here catches
        // it.
        KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, this);
        shown = false;
    }


    @Override
    public final void showAd() {
        if (fullScreenAd != null) {
            // isAdEnable is checked at show time, so a stored ad that is no longer enabled gets
            // the same zjAdNotLoaded report as a missing ad.
            if (fullScreenAd.isAdEnable()) {
                // The listener is attached only when showing, so play and dismiss events come only
                // from an ad shown through this method.
                fullScreenAd.setFullScreenVideoAdInteractionListener(this);
                fullScreenAd.showFullScreenVideoAd(getActivity(), null);
                shown = true;
            } else {
                zjAdNotLoaded();
            }

        } else {
            zjAdNotLoaded();

        }
    }

    @Override
    public final void onAdClicked() {
        onZjAdClicked();
    }

    @Override
    public final void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public final void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {

        // Only the first ad is kept; a null or empty list is reported as error 90000. The ads
        // arrive with their video, so loaded and cached are reported together, as KsRewardAd does.
        if (list != null && list.size() > 0) {
            this.fullScreenAd = list.get(0);
            super.onZjAdLoaded();
            onZjAdVideoCached();
        } else {
            onZjAdError(new ZjAdError(90000, "广告数据为空"));
        }
    }

    @Override
    public final void onPageDismiss() {
        onZjAdClosed();
    }

    @Override
    public final void onRequestResult(int adNumber) {

    }

    @Override
    public final void onSkippedVideo() {

    }

    @Override
    public final void onVideoPlayEnd() {
        onZjAdVideoComplete();
    }

    @Override
    public final void onVideoPlayError(int code, int extra) {
        // The extra value becomes the message text: for example, code 2 with extra 5 gives
        // ZjAdError(2, "5").
        onZjAdError(new ZjAdError(code, String.valueOf(extra)));
    }

    @Override
    public final void onVideoPlayStart() {
        // The show is reported when playback starts, not when the page opens.
        onZjAdShow();
    }
}
