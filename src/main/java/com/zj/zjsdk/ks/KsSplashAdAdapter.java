package com.zj.zjsdk.ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter2.SplashAdAdapter;

public final class KsSplashAdAdapter extends SplashAdAdapter
        implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * The loaded ad's view, kept so showAd can place an ad fetched by fetchAdOnly.
     */
    private View splashView;

    public KsSplashAdAdapter(Activity activity, ZjSplashAdListener adListener, String posId, int fetchTimeOut) {
        super(activity, adListener, posId, fetchTimeOut);
    }

    /**
     * posId must parse as a long, or NumberFormatException escapes to the fetch caller. Reports
     * error 999988 when KsAdSDK has no load manager yet.
     */
    private void loadSplashAd() {
        KsScene scene = new KsScene.Builder(Long.parseLong(this.posId)).build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
            return;
        }
        super.onZjAdError(new ZjAdError(999988, "SDK初始化尚未完成！"));
    }

    @Override
    public final void fetchAdOnly() {
        super.fetchAdOnly();
        loadSplashAd();
    }

    @Override
    public final void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        loadSplashAd();
    }

    @Override
    public final void onAdClicked() {
        super.onZjAdClicked();
    }

    /**
     * End of display maps to tick-over, while onSkippedAd maps to dismissed.
     */
    @Override
    public final void onAdShowEnd() {
        super.onZjAdTickOver();
    }

    @Override
    public final void onAdShowError(int code, String message) {
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public final void onAdShowStart() {
        super.onZjAdShow();
    }

    @Override
    public final void onError(int code, String message) {
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public final void onRequestResult(int adNumber) {
    }

    @Override
    public final void onSkippedAd() {
        super.onZjAdDismissed();
    }

    /**
     * Loaded is reported before the view is attached. With a null container the view is built and
     * kept for showAd.
     */
    @Override
    public final void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
        super.onZjAdLoaded();
        View adView = splashScreenAd.getView(getActivity(), this);
        this.splashView = adView;
        if (this.container != null) {
            this.container.removeAllViews();
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.container.addView(adView);
        }
    }

    /**
     * This calls the parent fetchAndShowIn directly, not the override, so no new load starts here.
     * An ad already loaded is placed into the container; one still loading is placed on arrival.
     */
    @Override
    public final void showAd(ViewGroup container) {
        super.fetchAndShowIn(container);
        if (this.splashView != null && this.container != null) {
            this.container.removeAllViews();
            this.splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.container.addView(this.splashView);
        }
    }
}
