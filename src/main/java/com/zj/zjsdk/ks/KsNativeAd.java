/*
 * Wraps one KsFeedAd as a ZjNativeAd for KsNativeAdListLoader. Once setExpressInteractionListener
 * has registered this object with the feed ad, each click and show goes both to the caller's
 * listener and to the owning loader. render reports success with a fixed size. It then makes the
 * ad's view the only child of the given container, taking it from any other parent first.
 */
package com.zj.zjsdk.ks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;

public final class KsNativeAd implements KsFeedAd.AdInteractionListener, ZjNativeAd {
    ZjNativeAd.FeedFullVideoAdInteractionListener listener;
    ZjNativeAd.FeedVideoPlayListener videoPlayListener;
    Context context;
    /**
     * The loader that built this ad. Clicks and shows are always reported through it, so it must
     * not be null.
     */
    KsNativeAdListLoader owner;
    private KsFeedAd feedAd;

    KsNativeAd(Context context, KsFeedAd feedAd, KsNativeAdListLoader owner) {
        this.feedAd = feedAd;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final View getExpressAdView() {
        if (feedAd != null) {
            Log.d("test", "getExpressAdView");
            // Asks the feed ad for its view again on every call rather than caching it.
            return feedAd.getFeedView(context);
        }
        return null;
    }

    @Override
    public final void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked(getExpressAdView(), 0);
        }
        // The owner is told of the click even when no interaction listener is set.
        owner.onZjAdClicked();

    }

    @Override
    public final void onAdShow() {
        if (listener != null) {
            listener.onAdShow(getExpressAdView(), 0);
        }
        owner.onZjAdShow();
    }

    @Override
    public final void onDislikeClicked() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onZjAdClicked() {

    }

    @Override
    public final void onZjAdError(ZjAdError zjAdError) {

    }

    @Override
    public final void onZjAdLoaded() {

    }

    @Override
    public final void onZjAdShow() {

    }

    @Override
    public final void onZjVideoPlayListener(FeedVideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    @Override
    public final void render(ViewGroup adContainer) {
        if (listener != null) {
            // Success is reported with a fixed 1080 by 1920 size before the view is attached.
            listener.onRenderSuccess(getExpressAdView(), 1080f, 1920f);
        }
        View adView = getExpressAdView();
        // Without a view there is nothing to place, and the container is left as it was.
        if (adView == null) {
            return;
        }
        // For example, a container that already holds an old child gets the view added at index 1.
        // The next check then fails, all views are removed, and the view is added again as the
        // only child. An empty container gets it at index 0 and the method returns.
        if (adView != null
                && adView.getParent() == null) {
            adContainer.addView(adView);
        }
        // Nothing more to do when the view is already the first child, as when the same ad is
        // rendered twice into the same container.
        if (adContainer.getChildCount() > 0
                && adContainer.getChildAt(0) == adView) {
            return;
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // A view still attached elsewhere is detached first, because addView throws
        // IllegalStateException for a view that already has a parent.
        if (adView.getParent() != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            parent.removeView(adView);
        }
        adContainer.addView(adView);
    }

    @Override
    public final void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

    }

    @Override
    public final void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
        this.listener = listener;
        if (feedAd != null) {
            feedAd.setAdInteractionListener(this);
        }
    }
}
