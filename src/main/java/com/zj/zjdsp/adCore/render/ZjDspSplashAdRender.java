/*
 * Builds a full-screen style splash ad with a countdown skip button. render inflates the layout,
 * loads the item's image and routes image and skip clicks to this object. show attaches the view,
 * tells the listener, starts a timer of the item's valid_duration seconds and reports a show.
 * Clicking the image or skip cancels the timer and detaches the view. If the timer runs out
 * instead, the listener gets a tick-over and a finish event is reported, but the view stays
 * attached.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

public class ZjDspSplashAdRender extends ZjDspAdRender {

    ZjDspSplashAdListener adListener;
    NetImageView imageView;
    TextView skipButton;
    /**
     * Set only by countDown, so it stays null until show has run.
     */
    CountDownTimer timer;

    public ZjDspSplashAdRender(ZjDspAdItemData itemData, WeakReference<Activity> activity, ZjDspSplashAdListener adListener) {
        super(itemData, activity);
        this.adListener = adListener;
    }

    @Override
    public void render(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        adView = inflater.inflate(R.layout.zj_dsp_ad_splash_view,null);
        imageView = adView.findViewById(R.id.zj_image_ad);
        imageView.setImageURL(adItemData.image);
        imageView.setOnClickListener(this);
        skipButton = adView.findViewById(R.id.zj_button_skip);
        skipButton.setOnClickListener(this);
    }

    public void show(ViewGroup viewGroup) {
        viewGroup.addView(getAdView());
        if(adListener!=null) {
            adListener.onSplashAdShow();
        }
        // Starts the countdown (the item's valid_duration) only when shown.
        countDown();
        ZjDspReport.eventReport(adItemData,ZjDspReport.Event_Show);
    }

    @Override
    public void adStateChanged(String stateMsg) {

    }

    public void countDown(){ //开启定时器,valid_duration 秒 ；且，每1秒响应一次
        // Ticks every 1000 ms. The label uses integer division, so 3999 ms remaining shows "3s".
        timer = new CountDownTimer(adItemData.valid_duration * 1000L,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                skipButton.setText("跳过 "+millisUntilFinished/1000+"s");
            }
            @Override
            public void onFinish() {
                skipButton.setText("跳过");
                //倒计时结束,通知监听器并上报
                tickOver();
            }
        }.start();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancelling first keeps onFinish, and with it tickOver, from firing after the splash has
        // already been dismissed by a click. The null check covers a click that comes before show.
        if(timer != null) timer.cancel();
        if(id == R.id.zj_image_ad) {
            executeClickAction();
            if(adListener!=null) {
                adListener.onSplashAdClicked();
            }
        }else if(id==R.id.zj_button_skip){
            // Skip is reported as a close event with the remark "Skip", while a timeout is
            // reported as a finish event with "TickOver".
            ZjDspReport.eventReport(adItemData,ZjDspReport.EVENT_Close,"Skip");
            if(adListener!=null) {
                adListener.onSplashAdSkip();
            }
        }
        // Both clickable views reach this, so an image click and a skip both dismiss the splash.
        closeSplashView();
    }

    /**
     * Runs only from the timer's onFinish. It notifies and reports but does not remove the view or
     * call onSplashAdDismissed.
     */
    private void tickOver(){
        if(adListener!=null) {
            adListener.onSplashAdTickOver();
        }
        ZjDspReport.eventReport(adItemData,ZjDspReport.EVENT_Finish,"TickOver");
    }

    /**
     * Detaches the view only when its parent is a ViewGroup, then always sends
     * onSplashAdDismissed.
     */
    private void closeSplashView(){
        ViewParent viewParent = adView.getParent();
        if(viewParent instanceof ViewGroup){
            ((ViewGroup) viewParent).removeView(adView);
        }
        if(adListener!=null) {
            adListener.onSplashAdDismissed();
        }
    }
}
