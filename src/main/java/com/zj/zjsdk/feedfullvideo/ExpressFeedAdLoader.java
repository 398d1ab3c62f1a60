/*
 * Requests feed full-video ads through a NativeUnifiedAD built in the constructor and hands them
 * to the listener as ZjExpressFeedFullVideoAd objects. loadAd starts a request, and the SDK
 * answers through onADLoaded or onNoAD. onADLoaded wraps each returned item in GdtFeedFullVideoAd,
 * and onNoAD turns the SDK error into a ZjAdError for the base class. The loading flag is shared
 * between the request and both callbacks, so only one request is in flight at a time.
 */
package com.zj.zjsdk.feedfullvideo;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.adapter.AdVideoOptions;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.base.expressfull.ExpressFullVideoFeedBase;

import java.util.ArrayList;
import java.util.List;

public final class ExpressFeedAdLoader extends ExpressFullVideoFeedBase implements NativeADUnifiedListener {

    String logTag = "test";
    /**
     * Number of ads asked for per request. It keeps the last value passed to loadAd(int), so later
     * loadAd() calls reuse it.
     */
    protected int adCount = 1;
    protected NativeUnifiedAD unifiedAd;
    /**
     * Set by loadAd and cleared only in onADLoaded or onNoAD. While it is true, further loadAd
     * calls return without sending a request.
     */
    protected boolean loading;
    protected ZjNativeAdData cachedAd;

    public ExpressFeedAdLoader(Activity activity, String posId, ZjSize adSize, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, adSize, adListener);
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
        unifiedAd.loadData(adCount);
    }

    @Override
    public final void loadAd(int adCount) {
        // The count persists: loadAd(3) followed by loadAd() asks for 3 ads both times.
        this.adCount = adCount;
        loadAd();
    }


    @Override
    public final void onADLoaded(List<NativeUnifiedADData> adList) {
        loading = false;
        // A null or empty result ends the request silently; neither the base class nor the
        // listener hears about it.
        if (adList == null || adList.isEmpty()) {
            return;
        }
        List<ZjExpressFeedFullVideoAd> expressFeedAdList = new ArrayList<>();
        for (NativeUnifiedADData ad : adList) {
            expressFeedAdList.add(new GdtFeedFullVideoAd(getActivity(), ad));
        }
        // The base class is told before the listener receives the list.
        super.onZjAdLoaded();
        if (adListener != null) {
            adListener.onZjFeedFullVideoLoad(expressFeedAdList);
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        loading = false;
        super.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }


    @Override
    public final void onResume(List<ZjExpressFeedFullVideoAd> expressFeedFullVideoAdList) {
        // Null entries are skipped; every other ad is resumed in list order.
        for (ZjExpressFeedFullVideoAd expressFeedFullVideoAd : expressFeedFullVideoAdList) {
            if (expressFeedFullVideoAd != null) {
                expressFeedFullVideoAd.onResume();
            }
        }
    }

}
