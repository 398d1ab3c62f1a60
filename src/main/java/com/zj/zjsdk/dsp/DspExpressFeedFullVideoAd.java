/*
 * Wraps one dsp feed full-screen video ad as a ZjExpressFeedFullVideoAd. The caller sets an
 * interaction listener, then calls render or render(container). Render registers this object as
 * the dsp ad's listener, and the dsp render, show, click and failure callbacks are passed on to
 * the interaction listener, with errors converted to ZjAdError. When a container was supplied, a
 * successful render also puts the ad view into it.
 */
package com.zj.zjsdk.dsp;

import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspFeedFullVideoAd;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

public final class DspExpressFeedFullVideoAd implements ZjDspFeedFullVideoAdListener, ZjExpressFeedFullVideoAd{
    ViewGroup container;
    ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener;
    ZjExpressFeedFullVideoAd.FeedVideoPlayListener videoPlayListener;
    private ZjDspFeedFullVideoAd dspAd;

    /**
     * Package-private: the feed full-video loader creates one instance for each dsp ad it
     * receives. A null dsp ad yields a null view and makes render do nothing.
     */
    DspExpressFeedFullVideoAd(ZjDspFeedFullVideoAd dspAd) {
        this.dspAd = dspAd;
    }

    @Override
    public final View getExpressAdView() {
        return dspAd != null ? dspAd.getAdView() : null;
    }

    @Override
    public final void onAdClicked(View view, int interactionType) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, interactionType);
        }
    }

    @Override
    public final void onAdShow(View view) {
        if (interactionListener != null) {
            // The dsp show callback carries no interaction type, so -1 is passed as the second
            // argument.
            interactionListener.onAdShow(view, -1);
        }
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onRenderFail(View view, ZjDspAdError e) {
        if (interactionListener != null) {
            interactionListener.onRenderFail(view, new ZjAdError(e.getErrorCode(), e.getErrorMsg()));
        }
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, width, height);
        }
        // The container is set only by render(container). It is emptied first so that it holds
        // just this ad view.
        if (container != null) {
            container.removeAllViews();
            container.addView(getExpressAdView());
        }
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onZjVideoPlayListener(ZjExpressFeedFullVideoAd.FeedVideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    @Override
    public final void render() {
        if (dspAd != null) {
            dspAd.setAdListener(this);
            dspAd.render();
        }
    }

    @Override
    public final void render(ViewGroup container) {
        this.container = container;
        if (dspAd != null) {
            dspAd.setAdListener(this);
            dspAd.render();
        }
    }

    @Override
    public final void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

    }

    @Override
    public final void setExpressInteractionListener(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }
}
