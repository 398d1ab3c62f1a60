/*
 * Loads one template ad from the GDT SDK and shows it in the container given at construction,
 * replacing whatever that container held. loadAd configures a NativeExpressAD the same way as the
 * list loader, but always requests a single ad and sets shouldPreload. When the ad arrives,
 * onADLoaded destroys the previously held view, makes the container visible and empty, and reports
 * the load. A video ad (pattern type 2) is added only when mediaListener's onVideoCached fires
 * after preloadVideo. Any other type is added and rendered at once. Callbacks from both listeners
 * are forwarded to the base adapter's onZj* methods.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter2.NativeExpressAdAdapter;

import java.util.List;

public class GdtNativeExpressAdLoader extends NativeExpressAdAdapter implements NativeExpressAD.NativeExpressADListener{

    private NativeExpressAD nativeAd;

    private NativeExpressADView adView;

    /**
     * Decides whether rendering waits for the video cache. onADLoaded clears it for non-video ads,
     * and onVideoCached attaches the view only while it is still set.
     */
    private boolean shouldPreload;

    private static final String TAG = GdtNativeExpressAdLoader.class.getSimpleName();

    int defaultWidth = 300;
    int defaultHeight = 300;

    public GdtNativeExpressAdLoader(Activity activity, String posId, ZjNativeExpressAdListener listener, ViewGroup container){
        super(activity, posId, listener, container);
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        isAutoPlay = autoPlay;
    }

    @Override
    public void loadAd() {
        // Set again on every load, so a video ad is preloaded before it is shown each time.
        shouldPreload = true;

        // A non-positive width or height in size keeps the fixed default for that dimension. For
        // example, width 0 and height 250 gives the default width with height 250.
        int width = -1;
        int height = -2;
        if (size != null) {
            if (size.getWidth() > 0) {
                width = size.getWidth();
            }

            if (size.getHeight() > 0) {
                height = size.getHeight();
            }
        }
        ADSize adSize = new ADSize(width, height);

        nativeAd = new NativeExpressAD(getActivity(), adSize, posId, this);

        VideoOption videoOption = AdVideoOptions.buildVideoOption(isAutoPlay);
        nativeAd.setVideoOption(videoOption);    // 广点通视频广告VideoOption设置
        nativeAd.setMinVideoDuration(AdVideoOptions.minVideoDuration);
        nativeAd.setMaxVideoDuration(AdVideoOptions.maxVideoDuration);
        nativeAd.setVideoPlayPolicy(AdVideoOptions.defaultAutoPlayPolicy());

        // onADLoaded uses only the first view, so exactly one ad is requested.
        nativeAd.loadAD(1);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // The old view is destroyed before the reference is overwritten, so a reload releases the
        // previous ad.
        if (adView != null) {
            adView.destroy();
        }

        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }

        // Emptying the container here means it stays visible but blank while a video ad preloads.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // Relies on the SDK delivering at least one view in adList when it reports success.
        adView = adList.get(0);

        // The load is reported before any rendering, so the listener hears of it even while a
        // video ad is still caching.
        onZjAdLoaded();

        // 自己负责预加载视频（广告类型 2 为视频）
        if (adView.getBoundData().getAdPatternType() == 2) {
            adView.setMediaListener(mediaListener);

            if (shouldPreload) {
                adView.preloadVideo();
            }
        }
        else{
            shouldPreload = false;
        }

        // For non-video ads shouldPreload was just cleared, so they render here straight away.
        // Video ads skip this and get the same add-and-render in onVideoCached.
        if (!shouldPreload) {
            container.addView(adView);
            adView.render();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        zjAdRenderFail();
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        onZjAdShow();
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        onZjAdClicked();
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // The close is reported only while the container still holds a view, so a second close
        // after it has been cleared is ignored. The container is also hidden.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * Registered only on video ads. Besides logging, it forwards video errors as ad errors and
     * performs the deferred add-and-render once the video is cached.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
            onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached");
            // Both checks are made again so that a cache event renders only while the held ad is
            // still waiting on preload. The container is emptied again in case something was added
            // after onADLoaded.
            if (shouldPreload && adView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(adView);
                adView.render();
            }
        }
    };
}
