/*
 * Ad type names as plain strings; FeedFullVideo's value ("ExpressFullVideoFeed") differs from its
 * constant name, so compare against the value.
 */
package com.zj.zjdsp.adCore;

public interface ZjDspAdTypes {
    /// 开屏广告
    String Splash = "Splash";
    /// 插屏广告
    String Interstitial = "Interstitial";
    /// 激励视频广告
    String RewardVideo = "RewardVideo";
    /// 横幅广告
    String Banner = "Banner";
    /// 信息流广告
    String Feed = "Feed";
    /// 全屏视频广告
    String FeedFullVideo = "ExpressFullVideoFeed";
}
