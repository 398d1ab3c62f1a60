/*
 * Same flow as the feed ad, but for full-screen video feed items. The caller sets the item, size
 * and listener, then render() builds a ZjDspFeedAdRender without a close button. It forwards the
 * render's show and click events with the view rather than the ad. Clicks carry an interaction
 * type taken from the item's action.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.View;

import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.adCore.assist.ZjDspAdErrorTypes;
import com.zj.zjdsp.adCore.model.ZjDspAdActionData;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspFeedAdRender;

import java.lang.ref.WeakReference;

/** 全屏视频信息流广告: one loaded item; render() builds its view at the given size. */
public class ZjDspFeedFullVideoAd {
    /// onAdClicked 的 interactionType: 打开网页 / 下载应用
    private static final int INTERACTION_H5 = 2;
    /**
     * Chosen in onAdClicked: APP when the item's action type equals ZjDspAdActionData.Action_App,
     * otherwise H5, which includes a null adAction.
     */
    private static final int INTERACTION_APP = 4;

    WeakReference<Activity> reference;
    String zjPlaceId;
    String placeId;
    ZjDspAdItemData adItem;
    ZjDspSize adSize;
    ZjDspFeedFullVideoAdListener adListener;
    ZjDspFeedAdRender adRender;

    public ZjDspFeedFullVideoAd(Activity activity, String zjPlaceId, String placeId) {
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

    public void setAdListener(ZjDspFeedFullVideoAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Without an item or a live activity it reports Error_SDK_NO_DATA with a null view.
     */
    public void render() {
        Activity activity = reference.get();
        if (adItem == null || activity == null) {
            if (adListener != null) adListener.onRenderFail(null, ZjDspAdErrorTypes.Error_SDK_NO_DATA);
            return;
        }
        // false hides the close button, which is why onAdClosed below has nothing to forward.
        adRender = new ZjDspFeedAdRender(adItem, reference, adSize, false, new ZjDspFeedAdRender.FeedRenderListener() {
            @Override
            public void onAdShow(View view) {
                if (adListener != null) adListener.onAdShow(view);
            }

            @Override
            public void onAdClicked(View view) {
                boolean app = adItem.adAction != null && ZjDspAdActionData.Action_App.equals(adItem.adAction.type);
                if (adListener != null) adListener.onAdClicked(view, app ? INTERACTION_APP : INTERACTION_H5);
            }

            @Override
            public void onAdClosed(View view) {
            }
        });
        adRender.render(activity);
        if (adListener != null) {
            // The size is echoed as set, and a missing size reports 0 by 0. A side of 0 means the
            // render used match-parent width or wrap-content height.
            adListener.onRenderSuccess(adRender.getAdView(), adSize != null ? adSize.width : 0, adSize != null ? adSize.height : 0);
        }
    }

    public View getAdView() {
        return adRender != null ? adRender.getAdView() : null;
    }
}
