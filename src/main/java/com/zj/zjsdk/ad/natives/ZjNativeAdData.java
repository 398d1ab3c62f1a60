/*
 * Wraps a NativeDataAdapter and forwards every call to it, so callers hold one type whatever
 * platform produced the ad data. Each method tolerates a null wrapped adapter. Getters then return
 * null for objects, 0 for numbers and false for isAppAd, and the void methods do nothing.
 */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.zjsdk.base.nativead.NativeDataAdapter;

import java.util.List;

public class ZjNativeAdData implements NativeDataAdapter {
    /**
     * The wrapped platform data. It may be null, and every method checks for that before
     * delegating.
     */
    private NativeDataAdapter dataAdapter;

    public ZjNativeAdData(NativeDataAdapter dataAdapter){
        // Only the reference is stored, so later changes to the wrapped object show through this
        // wrapper.
        this.dataAdapter = dataAdapter;
    }

    @Override
    public void setNativeAdEventListener(ZjNativeAdEventListener eventListener) {
        if(dataAdapter != null)dataAdapter.setNativeAdEventListener(eventListener);
    }

    @Override
    public String getTitle() {
        return dataAdapter==null?null:dataAdapter.getTitle();
    }

    @Override
    public String getDesc() {
        return dataAdapter==null?null:dataAdapter.getDesc();
    }

    @Override
    public String getIconUrl() {
        return dataAdapter==null?null:dataAdapter.getIconUrl();
    }

    @Override
    public String getImgUrl() {
        return dataAdapter==null?null:dataAdapter.getImgUrl();
    }

    @Override
    public List<String> getImgList() {
        return dataAdapter==null?null:dataAdapter.getImgList();
    }

    @Override
    public boolean isAppAd() {
        return dataAdapter != null && dataAdapter.isAppAd();
    }

    @Override
    public int getAppStatus() {
        return dataAdapter==null?0:dataAdapter.getAppStatus();
    }

    @Override
    public int getVideoDuration() {
        return dataAdapter==null?0:dataAdapter.getVideoDuration();
    }

    @Override
    public int getProgress() {
        return dataAdapter==null?0:dataAdapter.getProgress();

    }

    @Override
    public String getCTAText() {
        return dataAdapter==null?null:dataAdapter.getCTAText();
    }

    @Override
    public void bindAdToView(Context context, ZjNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickViews) {
        if (dataAdapter != null)
        this.dataAdapter.bindAdToView(context, container, layoutParams, clickViews);
    }

    @Override
    public void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener mediaListener) {
        if (dataAdapter != null)
        this.dataAdapter.bindMediaView(mediaView, mediaListener);
    }

    @Override
    public void destroy() {
        if (dataAdapter != null)
        this.dataAdapter.destroy();
    }

    /**
     *
     * @return 返回广告样式类型
     */
    @Override
    public int getAdPatternType() {
        return dataAdapter==null?0:dataAdapter.getAdPatternType();
    }

    /**
     *
     * @return 返回应用评分
     */
    @Override
    public int getAppScore() {
        return dataAdapter==null?0:dataAdapter.getAppScore();
    }

    /**
     *
     * @return 返回图片宽
     */
    @Override
    public int getPictureWidth() {
        return dataAdapter==null?0:dataAdapter.getPictureWidth();
    }

    /**
     * 返回图片高
     */
    @Override
    public int getPictureHeight() {
        return dataAdapter==null?0:dataAdapter.getPictureHeight();
    }

    /**
     *
     * @return 返回应用价格
     */
    @Override
    public double getAppPrice() {
        // The int literal 0 widens to 0.0 for the double return type.
        return dataAdapter==null?0:dataAdapter.getAppPrice();
    }

    /**
     *
     * @return 下载次数
     */
    @Override
    public long getDownloadCount() {
        // Likewise, 0 widens to 0L here.
        return dataAdapter==null?0:dataAdapter.getDownloadCount();
    }

    @Override
    public int getECPM() {
        return dataAdapter==null?0:dataAdapter.getECPM();
    }

    @Override
    public String getECPMLevel() {
        // getECPM falls back to 0, but this method falls back to null.
        return dataAdapter==null?null:dataAdapter.getECPMLevel();
    }

    @Override
    public void resume() {
        if (dataAdapter != null)
        this.dataAdapter.resume();
    }
}
