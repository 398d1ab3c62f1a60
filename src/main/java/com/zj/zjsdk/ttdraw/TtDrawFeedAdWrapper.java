/*
 * Adapts one TTDrawFeedAd to ZjNativeFullVideoFeedAd. Getters and setters forward to the wrapped
 * ad, returning null or doing nothing when it is absent. registerViewForInteraction stores the
 * caller's listener and registers this object with the TT ad. Click and show events then come back
 * here and are relayed with the wrapper in place of the TT ad. setFeedVideoListener relays video
 * click and retry events in the same way.
 */
package com.zj.zjsdk.ttdraw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedAd;

import java.util.List;

//封装数据
public final class TtDrawFeedAdWrapper implements TTNativeAd.AdInteractionListener, ZjNativeFullVideoFeedAd {

    /**
     * Set by registerViewForInteraction. The three relay methods drop events while it is null.
     */
    ZjNativeFullVideoFeedAd.InteractionListener interactionListener;

    ZjNativeFullVideoFeedAd.FeedVideoListener feedVideoListener;

    private TTDrawFeedAd drawFeedAd;

    /**
     * Package-private. TtDrawFeedAdLoader builds one for each loaded ad.
     */
    TtDrawFeedAdWrapper(TTDrawFeedAd drawFeedAd) {
        this.drawFeedAd = drawFeedAd;

    }

    @Override
    public final View getAdView() {
        if (drawFeedAd != null) {
            return drawFeedAd.getAdView();
        }
        return null;
    }

    @Override
    public final String getButtonText() {
        if (drawFeedAd != null) {
            return drawFeedAd.getButtonText();
        }
        return null;
    }

    @Override
    public final String getTitle() {
        if (drawFeedAd != null) {
            return drawFeedAd.getTitle();
        }
        return null;
    }

    /**
     * The TT ad argument is ignored. The listener receives this wrapper, so callers only see the
     * Zj type.
     */
    @Override
    public final void onAdClicked(View view, TTNativeAd ad) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, this);
        }
    }

    @Override
    public final void onAdCreativeClick(View view, TTNativeAd ad) {
        if (interactionListener != null) {
            interactionListener.onAdCreativeClick(view, this);
        }
    }

    @Override
    public final void onAdShow(TTNativeAd ad) {
        if (interactionListener != null) {
            interactionListener.onAdShow(this);
        }
    }


    @Override
    public final void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, ZjNativeFullVideoFeedAd.InteractionListener interactionListener) {
        // Stored before registering this object with the TT ad, so the relay methods have a
        // target. Passing null makes them drop every event.
        this.interactionListener = interactionListener;
        if (drawFeedAd != null) {
            drawFeedAd.registerViewForInteraction(container, clickViews, creativeViews, this);
        }
    }

    @Override
    public final void setActivityForDownloadApp(Activity activity) {
        if (drawFeedAd != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
    }


    @Override
    public final void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        if (drawFeedAd != null) {
            drawFeedAd.setCanInterruptVideoPlay(canInterruptVideoPlay);
        }
    }

    @Override
    public final void setFeedVideoListener(final ZjNativeFullVideoFeedAd.FeedVideoListener feedVideoListener) {
        this.feedVideoListener = feedVideoListener;
        if (drawFeedAd != null) {
            // Each call installs a new relay on the TT ad. The relay captures the listener passed
            // in this call, not the field.
            drawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                @Override
                public final void onClick() {
                    if (feedVideoListener != null) {
                        feedVideoListener.onClick();
                    }
                }

                @Override
                public final void onClickRetry() {
                    if (feedVideoListener != null) {
                        feedVideoListener.onClickRetry();
                    }
                }
            });
        }

    }

    @Override
    public final void setPauseIcon(Bitmap bitmap, int iconSize) {
        if (drawFeedAd != null) {
            drawFeedAd.setPauseIcon(bitmap, iconSize);
        }
    }
}
