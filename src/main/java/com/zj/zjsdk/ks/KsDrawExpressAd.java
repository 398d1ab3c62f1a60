/*
 * Wraps one KsDrawAd as a ZjExpressFeedFullVideoAd. setExpressInteractionListener stores the
 * caller's listener and registers this object with the draw ad. From then on, the ad's click and
 * show events go to the interaction listener, and its play events go to the play listener. Each
 * relay is skipped when its listener is unset. The ad view is never cached: each call fetches it
 * from getDrawView, using the context held weakly.
 */
package com.zj.zjsdk.ks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

import java.lang.ref.WeakReference;

public final class KsDrawExpressAd implements KsDrawAd.AdInteractionListener, ZjExpressFeedFullVideoAd {
    ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener expressListener;

    ZjExpressFeedFullVideoAd.FeedVideoPlayListener videoPlayListener;
    /**
     * Held weakly so the wrapper does not keep the activity alive. Once the activity is collected,
     * getDrawView gets a null context.
     */
    protected WeakReference<Context> contextRef;
    KsDrawAd drawAd;

    KsDrawExpressAd(Context context, KsDrawAd drawAd) {
        this.drawAd = drawAd;
        contextRef = new WeakReference<>(context);
    }

    private KsDrawAd getDrawAd() {
        return drawAd;
    }

    @Override
    public final View getExpressAdView() {
        // Gives null when there is no draw ad. Otherwise it asks the draw ad for its view again on
        // every call.
        return getDrawAd() != null ? getDrawAd().getDrawView(contextRef != null ? contextRef.get() : null) : null;
    }

    @Override
    public final void onAdClicked() {
        if (expressListener != null) {
            expressListener.onAdClicked(getExpressAdView(), 0);
        }
    }

    @Override
    public final void onAdShow() {
        if (expressListener != null) {
            expressListener.onAdShow(getExpressAdView(), 0);
        }
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onVideoPlayEnd() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayEnd");
        if (videoPlayListener != null) {
            videoPlayListener.onVideoCompleted();
        }
    }

    @Override
    public final void onVideoPlayError() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayStart");
        if (videoPlayListener != null) {
            // The draw ad's play error has no code of its own, so a fixed ZjAdError with code 1000
            // is sent.
            videoPlayListener.onVideoError(new ZjAdError(1000,"ksPlayError"));
        }
    }

    @Override
    public final void onVideoPlayPause() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayPause");
        if (videoPlayListener != null) {
            videoPlayListener.onVideoPause();
        }
    }

    @Override
    public final void onVideoPlayResume() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayResume");
        if (videoPlayListener != null) {
            videoPlayListener.onVideoResume();
        }
    }

    @Override
    public final void onVideoPlayStart() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayStart");
        if (videoPlayListener != null) {
            videoPlayListener.onVideoStart();
        }
    }

    @Override
    public final void onZjVideoPlayListener(ZjExpressFeedFullVideoAd.FeedVideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    @Override
    public final void render() {
        if (expressListener != null) {
            // Reports success with a fixed 1080 by 1920 size whatever the view's real measure, and
            // the view it fetches is not placed anywhere.
            expressListener.onRenderSuccess(getExpressAdView(), 1080f, 1920f);
        }
    }

    @Override
    public final void render(ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Existing children are removed so that the ad view becomes the container's only
            // child.
            viewGroup.removeAllViews();
        }
        viewGroup.addView(getExpressAdView());
    }

    @Override
    public final void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

    }

    @Override
    public final void setExpressInteractionListener(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener expressListener) {
        // Registration with the draw ad happens here, not in the constructor, so no ad events are
        // passed on until this is called.
        this.expressListener = expressListener;
        if (getDrawAd() != null) {
            getDrawAd().setAdInteractionListener(this);
        }
    }
}
