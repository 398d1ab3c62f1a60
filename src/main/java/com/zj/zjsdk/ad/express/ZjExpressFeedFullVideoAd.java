/*
 * The contract for one full-screen video ad in a feed. It is rendered either on its own or into a
 * given container, gets an interaction listener and a playback listener, and is resumed and
 * destroyed along with its host. The interaction listener reports click and show with an int type
 * and the render result with the view's float size. The playback listener reports video start,
 * pause, resume, completion and errors.
 */
package com.zj.zjsdk.ad.express;

import android.view.View;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;

/**
 * One full-screen video ad of a feed (ZjExpressFeedFullVideo).
 */
public interface ZjExpressFeedFullVideoAd {
    View getExpressAdView();

    void render();

    void render(ViewGroup container);

    void onResume();

    void onDestroy();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener);

    void onZjVideoPlayListener(FeedVideoPlayListener listener);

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
