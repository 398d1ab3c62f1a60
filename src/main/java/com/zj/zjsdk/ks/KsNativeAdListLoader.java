/*
 * Requests a batch of KsAdSDK feed ads and hands them to the list listener as KsNativeAd wrappers.
 * loadAd stores the requested count and registers this object as the load listener. onFeedAdLoad
 * sets each ad's sound from isAutoPlay, wraps each ad with this loader as its owner and passes the
 * whole list on after onZjAdLoaded. The wrappers call back into onZjAdClicked and onZjAdShow here,
 * which forward to the adapter.
 */
package com.zj.zjsdk.ks;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter2.NativeExpressListAdAdapter;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdListLoader extends NativeExpressListAdAdapter implements KsLoadManager.FeedAdListener {

    private static final String TAG = KsNativeAdListLoader.class.getSimpleName();
    private boolean loading;
    private int adNum = 1;

    public KsNativeAdListLoader(Activity activity, String posId, ZjNativeExpressAdListListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void loadAd(int adNum) {
        // The count goes straight to the scene builder with no range check.
        this.adNum = adNum;
        loading = true;
        try {
            // A non-numeric posId or a missing load manager throws here, and the catch reports it
            // as error 999995.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                    .adNum(this.adNum)
                    .build();
            KsAdSDK.getLoadManager().loadFeedAd(scene, KsNativeAdListLoader.this);

        } catch (Exception e) {
            onZjAdError(new ZjAdError(999995, "SDK加载广告出错！"));
        }

    }

    @Override
    public void onError(int code, String msg) {
        Log.d("main", "KsNative.onError=" + msg);
        ZjAdError error = new ZjAdError(code, msg);
        onZjAdError(error);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // A null or empty list (no fill) is reported as error 99999, as KsDrawAdLoader does.
        if (list == null || list.isEmpty()) {
            onZjAdError(new ZjAdError(99999, "广告数据为空"));
            return;
        }
        List<ZjNativeAd> nativeAdList = new ArrayList<>();
        for (KsFeedAd feedAd : list) {
            // The sound setting comes from isAutoPlay when the ads arrive, so setAutoPlay must be
            // called before loadAd to affect that load.
            feedAd.setVideoSoundEnable(isAutoPlay);//  true代表有声播放，false代表无声播放
            // Each wrapper holds this loader, so its clicks and shows are also reported through
            // this object.
            nativeAdList.add(new KsNativeAd(getActivity(), feedAd, this));
        }
        super.onZjAdLoaded();
        if (adListener != null) {
            adListener.onZjNativeExpressAd(nativeAdList);
        }
    }


    @Override
    public void onZjAdClicked() {
        super.onZjAdClicked();
    }

    @Override
    public void onZjAdShow() {
        super.onZjAdShow();
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        // Also stored in isAutoPlay, which onFeedAdLoad reads for every ad it wraps.
        this.isAutoPlay = autoPlay;
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }
}
