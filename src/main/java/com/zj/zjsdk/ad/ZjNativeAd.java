/*
 * The contract for one native express ad from a list. The app either takes its view or has it
 * rendered into a container, then sets an interaction listener and a video playback listener. The
 * ad also carries the shared load, show, click and error callbacks itself. Of its two nested
 * listeners, one reports click, show and the render result with the view's float size; the other
 * reports playback from start to error.
 */
package com.zj.zjsdk.ad;

import android.view.View;
import android.view.ViewGroup;

/**
 * One native express ad of a list (ZjNativeExpressAdList): rendered into a container by the app.
 */
public interface ZjNativeAd {
    View getExpressAdView();

    void render(ViewGroup container);

    void onResume();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener);

    void onZjVideoPlayListener(FeedVideoPlayListener listener);

    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdError(ZjAdError error);

    interface FeedFullVideoAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, ZjAdError error);
    }

    interface FeedVideoPlayListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(ZjAdError error);
    }
}
