/*
 * An express full-video feed ad that the caller renders and watches through an interaction
 * listener, which reports clicks, shows and whether rendering worked, each with the view
 * concerned.
 */
package com.zj.zjsdk.ad.express;

import android.view.View;

import com.zj.zjsdk.ad.ZjAdError;

/**
 * One ad of an express full-video feed (ZjExpressFullVideoFeed).
 */
public interface ZjExpressFullVideoFeedAd {
    void render();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        /**
         * On success the listener gets the rendered view with its width and height.
         */
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, ZjAdError error);
    }
}
