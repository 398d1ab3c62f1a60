/*
 * Interstitial adapter that wraps a Baidu InterstitialAd and forwards its listener events to the
 * InterstitialAdAdapter callbacks. A new InterstitialAd is created on each loadAd. showAd shows
 * the ad at most once per load: a second attempt reports zjAdHasShown, and a call before the SDK
 * reports the ad ready reports zjAdNotLoaded. applyExtras maps the "scale" extra to a width and
 * height pair.
 */
package com.zj.zjsdk.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.adapter2.InterstitialAdAdapter;

import org.json.JSONObject;

public class BaiduInterstitialAd extends InterstitialAdAdapter implements InterstitialAdListener,ExtraParamsSetter {
    private static final String TAG = BaiduInterstitialAd.class.getSimpleName();
    private boolean adLoaded;
    /**
     * Reset by loadAd and set on the first show, so each loaded ad is shown at most once.
     */
    private boolean shown;
    private InterstitialAd ad;
    private float width = 300;
    private float height = 300;
    
    public BaiduInterstitialAd(final Activity activity,
            final String posId, ZjInterstitialAdListener listener) { 
    	
    	super(activity, posId, listener);
    	
    }
    
	@Override
    public void loadAd() {
		Log.d("main", "loadAd,posId="+posId);
		// A fresh InterstitialAd on every call replaces any previous ad and its listener. shown is
		// reset so the new ad can be shown.
		ad 	= new InterstitialAd(this.getActivity(), this.posId);
		ad.setListener(this);
        adLoaded = false;
        shown = false;
        ad.loadAd();

    }

    @Override
    public void showAd() {
        // Shows on the Activity given at construction.
        showAd(getActivity());
    }

    @Override
    public void showAd(Activity activity) {
        // Readiness is asked of the SDK. ad is null before the first loadAd, which also leads to
        // zjAdNotLoaded.
        if (ad != null && ad.isAdReady()) {
            if (!shown) {
                shown = true;
                ad.showAd(activity);
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void showAsPopup() {
        showAd();
    }
    
    @Override
    public void onAdClick(InterstitialAd interstitialAd) {
    	  super.onZjAdClicked();
    }

    @Override
    public void onAdDismissed() {
    	super.onZjAdClosed();
    	Log.d("main", "onAdDismissed");
    }

    @Override
    public void onAdFailed(String message) {
    	 super.onZjAdError(new ZjAdError(10000, message));
         Log.d("main", "onAdFailed");
    }

    @Override
    public void onAdPresent() {
    	super.onZjAdShow();
        Log.d("main", "onAdPresent");
    }

    @Override
    public void onAdReady() {
    	super.onZjAdLoaded();
    	Log.d("main", "onAdReady");
    }

    //扩展参数
	@Override
	public void applyExtras(JSONObject params) {
		this.params = params;
	 	//倍率
	 	 try{
	 		 // getString throws when "scale" is absent, and the catch leaves the previous size in
	 		 // place. "3:2" gives 450x300, "2:3" gives 300x450, and any other value resets the
	 		 // size to 300x300.
	 		 String scale = this.params.getString("scale");
	 		 if(scale.equals("2:3")){
	 			this.width = 300;
	 			this.height = 450;
	 		 }else if(scale.equals("3:2")){
	 			this.width = 450;
	 			this.height = 300;
	 		 }else{
	 			this.width = 300;
	 			this.height = 300;
	 		 }
	 		Log.i(TAG, "setExtendParams");
	 	 }catch(Exception e){}
	}
    
}
