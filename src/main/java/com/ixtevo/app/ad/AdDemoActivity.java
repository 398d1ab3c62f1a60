/*
 * Lists ad formats as AdItemView rows built from getAdDataList(). Rows with an id above 10 call
 * back into the click listener here, which picks a loader by id. Each loader builds an SDK ad with
 * an inline listener. Every loader except the banner shows the shared progress dialog while
 * waiting and hides it on load or error. Banner ads render into bannerContainer, and native
 * express ads into a tagged FrameLayout inserted among the rows. Rows with lower ids are launched
 * as their own activities by AdItemView.
 */
package com.ixtevo.app.ad;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtevo.app.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSize;

import java.util.ArrayList;
import java.util.List;

public class AdDemoActivity extends AppCompatActivity {
    private LinearLayout adList;
    private ProgressDialog progressDialog;
    private FrameLayout bannerContainer;
    /**
     * This tag links addContainer() to showNativeExpressAd(), so both must use the same value.
     */
    private final String expressContainerTag = "ExpressContainer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_demo);

        bannerContainer = findViewById(R.id.bannerContainer);

        List<AdData> adDataList = getAdDataList();

        adList = findViewById(R.id.adList);
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中");

        // Only ids above 10 reach this listener, because AdItemView launches the rest. Cases 11 to
        // 15 must therefore match the ids in getAdDataList(), and any other id above 10 just gets
        // a toast.
        AdItemView.AdClickListener adClickListener = adData -> {
            switch (adData.id) {
                case 12:
                    showBannerAd(adData.adId);
                    break;
                case 11:
                    showInterstitialAd(adData.adId);
                    break;
                case 13:
                    showNativeExpressAd(adData.adId);
                    break;
                case 15:
                    showFullScreenVideoAd(adData.adId);
                    break;
                case 14:
                    showRewardVideoAd(adData.adId);
                    break;
                default:
                    Toast.makeText(this, "未知id:" + adData.id, Toast.LENGTH_SHORT).show();
                    break;
            }
        };

        // Rows appear in list order, and each one gets the same listener.
        for (AdData adData : adDataList) {
            AdItemView adItemView = new AdItemView(this);
            adItemView.setData(adData);
            adItemView.setOnClickListener(adClickListener);
            adList.addView(adItemView);
        }

        // Runs after the rows exist because addContainer() inserts at child index 3. If adList
        // starts empty, the container lands after the third row (id 2) and before the fourth (id
        // 15). Adding at an index past the current child count throws.
        addContainer();
    }

    private void addContainer() {
        FrameLayout frameLayout = new FrameLayout(this);
        // Height wraps content, so the container takes no space until an ad is added to it.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
        frameLayout.setTag(expressContainerTag);
        adList.addView(frameLayout, 3);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here because the callbacks only hide() it, and a dialog left showing would
        // outlive the activity's window.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Ids above 10 are shown in place and carry an empty class name; ids 1, 2 and 4 name the
     * activity that AdItemView starts.
     */
    private List<AdData> getAdDataList() {
        List<AdData> list = new ArrayList<>();
        list.add(new AdData(1, "开屏广告", DemoSplashActivity.class.getName(), "YOUR_SPLASH_AD_ID"));
        list.add(new AdData(14, "激励视频", "", "YOUR_REWARD_VIDEO_AD_ID"));
        list.add(new AdData(2, "原生广告", DemoNativeActivity.class.getName(), "YOUR_NATIVE_AD_ID"));
        list.add(new AdData(15, "全屏视频", "", "YOUR_FULL_SCREEN_VIDEO_AD_ID"));
        list.add(new AdData(4, "视频流", DemoExpressFeedFullVideoActivity.class.getName(), "YOUR_FEED_FULL_VIDEO_AD_ID"));
        list.add(new AdData(11, "插屏广告", "", "YOUR_INTERSTITIAL_AD_ID"));
        list.add(new AdData(12, "Banner位广告", "", "YOUR_BANNER_AD_ID"));
        list.add(new AdData(13, "信息流", "", "YOUR_NATIVE_EXPRESS_AD_ID"));
        return list;
    }

    /**
     * Kept in a field so the listener can call showAd(). It is assigned from the constructor's
     * result before loadAd() is called.
     */
    ZjInterstitialAd zjInterstitialAd;

    private void showInterstitialAd(String adId) {
        //Demo code
        progressDialog.show();
        zjInterstitialAd = new ZjInterstitialAd(this, adId, new ZjInterstitialAdListener() {
            @Override
            public void onZjAdLoaded() {
                // Both load and error hide the dialog, and a successful load also shows the ad at
                // once.
                progressDialog.hide();
                zjInterstitialAd.showAd();
            }

            @Override
            public void onZjAdShow() {

            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                progressDialog.hide();
            }

            @Override
            public void onZjAdClicked() {

            }

            @Override
            public void onZjAdClosed() {

            }
        });
        zjInterstitialAd.loadAd();
    }

    private void showBannerAd(String adId) {
        //Demo code
        bannerContainer.setVisibility(View.VISIBLE);
        ZjBannerAd bannerAd = new ZjBannerAd(this, adId, new ZjBannerAdListener() {
            @Override
            public void onZjAdLoaded() {

            }

            @Override
            public void onZjAdShow() {

            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {

            }

            @Override
            public void onZjAdClicked() {

            }

            @Override
            public void onZjAdClosed() {
                bannerContainer.setVisibility(View.GONE);
            }
        });
        bannerAd.setBannerContainer(bannerContainer);
        bannerAd.loadAD();
    }

    private void showNativeExpressAd(String adId) {
        //Demo code
        FrameLayout frameLayout = adList.findViewWithTag(expressContainerTag);
        // If the tagged container is missing, nothing loads and no dialog is shown.
        if (frameLayout == null) {
            return;
        }
        progressDialog.show();

        ZjNativeExpressAd zjNativeExpressAd = new ZjNativeExpressAd(this, adId, new ZjNativeExpressAdListener() {
            @Override
            public void onZjAdLoaded() {
                progressDialog.hide();
            }

            @Override
            public void onZjAdShow() {

            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                progressDialog.hide();
            }

            @Override
            public void onZjAdClicked() {

            }

            @Override
            public void onZjAdClosed() {

            }
        }, frameLayout);
        // The width is the full screen width in dp, set before loadAd().
        zjNativeExpressAd.setSize(new ZjSize(getScreenWidthDp(), 0));
        zjNativeExpressAd.loadAd();
    }

    ZjRewardVideoAd zjRewardVideoAd;

    private void showRewardVideoAd(String adId) {
        //Demo code
        progressDialog.show();
        zjRewardVideoAd = new ZjRewardVideoAd(this, adId, new ZjRewardVideoAdListener() {
            @Override
            public void onZjAdLoaded(String tradeNo) {
                progressDialog.hide();
                // showAD() takes the activity to present from. It runs only in the load callback,
                // after the field has been assigned.
                zjRewardVideoAd.showAD(AdDemoActivity.this);
            }

            @Override
            public void onZjAdShow() {

            }


            @Override
            public void onZjAdExpose() {

            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                progressDialog.hide();
            }

            @Override
            public void onZjAdShowError(ZjAdError zjAdError) {
                progressDialog.hide();
            }

            @Override
            public void onZjAdReward(String tradeNo) {
                // Only the reward callback gives the user feedback; the other callbacks are empty.
                Toast.makeText(AdDemoActivity.this, "获得激励视频奖励", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onZjAdVideoCached() {

            }

            @Override
            public void onZjAdVideoComplete() {

            }

            @Override
            public void onZjAdClose() {

            }

            @Override
            public void onZjAdClick() {

            }

            @Override
            public void onZjAdTradeId(String adId, String tradeId, boolean isClicked) {

            }
        });
        // All reward parameters are set before loadAd() is called.
        zjRewardVideoAd.setUserId("app_userID123456");
        zjRewardVideoAd.setRewardName("积分奖励");
        zjRewardVideoAd.setRewardAmount(10);
        zjRewardVideoAd.setExtra("TEST");
        zjRewardVideoAd.loadAd();
    }

    ZjFullScreenVideoAd zjFullScreenVideoAd;

    private void showFullScreenVideoAd(String adId) {
        //Demo code
        progressDialog.show();
        // This ad is shown on onZjAdVideoCached rather than onZjAdLoaded, so the dialog stays up
        // until the video is cached or an error arrives.
        zjFullScreenVideoAd = new ZjFullScreenVideoAd(this, adId, new ZjFullScreenVideoAdListener() {
            @Override
            public void onZjAdLoaded() {

            }

            @Override
            public void onZjAdShow() {

            }

            @Override
            public void onZjAdVideoCached() {
                progressDialog.hide();
                zjFullScreenVideoAd.showAd();
            }

            @Override
            public void onZjAdVideoComplete() {

            }

            @Override
            public void onZjAdClicked() {

            }

            @Override
            public void onZjAdClosed() {

            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                progressDialog.hide();
            }
        });
        zjFullScreenVideoAd.loadAd();
    }

    private int getScreenWidthDp() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Converts pixels to dp by dividing by density and truncating. For example, 1080 px at
        // density 2.75 gives 392.7, which is returned as 392.
        return (int) ((float)displayMetrics.widthPixels / displayMetrics.density);
    }
}
