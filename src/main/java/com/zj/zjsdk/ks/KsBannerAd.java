/*
 * Adapts one KsAdSDK feed ad to the BannerAdBase callbacks. loadAD builds a scene from posId and
 * registers this object as the load listener. onFeedAdLoad then takes the first ad, makes
 * bannerContainer visible, reports the load, hooks this object to the ad's interaction events and
 * puts the ad's view in the container. Clicks, shows and errors pass to the matching onZj
 * callbacks, and a dislike empties and hides the container before it reports a close.
 */
package com.zj.zjsdk.ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adapter2.BannerAdBase;

import java.util.List;

public class KsBannerAd extends BannerAdBase implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {
    private static final String TAG = KsBannerAd.class.getSimpleName();
    private KsFeedAd feedAd;
    private boolean loading;

    public KsBannerAd(Activity activity, String posId, ZjBannerAdListener adListener) {
        super(activity, posId, adListener);

    }

    public KsBannerAd(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup viewGroup) {
        super(activity, posId, adListener, viewGroup);
    }

    @Override
    public void loadAD() {
        loading = true;
        try {
            // A posId that is not a number makes parseLong throw. The catch turns that into error
            // 999995, and it does the same for any exception from the load call, such as a null
            // load manager.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                    .adNum(1)
                    .build();
            KsAdSDK.getLoadManager().loadFeedAd(scene, this);
        } catch (Exception e) {
            onZjAdError(new ZjAdError(999995, "SDK加载广告出错！"));
        }

    }

    @Override
    public void onAdClicked() {
        onZjAdClicked();
    }

    @Override
    public void onAdShow() {
        onZjAdShow();
    }

    @Override
    public void onDislikeClicked() {
            // The child check means a dislike on an empty container, or a second dislike, reports
            // no further close.
            if (bannerContainer!=null && bannerContainer.getChildCount()>0){
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(View.GONE);
                onZjAdClosed();
            }
    }

    @Override
    public void onError(int code, String msg) {
        ZjAdError error = new ZjAdError(code, msg);
        onZjAdError(error);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> adList) {
        // A null or empty list (no fill) is reported as error 99999, as KsDrawAdLoader does.
        if (adList == null || adList.isEmpty()) {
            onZjAdError(new ZjAdError(99999, "广告数据为空"));
            return;
        }
        if (bannerContainer.getVisibility() != View.VISIBLE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        // Only the first ad is used, matching adNum(1). The load is reported before the view is
        // attached, so listeners hear of it even when getFeedView gives null.
        feedAd = adList.get(0);
        onZjAdLoaded();
        feedAd.setAdInteractionListener(this);
        View view = feedAd.getFeedView(getActivity());
        // When there is no view, the container keeps what it held before.
        if (view != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(view);
        }
    }

}
