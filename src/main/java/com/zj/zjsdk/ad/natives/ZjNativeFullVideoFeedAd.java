/*
 * A native full-video feed ad that the app lays out itself. It exposes the ad view, title and
 * button text, and the app registers its container with click and creative views so clicks and
 * shows come back through an InteractionListener.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One ad of a native full-video feed (ZjNativeFullVideoFeed), laid out by the app.
 */
public interface ZjNativeFullVideoFeedAd {
    View getAdView();

    String getButtonText();

    String getTitle();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, InteractionListener listener);

    void setActivityForDownloadApp(Activity activity);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setFeedVideoListener(FeedVideoListener listener);

    void setPauseIcon(Bitmap bitmap, int iconSize);

    /**
     * Each callback carries the ad it belongs to, so one listener can serve several ads.
     */
    interface InteractionListener {
        void onAdClicked(View view, ZjNativeFullVideoFeedAd ad);

        void onAdCreativeClick(View view, ZjNativeFullVideoFeedAd ad);

        void onAdShow(ZjNativeFullVideoFeedAd ad);
    }

    interface FeedVideoListener {
        void onClick();

        void onClickRetry();
    }
}
