/*
 * Holds one feed item that the caller sets, with its size and listener, before calling render().
 * render() builds the view through ZjDspFeedAdRender with a close button. It turns the render's
 * show, click and close events into the feed listener's callbacks, each passing this ad. The
 * activity is held weakly, so render fails with no-data once it is gone.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.View;

import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.adCore.assist.ZjDspAdErrorTypes;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspFeedAdRender;

import java.lang.ref.WeakReference;

/** 信息流广告: one loaded item; render() builds its view, which the caller places. */
public class ZjDspFeedAd {
    /**
     * Weak, so a stored ad does not keep a finished activity alive; render() fails once it has
     * been cleared.
     */
    WeakReference<Activity> reference;
    String zjPlaceId;
    String placeId;
    ZjDspAdItemData adItem;
    ZjDspSize adSize;
    ZjDspFeedAdListener adListener;
    ZjDspFeedAdRender adRender;

    public ZjDspFeedAd(Activity activity, String zjPlaceId, String placeId) {
        reference = new WeakReference<>(activity);
        this.zjPlaceId = zjPlaceId;
        this.placeId = placeId;
    }

    public void setAdItem(ZjDspAdItemData adItem) {
        this.adItem = adItem;
    }

    public void setAdSize(ZjDspSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(ZjDspFeedAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Must come after setAdItem. With no item or no live activity it reports Error_SDK_NO_DATA
     * through onFeedAdRenderFail and builds nothing, so getAdView stays null.
     */
    public void render() {
        Activity activity = reference.get();
        if (adItem == null || activity == null) {
            if (adListener != null) adListener.onFeedAdRenderFail(this, ZjDspAdErrorTypes.Error_SDK_NO_DATA);
            return;
        }
        // true shows the close button; closing removes the view from its parent and arrives here
        // as onFeedAdDismissed.
        adRender = new ZjDspFeedAdRender(adItem, reference, adSize, true, new ZjDspFeedAdRender.FeedRenderListener() {
            @Override
            public void onAdShow(View view) {
                if (adListener != null) adListener.onFeedAdShow(ZjDspFeedAd.this);
            }

            @Override
            public void onAdClicked(View view) {
                if (adListener != null) adListener.onFeedAdClicked(ZjDspFeedAd.this);
            }

            @Override
            public void onAdClosed(View view) {
                if (adListener != null) adListener.onFeedAdDismissed(ZjDspFeedAd.this);
            }
        });
        adRender.render(activity);
        if (adListener != null) adListener.onFeedAdRenderSucceed(this, adRender.getAdView());
    }

    /**
     * Null until render() has built a view.
     */
    public View getAdView() {
        return adRender != null ? adRender.getAdView() : null;
    }
}
