/*
 * Splash adapter that creates a Baidu SplashAd with itself as the listener and maps the SplashAd
 * events to the SplashAdAdapter callbacks. Creating the SplashAd starts the request. fetchAdOnly
 * passes a null container and fetchAndShowIn passes the given one, and each does so after its
 * base-class version runs.
 */
package com.zj.zjsdk.baidu;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter2.SplashAdAdapter;

public final class BaiduSplashAd extends SplashAdAdapter implements SplashLpCloseListener {

	public BaiduSplashAd(Activity activity, ZjSplashAdListener listener, String posId, int fetchDelay) {
		super(activity, listener, posId, fetchDelay);
	}

	private SplashAd splashAd;

	@Override
	public void fetchAdOnly() {
		super.fetchAdOnly();
		loadSplashAd(null);
	}

	@Override
	public void fetchAndShowIn(ViewGroup viewGroup) {
		super.fetchAndShowIn(viewGroup);
		loadSplashAd(viewGroup);
	}

	private void loadSplashAd(ViewGroup container) {
		// Constructing the SplashAd starts the request, and nothing else is called on splashAd
		// afterwards. Each call replaces the previous reference.
		splashAd = new SplashAd(this.getActivity(), container, this, this.posId, true,null);
	}

	@Override
	public void onADLoaded() {
		super.onZjAdLoaded();
	}

	@Override
	public void onAdClick() {
		super.onZjAdClicked();
	}

	@Override
	public void onAdDismissed() {
		super.onZjAdDismissed();
	}

	@Override
	public void onAdFailed(String message) {
		 super.onZjAdError(new ZjAdError(10000, message));
	}

	@Override
	public void onAdPresent() {
		super.onZjAdShow();
	}

	@Override
	public void onLpClosed() {
		
	}

	/**
	 * The SDK places a splash only in the container it is created with, so a fetch-only splash
	 * cannot be moved there; a new SplashAd is requested into the container.
	 */
	@Override
	public void showAd(ViewGroup container) {
		fetchAndShowIn(container);
	}



}
