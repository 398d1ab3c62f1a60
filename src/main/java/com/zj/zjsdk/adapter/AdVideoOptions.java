/*
 * Builds the video playback options that the ad adapters pass to the SDK. buildVideoOption feeds
 * the interstitial and full-screen adapters, and buildVideoOption2 feeds the native express
 * loaders. Both mute auto-play exactly when isAutoPlay is false and never mute the detail page,
 * and only the second one applies the duration bounds.
 */
package com.zj.zjsdk.adapter;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.express2.VideoOption2;

public final class AdVideoOptions {
    /**
     * Mutable statics shared by every adapter: buildVideoOption2 and
     * FullScreenVideoAdAdapter.loadAd read them at each call, so a change affects only loads
     * started afterwards.
     */
    public static int minVideoDuration = 10;
    public static int maxVideoDuration = 30;

    public static VideoOption buildVideoOption(boolean isAutoPlay) {
        // Muting is the inverse of isAutoPlay, so passing false (as the full-screen adapter does)
        // gives muted auto-play.
        return new VideoOption.Builder()
                .setAutoPlayMuted(!isAutoPlay) //自动播放时是否静音
                .setAutoPlayPolicy(defaultAutoPlayPolicy()) //什么网络自动播
                .setDetailPageMuted(false) //进入详情页时是否静音
                .build();
    }

    public static VideoOption2 buildVideoOption2(boolean isAutoPlay) {
        return new VideoOption2.Builder()
                .setAutoPlayMuted(!isAutoPlay)
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS)
                .setDetailPageMuted(false)
                .setMinVideoDuration(minVideoDuration)
                .setMaxVideoDuration(maxVideoDuration)
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS)
                .build();
    }

    public static int defaultAutoPlayPolicy() {
        return VideoOption.AutoPlayPolicy.ALWAYS;
    }
}
