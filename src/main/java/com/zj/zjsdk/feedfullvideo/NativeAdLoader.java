/*
 * Loads a single native ad through NativeUnifiedAD and delivers it to the listener as a
 * ZjNativeAdData. loadAd requests one ad, and onADLoaded posts the first item to LoadHandler.
 * LoadHandler wraps it in a NativeAdDataWrapper and a ZjNativeAdData and calls onZjNativeAdLoaded.
 * onNoAD reports the SDK error through onZjAdError. The loading flag keeps a single request in
 * flight and is cleared in both callbacks.
 */
package com.zj.zjsdk.feedfullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.adapter.AdVideoOptions;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.base.nativead.NativeAdImpl;

import java.lang.ref.WeakReference;
import java.util.List;

public final class NativeAdLoader extends NativeAdImpl implements NativeADUnifiedListener {

    /**
     * Built during field initialisation, so messages are handled on the Looper of the thread that
     * constructs the loader.
     */
    protected LoadHandler loadHandler = new LoadHandler(this);
    protected NativeUnifiedAD unifiedAd;
    protected boolean loading;
    protected ZjNativeAdData cachedAd;

    public NativeAdLoader(Activity activity, String posId, ZjNativeAdListener adListener) {
        super(activity, posId, adListener);
        Log.d("gdt", "nativead.posId==" + this.posId);
        unifiedAd = new NativeUnifiedAD(getActivity(), this.posId, this);
        //设置拉取视频广告的最小视频时长
        unifiedAd.setMinVideoDuration(AdVideoOptions.minVideoDuration);
        //设置拉取视频广告的最大视频时长
        unifiedAd.setMaxVideoDuration(AdVideoOptions.maxVideoDuration);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(1);
    }


    @Override
    public final void loadAd() {
        if (loading) {
            return;
        }
        if (cachedAd != null) {
            cachedAd.destroy();
        }
        loading = true;
        // Always asks for exactly one ad; this class has no count override.
        unifiedAd.loadData(1);
    }


    @Override
    public final void onADLoaded(List<NativeUnifiedADData> nativeADUnifiedList) {
        loading = false;

        // Only index 0 is used. A null or empty list produces no callback at all.
        if (nativeADUnifiedList != null && nativeADUnifiedList.size() > 0) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = nativeADUnifiedList.get(0);
            loadHandler.sendMessage(msg);

        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        loading = false;
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * Holds the loader weakly, so a pending message does not keep it alive. If the loader is gone,
     * the ad is dropped without being wrapped.
     */
    protected static final class LoadHandler extends Handler {

        WeakReference<NativeAdLoader> loaderRef;

        public LoadHandler(NativeAdLoader loader) {
            loaderRef = new WeakReference<>(loader);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 0) {
                NativeUnifiedADData ad = (NativeUnifiedADData) msg.obj;

                final NativeAdLoader loader = loaderRef.get();
                if (loader != null) {
                    // The SDK data is wrapped twice: the adapter hides the SDK types, and
                    // ZjNativeAdData is what the listener side receives.
                    NativeAdDataWrapper dataWrapper = new NativeAdDataWrapper(ad);
                    ZjNativeAdData nativeAdData = new ZjNativeAdData(dataWrapper);
                    loader.onZjNativeAdLoaded(nativeAdData);

                }
            }
        }
    }


}
