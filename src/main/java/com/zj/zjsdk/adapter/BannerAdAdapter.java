/*
 * Wraps a UnifiedBannerView as a Zj banner. Each constructor creates the view with this object as
 * its listener, and the SDK's receive, exposure, close, click and no-ad callbacks are forwarded to
 * the base's onZj* handlers. Refresh and load calls go to both the base and the view. Whenever a
 * container is known, the container is emptied and the view is added at full display width with a
 * 6.4:1 aspect.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adapter2.BannerAdBase;

/**
 * BannerAdAdapter是Banner的封装
 */
public final class BannerAdAdapter extends BannerAdBase implements UnifiedBannerADListener {
    private UnifiedBannerView bannerView;

    public BannerAdAdapter(Activity activity, String posId, ZjBannerAdListener bannerAdListener) {
        super(activity, posId, bannerAdListener);
        bannerView = new UnifiedBannerView(activity, posId, this);
    }

    public BannerAdAdapter(Activity activity, String posId, ZjBannerAdListener bannerAdListener, ViewGroup bannerContainer) {
        super(activity, posId, bannerAdListener, bannerContainer);
        bannerView = new UnifiedBannerView(activity, posId, this);
        // Must follow the bannerView assignment; otherwise addBannerToContainer would only empty
        // the container.
        addBannerToContainer();
    }

    @Override
    public final void setRefresh(int interval) {
        super.setRefresh(interval);
        bannerView.setRefresh(interval);
    }

    @Override
    public final void setBannerContainer(ViewGroup container) {
        super.setBannerContainer(container);
        addBannerToContainer();
    }

    /**
     * 加载广告，请在希望开始拉取广告时调用该方法。
     */
    @Override
    public final void loadAD() {
        super.loadAD();
        bannerView.loadAD();
    }

    @Override
    public final void onADReceive() {
        onZjAdLoaded();
    }

    @Override
    public final void onADExposure() {
        onZjAdShow();
    }

    @Override
    public final void onADClosed() {
        onZjAdClosed();
    }

    @Override
    public final void onADLeftApplication() {

    }

    @Override
    public final void onADOpenOverlay() {

    }

    @Override
    public final void onADCloseOverlay() {

    }

    @Override
    public final void onADClicked() {
        onZjAdClicked();
    }

    @Override
    public final void onNoAD(AdError adError) {
        // Turns the SDK error into a ZjAdError carrying the same code and message.
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public final void refreshBanner() {

    }

    private void addBannerToContainer() {
        if (bannerContainer != null) {
            // Emptying first means that calling setBannerContainer again leaves only this banner
            // in the container.
            bannerContainer.removeAllViews();
            if (bannerView != null) {
                bannerContainer.addView(bannerView, createBannerLayoutParams());
            }
        }
    }

    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point outSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(outSize);
        // The height is the width divided by 6.4 and rounded; for example, a 1080 px wide display
        // gives 1080 x 169, since 1080 / 6.4 = 168.75.
        return new FrameLayout.LayoutParams(outSize.x, Math.round(outSize.x / 6.4f));
    }
}
