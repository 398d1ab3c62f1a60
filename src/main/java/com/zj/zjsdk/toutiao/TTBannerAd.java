/*
 * Loads a single express banner into the banner container and turns SDK callbacks into
 * BannerAdBase onZj* events. loadAD checks SDK readiness, builds a slot from the screen width and
 * half the configured height, and requests the banner with this object as the load listener. On
 * load it reports loaded, sets the slide interval, the listeners and the dislike callback, and
 * then renders. onRenderSuccess swaps the rendered view into the container, and a dislike
 * selection empties the container and reports close.
 */
package com.zj.zjsdk.toutiao;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adapter2.BannerAdBase;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.utils.DisplayUtils;

import java.util.List;

import org.json.JSONObject;

public class TTBannerAd extends BannerAdBase implements TTAdDislike.DislikeInteractionCallback,
        TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener
    , ExtraParamsSetter
{
    private static final String TAG = TTBannerAd.class.getSimpleName();
    private TTAdNativeHolder adNativeHolder;
    private TTNativeExpressAd ttExpressAd;
    // 广告请求的尺寸
    private float expressWidth = 600;
    /**
     * These defaults stay until applyExtras replaces them.
     */
    private float expressHeight = 300;
    private boolean carousel;
    private boolean closed = false;
    private long lastLoadTime = 0L;

    public TTBannerAd(Activity activity, String posId, ZjBannerAdListener listener) {
        this(activity, posId, listener, null);
    }

    public TTBannerAd(Activity activity, String posId, ZjBannerAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
        adNativeHolder = TTAdNativeHolder.create(activity);
    }

    @Override
    public void onSelected(int position, String value) {
        // 用户选择不喜欢原因后，移除广告展示
        bannerContainer.removeAllViews();
        onZjAdClosed();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {

    }

    @Override
    public void setRefresh(int interval) {
        super.setRefresh(interval); // 单位为秒
    }

    @Override
    public final void applyExtras(JSONObject extras) {
        // Fields are read in order and any failure, such as a missing key, is swallowed. Fields
        // read before the failure keep their new values and later ones keep their old ones:
        // {size_w: 720} alone sets width 720 and leaves height at 300.
        params = extras;
        try {
            expressWidth = params.getInt("size_w");
            expressHeight = params.getInt("size_h");
            carousel = params.getBoolean("isCarousel");
            Log.i(TAG, "setExtendParams");
        } catch (Exception e) {
        }
    }

    @Override
    public void loadAD() {
        // Without a banner container, no request is made and no callback is issued.
        if (bannerContainer != null) {
            if (!adNativeHolder.initAdNative(getActivity())) {
                super.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
                return;
            }
            // The accepted width is the screen width in dp and the height is half of
            // expressHeight, so the default 300 requests 150.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(DisplayUtils.getScreenWidthDp(getActivity()), expressHeight / 2)
                    .setImageAcceptedSize(640, 320)
                    .build();

            adNativeHolder.adNative.loadBannerExpressAd(adSlot, this);
        }
    }

    @Override
    public void onError(int code, String message) {
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            super.onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
            return;
        }
        // Loaded is reported before rendering, so a later render failure still arrives as an error
        // after it.
        onZjAdLoaded();
        ttExpressAd = ads.get(0);

        int interval = refreshInterval;
        // Intervals under 3 seconds are raised to 3 and then converted to milliseconds: a
        // refreshInterval of 0 gives 3000, and 30 gives 30000.
        if (interval < 3) interval = 3;
        ttExpressAd.setSlideIntervalTime(interval * 1000);

        ttExpressAd.setExpressInteractionListener(this);
        ttExpressAd.setDislikeCallback(getActivity(), this);


        lastLoadTime = System.currentTimeMillis();
        ttExpressAd.render();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        super.onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Replacing all children keeps only the newest rendered banner in the container.
        bannerContainer.removeAllViews();
        bannerContainer.addView(view);
    }

    @Override
    public void onAdClicked(View view, int type) {
        onZjAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        onZjAdShow();
    }
}
