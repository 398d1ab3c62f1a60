/*
 * Base for content-page ad adapters. It holds the activity, listener and position id and forwards
 * each content-page and video event to ZjContentAdListener, doing nothing when no listener is set.
 * showAd only records the container value and hideAd does nothing, leaving real display to
 * subclasses.
 */
package com.zj.zjsdk.adapter2;

import android.app.Activity;

import com.kwad.sdk.api.KsContentPage;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAdListener;

public abstract class ContentAdBase {
    protected Activity activity;
    protected ZjContentAdListener adListener;
    protected String posId;
    /**
     * Stays zero until showAd stores the caller's value.
     */
    protected int container;

    public ContentAdBase(Activity activity, ZjContentAdListener adListener, String posId) {
        this.activity = activity;
        this.adListener = adListener;
        this.posId = posId;
    }

    protected void onZjAdError(ZjAdError error) {
        if (this.adListener != null) {
            this.adListener.onZjAdError(error);
        }

    }

    public ZjContentAdListener getAdListener() {
        return this.adListener;
    }

    /**
     * The listener can be swapped at any time; later callbacks go to the new one.
     */
    public void setAdListener(ZjContentAdListener adListener) {
        this.adListener = adListener;
    }

    public void showAd(int container) {
        this.container = container;
    }

    public void onPageEnter(KsContentPage.ContentItem item) {
        if (this.adListener != null) {
            this.adListener.onPageEnter(item);
        }

    }

    public void onPageLeave(KsContentPage.ContentItem item) {
        if (this.adListener != null) {
            this.adListener.onPageLeave(item);
        }

    }

    public void onPageResume(KsContentPage.ContentItem item) {
        if (this.adListener != null) {
            this.adListener.onPageResume(item);
        }

    }

    public void onPagePause(KsContentPage.ContentItem item) {
        if (this.adListener != null) {
            this.adListener.onPagePause(item);
        }

    }

    public void onVideoPlayStart(KsContentPage.ContentItem item) {
        if (this.adListener != null) {
            this.adListener.onVideoPlayStart(item);
        }

    }

    public void onVideoPlayResume(KsContentPage.ContentItem item) {
        if (this.adListener != null) {
            this.adListener.onVideoPlayResume(item);
        }

    }

    public void onVideoPlayPaused(KsContentPage.ContentItem item) {
        if (this.adListener != null) {
            this.adListener.onVideoPlayPaused(item);
        }

    }

    public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
        if (this.adListener != null) {
            this.adListener.onVideoPlayCompleted(item);
        }

    }

    /**
     * Passes the player's what and extra codes on unchanged.
     */
    public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
        if (this.adListener != null) {
            this.adListener.onVideoPlayError(item, what, extra);
        }

    }

    public void hideAd() {
    }
}
