/*
 * Loads a single native express ad into a container supplied by the caller. loadAd creates a new
 * NativeExpressAD2 with the configured size and video options and requests one ad. onLoadSuccess
 * destroys any previous ad data, makes the container visible and empty, keeps the first ad,
 * reports the load, registers listeners and renders. onRenderSuccess adds the ad view, exposure
 * and click are forwarded, and a close clears, hides and destroys the ad.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter2.NativeExpressAdAdapter;

import java.util.List;

/**
 * 信息流模板
 */
public class NativeExpressAdProvider extends NativeExpressAdAdapter implements AdEventListener, NativeExpressAD2.AdLoadListener {
    private static final String TAG = NativeExpressAdProvider.class.getSimpleName();
    private NativeExpressAD2 nativeExpressAd;
    /**
     * Holds the current ad; it is destroyed when the next load succeeds or when the ad is closed.
     */
    private NativeExpressADData2 expressAdData;
    private boolean loading;
    int adWidth = 300;
    int adHeight = 300;

    public NativeExpressAdProvider(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
    }

    @Override
    public void loadAd() {
        loading = true;
        nativeExpressAd = new NativeExpressAD2(getActivity(), posId, this);
        int w = -1;
        int h = -2;
        // Only positive dimensions override the defaults; for example, a size of 640 x 0 gives
        // setAdSize(640, -2).
        if (size != null) {
            if (size.getWidth() > 0) {
                w = size.getWidth();
            }
            if (size.getHeight() > 0) {
                h = size.getHeight();
            }
        }
        // 未设置尺寸时宽度为MATCH_PARENT(-1)，高度为WRAP_CONTENT(-2)
        nativeExpressAd.setAdSize(w, h);
        // isAutoPlay takes effect only on the next loadAd, so setAutoPlay has to be called before
        // loading.
        VideoOption2 option = AdVideoOptions.buildVideoOption2(isAutoPlay);
        nativeExpressAd.setVideoOption2(option);
        // 广告加载完成回调为onLoadSuccess.的时候，仅开始拉取广告，并不会发生实际的页面绘制和曝光
        nativeExpressAd.loadAd(1);
    }

    private MediaEventListener mediaListener = new MediaEventListener() {
        // mediaView播放相关的事件
        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoResume() {
        }

        @Override
        public void onVideoCache() {
        }
    };

    @Override
    public void onExposed() {
        onZjAdShow();
    }

    @Override
    public void onClick() {
        onZjAdClicked();
    }

    /**
     * 如 果 广 告 融 合 绘 制 成 功 ， 开 发 者 应 该 做 出 相 应 的 界 面 呈 现
     */
    @Override
    public void onRenderSuccess() {
        // Removes whatever the container holds, such as an earlier ad's view, before adding this
        // one.
        container.removeAllViews();
        if (expressAdData.getAdView() != null) {
            container.addView(expressAdData.getAdView());
        }

    }

    @Override
    public void onAdClosed() {
        // Acts only while the container holds a view, so a repeated close neither destroys the ad
        // again nor reports it again.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            expressAdData.destroy();
            onZjAdClosed();
        }
    }

    /**
     * 如果绘制失败， 则无法对广告进行呈现
     */
    @Override
    public void onRenderFail() {
        zjAdRenderFail();
    }

    /**
     * 加载成功后取第一条广告并开始渲染
     */
    @Override
    public void onLoadSuccess(List<NativeExpressADData2> adList) {
        if (this.expressAdData != null) {
            expressAdData.destroy();
        }
        // Restores visibility, because onAdClosed hides the container.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Only the first entry is used, which matches the count of 1 requested in loadAd.
        expressAdData = adList.get(0);
        onZjAdLoaded();
        // Listeners are registered before render so that the render and exposure callbacks reach
        // this object.
        expressAdData.setAdEventListener(this);
        // 用以监听广告内视频的相关事件
        expressAdData.setMediaListener(mediaListener);
        // 调用 render 方法将开始显示广告，并在SDK 渲染成功后回调 onRenderSuccess 方法
        expressAdData.render();
    }

    @Override
    public void onNoAD(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        this.isAutoPlay = autoPlay;
    }

    @Override
    public void setSize(ZjSize size) {
        // The base stores the size, and loadAd reads it at the next load.
        super.setSize(size);
    }
}
