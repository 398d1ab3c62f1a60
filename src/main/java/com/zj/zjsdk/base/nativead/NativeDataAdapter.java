/*
 * A platform-neutral view of one self-rendered native ad. It gives text, image, app-download and
 * price fields for the app's own layout, and binds the ad to a container and a media view. Events
 * arrive through the event and media listeners set here.
 */
package com.zj.zjsdk.base.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdMediaListener;

import java.util.List;

/**
 * The data of one self-rendered native ad, as a platform gives it.
 */
public interface NativeDataAdapter {
    void setNativeAdEventListener(ZjNativeAdEventListener eventListener);

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    boolean isAppAd();

    int getAppStatus();

    int getVideoDuration();

    int getProgress();

    String getCTAText();

    /**
     * clickViews are the views inside the container that the ad is bound to together with the
     * container.
     */
    void bindAdToView(Context context, ZjNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickViews);

    void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener mediaListener);

    void destroy();

    int getAdPatternType();

    int getAppScore();

    int getPictureWidth();

    int getPictureHeight();

    double getAppPrice();

    long getDownloadCount();

    int getECPM();

    String getECPMLevel();

    void resume();
}
