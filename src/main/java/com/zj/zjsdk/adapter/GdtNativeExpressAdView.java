/*
 * Wraps one GDT template ad view as a ZjNativeAd so the caller can render list results itself. The
 * object starts with shouldPreload set. render stores the target container. For a video ad
 * (pattern type 2), render registers this object as the media listener and preloads the video, and
 * the view is attached only in onVideoCached. Other types are attached and rendered immediately.
 * render must run before the video is cached, because onVideoCached uses the stored container.
 * Most ZjNativeAd and media callbacks are empty, and the interaction listener only hears about
 * render.
 */
package com.zj.zjsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;

/**
 * 将广点通的模板广告视图适配为 ZjNativeAd
 */

public class GdtNativeExpressAdView implements ZjNativeAd, NativeExpressMediaListener
{
    NativeExpressADView adView;
    ViewGroup container;

    Context context;
    /**
     * Starts true. render clears it for non-video ads, and onVideoCached attaches the view only
     * while it is still true.
     */
    private boolean shouldPreload;
    ZjNativeAd.FeedFullVideoAdInteractionListener interactionListener;

    private static final String TAG = GdtNativeExpressAdView.class.getSimpleName();

    GdtNativeExpressAdView(Context context, NativeExpressADView adView)
    {
        this.adView = adView;
        this.context = context;
        shouldPreload = true;
    }

    @Override
    public View getExpressAdView()
    {
        return adView;
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt)
    {

    }

    @Override
    public void setExpressInteractionListener(ZjNativeAd.FeedFullVideoAdInteractionListener listener)
    {
        interactionListener = listener;
    }

    @Override
    public void onZjAdLoaded()
    {

    }

    @Override
    public void onZjAdError(ZjAdError error)
    {

    }

    @Override
    public void onZjAdClicked()
    {

    }

    @Override
    public void onZjAdShow()
    {

    }

    @Override
    public void onZjVideoPlayListener(ZjNativeAd.FeedVideoPlayListener listener)
    {

    }

    @Override
    public void render(ViewGroup container)
    {
        // Stored for onVideoCached, which attaches the view to this container once preloading
        // completes.
        this.container = container;

        // 自己负责预加载视频（广告类型 2 为视频）
        if (adView.getBoundData().getAdPatternType() == 2) {
            adView.setMediaListener(this);

            if (shouldPreload) {
                adView.preloadVideo();
            }
        }
        else{
            shouldPreload = false;
        }

        if (!shouldPreload) {
            if (this.container.getChildCount() > 0 && this.container.getChildAt(0) == adView) {
                // 防止container重复添加同一个adView了
                return;
            }
            if (this.container.getChildCount() > 0) {
                this.container.removeAllViews();
            }

            // A view can have only one parent, so it is detached from any earlier container before
            // addView.
            if ((adView.getParent()) != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            this.container.addView(adView);
            adView.render();
        }

        // The listener is told of success with fixed dimensions of 1080 by 1920, whatever the
        // container's size. For a video ad this happens before the view is attached in
        // onVideoCached.
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(getExpressAdView(), 1080, 1920);
        }
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView)
    {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView)
    {
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView)
    {
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration)
    {
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView)
    {
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView)
    {

    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView)
    {

    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError)
    {

    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView)
    {
        // Relies on render having stored container first, since container is used without a null
        // check.
        if (shouldPreload && nativeExpressADView != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // Detached from an earlier container first, as in render.
            if (nativeExpressADView.getParent() != null) {
                ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
            }
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView)
    {
    }
}
