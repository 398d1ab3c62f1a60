/*
 * Shows one KsAdSDK feed ad inside the container given to NativeExpressAdAdapter. loadAd requests
 * a single ad with this object as the listener. onFeedAdLoad keeps the first ad, reveals the
 * container, reports the load, registers this object for the ad's interaction events and swaps in
 * the ad's view. Click, show and error events go to the adapter's onZj callbacks, and a dislike
 * clears and hides the container before reporting the close.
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
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter2.NativeExpressAdAdapter;

import java.util.List;

public class KsExpressBannerAd extends NativeExpressAdAdapter implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {
    private static final String TAG = KsExpressBannerAd.class.getSimpleName();
    private KsFeedAd feedAd;
    private boolean loading;

    public KsExpressBannerAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup viewGroup) {
        super(activity, posId, adListener, viewGroup);
    }

    @Override
    public void loadAd() {
        loading = true;
        try {
            // Any exception here, such as a non-numeric posId or a missing load manager, is
            // reported as error 999995 instead of leaving loadAd.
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
        // A close is reported only if something was showing, so a repeated dislike reports
        // nothing.
        if (container!=null && container.getChildCount()>0){
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }

    @Override
    public void onError(int code, String msg) {
        ZjAdError error = new ZjAdError(code, msg);
        onZjAdError(error);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // A null or empty list (no fill) is reported as error 99999, as KsDrawAdLoader does.
        if (list == null || list.isEmpty()) {
            onZjAdError(new ZjAdError(99999, "广告数据为空"));
            return;
        }
        // An earlier dislike may have hidden the container, so it is made visible again for the
        // new ad.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Only the first ad of the list is kept; the scene asked for one.
        feedAd = list.get(0);
        onZjAdLoaded();
        feedAd.setAdInteractionListener(this);
        View view = feedAd.getFeedView(getActivity());
        // A null view leaves the container with whatever it held.
        if (view != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }
}
