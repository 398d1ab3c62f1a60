/*
 * Requests a batch of template ads from the GDT SDK and returns them to a list listener as
 * ZjNativeAd objects. loadAd builds a new NativeExpressAD from the configured size and the shared
 * AdVideoOptions settings, then asks for adCount ads. The SDK answers through the
 * NativeExpressADListener methods on this same object. onADLoaded wraps each returned view in a
 * GdtNativeExpressAdView, which does its own rendering later. Render failures, exposures, clicks,
 * closes and no-fill errors go to the base adapter's onZj* callbacks.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter2.NativeExpressListAdAdapter;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeExpressAdListLoader extends NativeExpressListAdAdapter implements NativeExpressAD.NativeExpressADListener{

    private NativeExpressAD nativeAd;

    private int adCount = 1;

    private static final String TAG = GdtNativeExpressAdListLoader.class.getSimpleName();

    public GdtNativeExpressAdListLoader(Activity activity, String posId, ZjNativeExpressAdListListener listener){
        super(activity, posId, listener);
    }

    private boolean loading;

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        // isAutoPlay is the field loadAd reads when it builds the VideoOption, so this must be
        // called before loadAd to affect the next request.
        isAutoPlay = autoPlay;
    }

    @Override
    public void loadAd(int adCount) {
        this.adCount = adCount;

        loading = true;

        // Each dimension keeps its fixed default unless size gives a strictly positive value, so a
        // size of 0 by 300 keeps the default width and uses height 300.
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

        // Every call creates a fresh NativeExpressAD, so a new load replaces the previous
        // instance. Results arrive later through this object's listener methods.
        nativeAd = new NativeExpressAD(getActivity(), adSize, posId, this);

        VideoOption videoOption = AdVideoOptions.buildVideoOption(isAutoPlay);
        nativeAd.setVideoOption(videoOption);    // 广点通视频广告VideoOption设置
        nativeAd.setMinVideoDuration(AdVideoOptions.minVideoDuration);
        nativeAd.setMaxVideoDuration(AdVideoOptions.maxVideoDuration);
        nativeAd.setVideoPlayPolicy(AdVideoOptions.defaultAutoPlayPolicy());

        nativeAd.loadAD(this.adCount);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Views are wrapped one for one and in order, so the listener gets a list of the same
        // length as adList. The base loaded callback runs before the listener receives the ads.
        List<ZjNativeAd> ads = new ArrayList<>();
        for (NativeExpressADView adView : adList) {
            ads.add(new GdtNativeExpressAdView(getActivity(), adView));
        }
        super.onZjAdLoaded();
        if (adListener != null) {
            adListener.onZjNativeExpressAd(ads);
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
        // A close is handled only on a view that still has children: it is cleared, hidden and
        // reported. A repeated close on an already emptied view is not reported again.
        if (adView != null && adView.getChildCount() > 0) {
            adView.removeAllViews();
            adView.setVisibility(View.GONE);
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
}
