/*
 * Loads a batch of native express ads and hands them to the app as ZjNativeAd wrappers.
 * loadAd(adCount) builds a NativeExpressAD2 with the configured size and auto-play video options
 * and requests adCount ads. onLoadSuccess wraps each returned ad in a NativeExpressAdAdapter that
 * points back to this loader, reports the load, and then passes the list to the listener. Nothing
 * is rendered here: each wrapper renders into its own container, and its exposures and clicks come
 * back through onZjAdShow and onZjAdClicked.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter2.NativeExpressListAdAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流模板
 */
public class NativeExpressListAdapter extends NativeExpressListAdAdapter implements NativeExpressAD2.AdLoadListener {
    private static final String TAG = NativeExpressListAdapter.class.getSimpleName();
    private NativeExpressAD2 nativeExpressAd;
    private boolean loading;
    int adWidth = 300;
    int adHeight = 300;
    /**
     * The count passed to the last loadAd call; it defaults to 1.
     */
    private int adCount = 1;

    public NativeExpressListAdapter(Activity activity, String posId, ZjNativeExpressAdListListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void loadAd(int adCount) {
        this.adCount = adCount;
        loading = true;
        nativeExpressAd = new NativeExpressAD2(getActivity(), posId, this);
        int w = -1;
        int h = -2;
        // Only positive dimensions replace the MATCH_PARENT and WRAP_CONTENT defaults; for
        // example, a size of 0 x 250 gives setAdSize(-1, 250).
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
        VideoOption2 option = AdVideoOptions.buildVideoOption2(isAutoPlay);
        nativeExpressAd.setVideoOption2(option);
        // 广告加载完成回调为onLoadSuccess.的时候，仅开始拉取广告，并不会发生实际的页面绘制和曝光
        nativeExpressAd.loadAd(adCount);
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

    /**
     * 加载成功后会在这里返回广告数组，但是不会自动进行渲染和曝光
     */
    @Override
    public void onLoadSuccess(List<NativeExpressADData2> adList) {
        List<ZjNativeAd> list = new ArrayList<>();
        for (NativeExpressADData2 adData : adList) {
            // Each wrapper registers itself as its ad's listener in its constructor, so its events
            // flow back to this loader.
            list.add(new NativeExpressAdAdapter(getActivity(), adData, this));
        }
        // The load is reported before the list reaches the listener.
        super.onZjAdLoaded();
        if (adListener != null) {
            adListener.onZjNativeExpressAd(list);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onZjAdClicked() {
        // Each wrapper calls this when its ad is clicked, and the call forwards to the base's
        // handler.
        super.onZjAdClicked();
    }

    @Override
    public void onZjAdShow() {
        // Each wrapper calls this when its ad is exposed, so every ad in the list is reported
        // through this one loader.
        super.onZjAdShow();
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        this.isAutoPlay = autoPlay;
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
        // The size is stored here as well as through the base, and loadAd reads it at the next
        // load.
        this.size = size;
    }
}
