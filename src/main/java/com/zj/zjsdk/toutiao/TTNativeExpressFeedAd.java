/*
 * Loads one native express feed ad into the container given at construction. loadAd empties the
 * container, checks SDK readiness and requests one ad of width 350. The load callback reports
 * loaded, attaches the interaction and dislike listeners and renders, and onRenderSuccess puts the
 * rendered view into the container. Errors, clicks, shows and a dislike selection are forwarded as
 * onZj* events, and a dislike also empties the container.
 */
package com.zj.zjsdk.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter2.NativeExpressAdAdapter;

import java.util.List;

public class TTNativeExpressFeedAd extends NativeExpressAdAdapter implements
        TTAdDislike.DislikeInteractionCallback,
        TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener {
    private static final String TAG = TTNativeExpressFeedAd.class.getSimpleName();
    private TTAdNativeHolder adNativeHolder;
    private TTNativeExpressAd expressAd;
    private long loadTime;

    public TTNativeExpressFeedAd(Activity activity, String posId, ZjNativeExpressAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
        adNativeHolder = TTAdNativeHolder.create(activity);
    }

    /**
     * Does nothing when container is null or already empty.
     */
    private void clearContainer() {
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    @Override
    public void loadAd() {
        // The container is cleared first, so the previous ad disappears even when the request then
        // fails.
        clearContainer();
        // If the SDK is not ready, error 999985 is reported and nothing is requested.
        if (!adNativeHolder.initAdNative(getActivity())) {
            onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 0)
                .build();

        adNativeHolder.adNative.loadNativeExpressAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        // Load errors also clear the container; render failures in onRenderFail leave it as it is.
        clearContainer();
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty result is reported as error 99879.
        if (ads == null || ads.size() == 0) {
            onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
            return;
        }
        // Loaded is reported before rendering, so render success or failure follows it.
        onZjAdLoaded();
        expressAd = ads.get(0);
        expressAd.setExpressInteractionListener(this);
        expressAd.setDislikeCallback(getActivity(), this);

        loadTime = System.currentTimeMillis();
        expressAd.render();
    }

    @Override
    public void onRefuse() {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Only the newly rendered view stays in the container.
        clearContainer();
        container.addView(view);
    }

    @Override
    public void onAdClicked(View view, int type) {
        onZjAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        onZjAdShow();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelected(int position, String value) {
        // Choosing a dislike reason removes the ad and reports it closed; onCancel and onRefuse
        // leave it in place.
        clearContainer();
        onZjAdClosed();
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }
}
