/*
 * Native express adapter that requests a feed ad through BaiduNativeManager. On success it renders
 * the first response in a FeedNativeView placed in the base class's container. Load failures,
 * empty results and video download failures all go to onZjAdError with code 10000. After the view
 * is added, the response is registered on the container, so exposure and click events reach
 * onZjAdShow and onZjAdClicked. Privacy and permission events are only logged.
 */
package com.zj.zjsdk.baidu;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedNativeView;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter2.NativeExpressAdAdapter;

import java.util.List;

public class BaiduNativeAd extends NativeExpressAdAdapter implements BaiduNativeManager.NativeLoadListener{

	private static final String TAG = BaiduNativeAd.class.getSimpleName();

	private BaiduNativeManager nativeManager;
	private boolean loading;

	/**
	 * Holds the response currently shown. It is replaced on each successful load.
	 */
	NativeResponse nativeResponse;

	int width = 300;
	int height = 300;

	public BaiduNativeAd(Activity activity, String posId,
			ZjNativeExpressAdListener listener, ViewGroup container) {
		super(activity, posId, listener, container);
	}

	@Override
	public void loadAd() {
		loading = true;
		// The download confirm policy and the extras are fixed values, sent unchanged with every
		// load.
		RequestParameters parameters = new RequestParameters.Builder()
				.downloadAppConfirmPolicy(1)
				.addExtra("sex", "1")
				.addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3")
				.addExtra("page_title", "测试书名")
				.addExtra("page_content_id", "10930484090")
				.addExtra("page_content_category", "一级分类/二级分类")
				.addExtra("page_content_label", "标签1/标签2/标签3")
				.build();
		// A new manager is made on each call. The result arrives through the NativeLoadListener
		// methods below.
		nativeManager =  new BaiduNativeManager(this.getActivity(), this.posId);
		nativeManager.loadFeedAd(parameters, this);
	}

	@Override
	public void onLoadFail(String code, String message) {
		// The SDK code is kept by joining it into the message: code C with message M becomes
		// "C:M".
		super.onZjAdError(new ZjAdError(10000, code+":"+message));
	}

	@Override
	public void onLpClosed() {
		super.onZjAdClosed();
	}

	@Override
	public void onNativeFail(NativeErrorCode errorCode) {
		// The error code enters the message as text through string concatenation.
		super.onZjAdError(new ZjAdError(10000, "" + errorCode));
	}

	/**
	 * An empty result is reported as error 10000; otherwise only the first response is shown.
	 * The container is made visible and emptied so it holds just this ad.
	 */
	@Override
	public void onNativeLoad(List<NativeResponse> responses) {
		if (responses == null || responses.isEmpty()) {
			super.onZjAdError(new ZjAdError(10000, "广告数据为空"));
			return;
		}
		Log.d("main", "ZjBdNativeExpress.listsize="+responses.size());
		if(container.getVisibility() != View.VISIBLE){
			container.setVisibility(View.VISIBLE);
		}

		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}

		nativeResponse = responses.get(0);

		// Loaded is reported before the view is built and added. A listener reacting here sees the
		// container already emptied but not yet filled.
		super.onZjAdLoaded();

		FeedNativeView nativeView = new FeedNativeView(this.getActivity());


		// addView throws IllegalStateException for a view that already has a parent, so the view
		// is detached first.
		if (nativeView.getParent() != null) {
			ViewGroup parent = (ViewGroup) nativeView.getParent();
			parent.removeView(nativeView);
		}
		// The cast requires the SDK response to be an XAdNativeResponse. Any other NativeResponse
		// type throws ClassCastException here.
		nativeView.setAdData((XAdNativeResponse) nativeResponse);
		container.addView(nativeView);
		//register views
		nativeResponse.registerViewForInteraction(container,
				new NativeResponse.AdInteractionListener() {
					@Override
					public void onADExposed() {
						// The qualified super call reaches the adapter's onZjAdShow from inside
						// the anonymous listener.
						BaiduNativeAd.super.onZjAdShow();
					}

					@Override
					public void onADStatusChanged() {

					}

					@Override
					public void onAdClick() {
						BaiduNativeAd.super.onZjAdClicked();
					}

					@Override
					public void onAdUnionClick() {
						// Union clicks are logged but not reported as clicks.
						Log.i(TAG, "onADUnionClick");
					}

				});

		//set PrivacyListener

		nativeResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
			@Override
			public void onADPermissionClose() {
				Log.i(TAG, "onADPermissionClose");
			}

			@Override
			public void onADPermissionShow() {
				Log.i(TAG, "onADPermissionShow");
			}

			@Override
			public void onADPrivacyClick() {
				Log.i(TAG, "onADPrivacyClick");
			}
		});


	}

	@Override
	public void onVideoDownloadFailed() {
		super.onZjAdError(new ZjAdError(10000, "视频下载失败"));
	}

	/**
	 * A completed video download raises no callback.
	 */
	@Override
	public void onVideoDownloadSuccess() {

	}

	@Override
	public void setSize(ZjSize size) {
		super.setSize(size);
	}

}
