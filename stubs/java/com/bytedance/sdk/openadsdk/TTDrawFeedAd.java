/** Stand-in for the TT ad SDK's TTDrawFeedAd (stubs/, not the real SDK): a draw feed ad as a solid view. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.StandIn;

/**
 * getAdView() is the solid view. registerViewForInteraction posts onAdShow; a click on the ad view
 * or a click view gives onAdClicked, a click on a creative view gives onAdCreativeClick.
 */
public final class TTDrawFeedAd extends TTNativeAd {
    private final AdSlot adSlot;
    private final View view;
    private TTNativeAd.AdInteractionListener listener;

    TTDrawFeedAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.view = StandIn.adView(context, "TT", adSlot.codeId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(view, TTDrawFeedAd.this);
                }
            }
        });
    }

    public View getAdView() {
        return view;
    }

    public String getTitle() {
        return "TT " + adSlot.codeId;
    }

    public String getButtonText() {
        return "Open";
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews,
                                           TTNativeAd.AdInteractionListener listener) {
        this.listener = listener;
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        if (TTDrawFeedAd.this.listener != null) {
                            TTDrawFeedAd.this.listener.onAdClicked(clicked, TTDrawFeedAd.this);
                        }
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        if (TTDrawFeedAd.this.listener != null) {
                            TTDrawFeedAd.this.listener.onAdCreativeClick(clicked, TTDrawFeedAd.this);
                        }
                    }
                });
            }
        }
        StandIn.post(() -> {
            if (TTDrawFeedAd.this.listener != null) {
                TTDrawFeedAd.this.listener.onAdShow(TTDrawFeedAd.this);
            }
        });
    }

    /** The stand-in's ads are no downloads. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    /** The stand-in plays no video. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** The stand-in plays no video, so there is no pause icon. */
    public void setPauseIcon(Bitmap bitmap, int iconSize) {
    }

    /** The stand-in plays no video, so the listener is never called. */
    public void setDrawVideoListener(DrawVideoListener listener) {
    }

    public interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }
}
