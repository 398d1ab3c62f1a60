/*
 * Adapts the dsp feed (native express) ad to the aggregation layer. loadAd builds one
 * ZjDspFeedAdProvider on first use, clears the container and requests a single ad. onFeedAdLoaded
 * reports the load, makes this the ad's listener and renders the first ad, and
 * onFeedAdRenderSucceed adds its view to the container. Load, render and ad errors all reach the
 * base through onZjAdError with the dsp code and message.
 */
package com.zj.zjsdk.dsp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspFeedAd;
import com.zj.zjdsp.ad.ZjDspFeedAdListener;
import com.zj.zjdsp.ad.ZjDspFeedAdProvider;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter2.NativeExpressAdAdapter;

import java.util.List;

/**
 * dsp feed广告  聚合层
 */
public final class DspFeedAd extends NativeExpressAdAdapter implements ZjDspFeedAdListener, ZjDspFeedAdProvider.FeedAdProviderListener{
    ZjDspFeedAdProvider feedAdProvider;

    public DspFeedAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
    }

    @Override
    public final void loadAd() {
        if (feedAdProvider == null) {
            feedAdProvider = new ZjDspFeedAdProvider(getActivity(), zjPosId, posId,this);
            // The size is read only when the provider is first built, so setSize after the first
            // load does not change it. With no size, 0 by 0 is sent.
            if (size == null)  size = new ZjSize(0,0);
            feedAdProvider.setAdSize(new ZjDspSize(size.getWidth(), size.getHeight()));
        }
        // Removes the previous ad's view so that a reload does not stack views in the container.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
        feedAdProvider.loadAd(1);
    }

    @Override
    public final void setSize(ZjSize size) {
        super.setSize(size);
    }

    @Override
    public final void onFeedAdClicked(ZjDspFeedAd feedAd) {
        onZjAdClicked();
    }

    @Override
    public final void onFeedAdDismissed(ZjDspFeedAd feedAd) {
        onZjAdClosed();
    }

    @Override
    public final void onFeedAdError(ZjDspFeedAd feedAd, ZjDspAdError e) {
        onZjAdError(new ZjAdError(e.getErrorCode(), e.getErrorMsg()));
    }

    @Override
    public final void onFeedAdLoadFailed(ZjDspAdError e) {
        onZjAdError(new ZjAdError(e.getErrorCode(), e.getErrorMsg()));
    }

    @Override
    public final void onFeedAdLoaded(List<ZjDspFeedAd> feedAdList) { // 信息流返回成功
        // A null or empty list is reported as error 90000.
        if (feedAdList == null || feedAdList.size() == 0) {
            onZjAdError(new ZjAdError(90000, "广告数据为空"));
            return;
        }
        // The load is reported before rendering, so a later render failure arrives as an error
        // after the loaded event.
        onZjAdLoaded();
        // Only the first ad is used; loadAd requests a count of 1.
        ZjDspFeedAd feedAd = feedAdList.get(0);
        feedAd.setAdListener(this);
        feedAd.render();
    }

    @Override
    public final void onFeedAdRenderFail(ZjDspFeedAd feedAd, ZjDspAdError e) { // 信息流渲染失败
        onZjAdError(new ZjAdError(e.getErrorCode(), e.getErrorMsg()));
    }

    @Override
    public final void onFeedAdRenderSucceed(ZjDspFeedAd feedAd, View contentView) { // 信息流 view返回成功
        // Adds 50 px of top padding. Without a container the view is not placed.
        contentView.setPadding(0,50,0,0);
        if (container != null) container.addView(feedAd.getAdView());
    }

    @Override
    public final void onFeedAdShow(ZjDspFeedAd feedAd) {
        onZjAdShow();
    }
}
