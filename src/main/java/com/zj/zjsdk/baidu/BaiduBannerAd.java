/*
 * Banner adapter that adds a Baidu AdView at the top of the base class's bannerContainer and
 * relays the AdView's listener events to the BannerAdBase callbacks. The banner height follows a
 * width:height ratio, which is 20:3 by default or the size_w and size_h given through applyExtras.
 * applyExtras must run before loadAD for the ratio to affect the layout.
 */
package com.zj.zjsdk.baidu;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adapter2.BannerAdBase;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;

import org.json.JSONObject;

public class BaiduBannerAd extends BannerAdBase implements  AdViewListener,ExtraParamsSetter {
	
	private static final String TAG = BaiduBannerAd.class.getSimpleName();
	/**
	 * These are ratio parts, not pixels. With the defaults, a 1080-pixel width gives a height of 3
	 * / 20 * 1080 = 162.
	 */
	private float sizeW =20;
	private float sizeH =3;
	public BaiduBannerAd(Activity activity, String posId,
			ZjBannerAdListener listener,ViewGroup container) { 
		super(activity, posId, listener, container);
	}
	
	public BaiduBannerAd(Activity activity, String posId, ZjBannerAdListener listener) {
        this(activity, posId, listener, null);
    }
	
	@Override
	public void loadAD() {
		// With no container, no AdView is created, no request is made and no callback fires.
		if(bannerContainer != null){
			AdView adView = new AdView(this.getActivity(), this.posId);
			adView.setListener(this);
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager)this.getActivity().getSystemService(Activity.WINDOW_SERVICE); 
			wm.getDefaultDisplay().getMetrics(metrics);
			//取最小值 w
			int w = Math.min(metrics.widthPixels, metrics.heightPixels);
			// Using the shorter screen side keeps the banner no wider than the screen in either
			// orientation. The division is in float before the cast: with size_w 640 and size_h
			// 100 on a 1080x2340 screen, w is 1080 and h is (int)(100 / 640 * 1080) = 168.
			int h = (int) (sizeH / sizeW * w);
			RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(w,h);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			bannerContainer.addView(adView,layoutParams);
		}
		
	}

	@Override
	public void onAdReady(AdView adView) {
		 super.onZjAdLoaded(); 
	}

	@Override
	public void onAdShow(JSONObject info) {
		 super.onZjAdShow(); 
	}

	/**
	 * Rotation to a new creative raises no callback.
	 */
	@Override
	public void onAdSwitch() {
		 
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setRefresh(int interval) {
		super.setRefresh(interval);
	}

    @Override
    public void onAdFailed(String message) {
    	  // Every Baidu failure message is reported under the fixed code 10000.
    	  super.onZjAdError(new ZjAdError(10000, message));
    }

	@Override
	public void onAdClick(JSONObject info) {
		 super.onZjAdClicked();
	}

	@Override
	public void onAdClose(JSONObject info) {
		super.onZjAdClosed();
	}

	/**
	 * Reads integer size_w and size_h. Any exception is ignored, and the ratio changes only when
	 * both are read.
	 */
	@Override
	public void applyExtras(JSONObject params) {
		this.params = params;
		try{
	 		int w = this.params.getInt("size_w");
	 		this.sizeH = this.params.getInt("size_h");
	 		this.sizeW = w;
	 		Log.i(TAG, "setExtendParams");
		}catch(Exception e){}
	}

	
	
}
