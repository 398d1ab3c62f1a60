/*
 * Requests a single native ad for the slot id from the intent and fills a fixed layout from the
 * returned data. The activity is its own load listener. On success it stores the data, fills the
 * views according to the ad's pattern type, then registers the clickable views and the event
 * listeners. For pattern type 2 it also binds a media view and listens to playback events. Status
 * callbacks are written to the log.
 */
package com.ixtevo.app.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtevo.app.R;
import com.squareup.picasso.Picasso;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdMediaListener;

import java.util.ArrayList;
import java.util.List;

public class DemoNativeActivity extends Activity implements ZjNativeAdListener
{

    private ZjNativeAdContainer nativeAdContainer;
    /**
     * Set only in onZjNativeAdLoaded; stays null until an ad arrives.
     */
    private ZjNativeAdData adData;
    private ZjNativeAd nativeAd;
    private TextView textView_title;
    private TextView textView_desc;

    private ImageView imgView_logo;
    private ImageView imgView_poster;
    private ImageView imgView_img1;
    private ImageView imgView_img2;
    private ImageView imgView_img3;

    private Button button_download;
    private ZjMediaView mediaView;
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_draw);
        String adId = getIntent().getStringExtra("zj_adId");
        nativeAdContainer = findViewById(R.id.nativeAdContainer);
        textView_title = findViewById(R.id.text_title);
        textView_desc = findViewById(R.id.text_desc);
        imgView_logo = findViewById(R.id.img_logo);
        imgView_poster = findViewById(R.id.img_poster);
        imgView_img1 = findViewById(R.id.img_1);
        imgView_img2 = findViewById(R.id.img_2);
        imgView_img3 = findViewById(R.id.img_3);
        button_download = findViewById(R.id.btn_download);
        mediaView = findViewById(R.id.ad_mediaView);
        // The slot id goes to the SDK unchecked; everything after this call is driven by
        // onZjNativeAdLoaded or onZjAdError.
        nativeAd = new ZjNativeAd(this, adId, this);
        nativeAd.loadAd();
    }

    private void renderAdUi(ZjNativeAdData nativeAdData) {

        // The pattern type selects which views get content; a type outside 1 to 4 leaves every
        // view as the layout defined it.
        int patternType = nativeAdData.getAdPatternType();
        Log.e(TAG, "on renderAdUi...patternType = " + patternType);
        switch (patternType) {
            case 1:
            // Types 1 and 2 share this branch: the icon goes to the logo view and the main image
            // to the poster. Picasso loads both asynchronously.
            case 2:
                //加载标题和描述
                Picasso.get().load(nativeAdData.getIconUrl()).into(imgView_logo);

                //图片广告
                Picasso.get().load(nativeAdData.getImgUrl()).into(imgView_poster);
                textView_title.setText(nativeAdData.getTitle());
                textView_desc.setText(nativeAdData.getDesc());
                break;
            case 3:
                //加载标题和描述
                Picasso.get().load(nativeAdData.getImgList().get(0)).into(imgView_img1);
                Picasso.get().load(nativeAdData.getImgList().get(1)).into(imgView_img2);
                Picasso.get().load(nativeAdData.getImgList().get(2)).into(imgView_img3);

                textView_title.setText(nativeAdData.getTitle());
                textView_desc.setText(nativeAdData.getDesc());
                break;
            case 4:
                //加载标题和描述
                Picasso.get().load(nativeAdData.getImgUrl()).into(imgView_logo);
                // Type 4 puts its single image in the logo slot and removes the poster from
                // layout, so no empty poster area is left.
                imgView_poster.setImageBitmap(null);
                imgView_poster.setVisibility(View.GONE);

                textView_title.setText(nativeAdData.getTitle());
                textView_desc.setText(nativeAdData.getDesc());
                break;
            default:
                break;
        }
    }

    private void bindAdEvent(ZjNativeAdData nativeAdData)
    {
        //注册广告交互事件
        List<View> clickList = new ArrayList<>();
        // The download button is clickable for every pattern type; the image views are added below
        // according to type.
        clickList.add(button_download);
        // Types 1 and 4 register the view that shows the ad image: the poster, or for type 4 the
        // logo. Every other type registers the three small images.
        if (nativeAdData.getAdPatternType() == 1 || nativeAdData.getAdPatternType() == 4) {
            clickList.add(nativeAdData.getAdPatternType() == 4 ? imgView_logo : imgView_poster);
        } else {
            clickList.add(imgView_img1);
            clickList.add(imgView_img2);
            clickList.add(imgView_img3);
        }
        // The click list is complete before binding, so the container is bound with every
        // clickable view at once.
        nativeAdData.bindAdToView(this, nativeAdContainer, null, clickList);
        // Shown, clicked and status changes only log, and errors go to showError.
        nativeAdData.setNativeAdEventListener(new ZjNativeAdEventListener()
        {
            @Override
            public void onZjAdShown()
            {
                showStatus("onZjAdShown");
            }

            @Override
            public void onZjAdClicked()
            {
                showStatus("onZjAdClicked");
            }

            @Override
            public void onZjAdError(ZjAdError error)
            {
                showError("onZjAdError", error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onZjAdStatusChanged()
            {
                showStatus("onZjAdStatusChanged");
            }
        });
        //判断广告是否为视频广告
        if (nativeAdData.getAdPatternType() == 2)
        {
            //绑定媒体播放区域
            nativeAdData.bindMediaView(mediaView, new ZjNativeAdMediaListener()
            {
                // Only pattern type 2 reaches here. Every playback callback logs its own name
                // through showStatus, and video errors go to showError.
                @Override
                public void onZjVideoInit()
                {
                    showStatus("onZjVideoInit");
                }

                @Override
                public void onZjVideoLoading()
                {
                    showStatus("onZjVideoLoading");
                }

                @Override
                public void onZjVideoReady()
                {
                    showStatus("onZjVideoReady");
                }

                @Override
                public void onZjVideoLoaded(int videoDuration)
                {
                    showStatus("onZjVideoLoaded");
                }

                @Override
                public void onZjVideoStart()
                {
                    showStatus("onZjVideoStart");
                }

                @Override
                public void onZjVideoPause()
                {
                    showStatus("onZjVideoPause");
                }

                @Override
                public void onZjVideoResume()
                {
                    showStatus("onZjVideoResume");
                }

                @Override
                public void onZjVideoCompleted()
                {
                    showStatus("onZjVideoCompleted");
                }

                @Override
                public void onZjVideoError(ZjAdError error)
                {
                    showError("onZjAdError", error.getErrorCode(), error.getErrorMsg());
                }

                @Override
                public void onZjVideoStop()
                {
                    showStatus("onZjVideoStop");
                }

                @Override
                public void onZjVideoClicked()
                {
                    showStatus("onZjVideoClicked");
                }
            });
        }
    }

    @Override
    public void onZjNativeAdLoaded(ZjNativeAdData nativeAdData)
    {
        // Views are filled before events are bound, so the bound views already show the ad's
        // content.
        adData = nativeAdData;
        renderAdUi(adData);
        bindAdEvent(adData);
        showStatus("onZjNativeAdLoaded");
    }


    @Override
    public void onZjAdError(ZjAdError error)
    {
        // A load failure only goes to showError; the activity stays open with the layout's default
        // views.
        showError("onZjAdError", error.getErrorCode(), error.getErrorMsg());
    }
    private void showError(final String action, final int code, final String error)
    {
    }
    private void showStatus(final String msg)
    {
        // Logs at info level under the class-name tag.
        Log.i(TAG,msg);
    }
}
