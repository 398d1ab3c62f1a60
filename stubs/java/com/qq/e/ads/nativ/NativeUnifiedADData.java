/** Stand-in for the GDT ad SDK's NativeUnifiedADData (stubs/, not the real SDK). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zj.zjdsp.net.task.NetConfig;

import java.util.Arrays;
import java.util.List;

import standin.StandIn;

/**
 * A self-rendered video ad (pattern type 2) whose texts and image urls come from its ad id. Binding it to
 * views makes the click views report clicks and reports exposure; binding a MediaView puts the ad view in it
 * and plays the video callbacks.
 */
public class NativeUnifiedADData {
    private static final int VIDEO_DURATION_MS = 15000;

    private final String adId;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private boolean videoStarted;
    private boolean destroyed;

    NativeUnifiedADData(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return "gdt " + adId;
    }

    public String getDesc() {
        return "gdt ad " + adId;
    }

    public String getIconUrl() {
        return image("-icon");
    }

    public String getImgUrl() {
        return image("");
    }

    public List<String> getImgList() {
        return Arrays.asList(image("-1"), image("-2"), image("-3"));
    }

    /** An image address of its own (named per image), sent where the app's server setting points. */
    private String image(String name) {
        return NetConfig.url("http://img.example/files/ad.png?" + adId + name);
    }

    public String getCTAText() {
        return "Open";
    }

    public String getECPMLevel() {
        return "";
    }

    /** 2: a video ad. */
    public int getAdPatternType() {
        return 2;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public int getAppScore() {
        return 0;
    }

    public double getAppPrice() {
        return 0;
    }

    public long getDownloadCount() {
        return 0;
    }

    public int getECPM() {
        return 0;
    }

    public int getPictureWidth() {
        return 1280;
    }

    public int getPictureHeight() {
        return 720;
    }

    public int getVideoDuration() {
        return VIDEO_DURATION_MS;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /** Each click view reports a click; the exposure follows on the main looper. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clicked();
                        }
                    });
                }
            }
        }
        StandIn.post(() -> {
            if (!destroyed && eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    /** The ad view replaces the MediaView's children; the video plays unless the option says never (2). */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        this.mediaListener = listener;
        mediaView.removeAllViews();
        mediaView.addView(StandIn.adView(mediaView.getContext(), "gdt", adId, new Runnable() {
            @Override
            public void run() {
                if (mediaListener != null) {
                    mediaListener.onVideoClicked();
                }
                clicked();
            }
        }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandIn.post(() -> {
            if (!destroyed && mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoLoading();
                mediaListener.onVideoReady();
                mediaListener.onVideoLoaded(VIDEO_DURATION_MS);
            }
        });
        if (option == null || option.getAutoPlayPolicy() != 2) {
            startVideo();
        }
    }

    public void setVideoMute(boolean mute) {
    }

    /** Plays the bound video once: start, then completed. */
    public void startVideo() {
        if (mediaListener == null || videoStarted || destroyed) {
            return;
        }
        videoStarted = true;
        StandIn.post(() -> {
            if (!destroyed) {
                mediaListener.onVideoStart();
            }
        });
        StandIn.post(() -> {
            if (!destroyed) {
                mediaListener.onVideoCompleted();
            }
        });
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }

    private void clicked() {
        if (!destroyed && eventListener != null) {
            eventListener.onADClicked();
        }
    }
}
