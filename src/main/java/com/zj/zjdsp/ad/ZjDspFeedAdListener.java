/*
 * Callbacks for a ZjDspFeedAd, each given the ad. render() itself calls the render fail and
 * succeed ones; show, click and dismiss follow the view's later events.
 */
package com.zj.zjdsp.ad;

import android.view.View;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspFeedAdListener {
    void onFeedAdShow(ZjDspFeedAd feedAd);

    void onFeedAdClicked(ZjDspFeedAd feedAd);

    void onFeedAdDismissed(ZjDspFeedAd feedAd);

    void onFeedAdError(ZjDspFeedAd feedAd, ZjDspAdError error);

    void onFeedAdRenderFail(ZjDspFeedAd feedAd, ZjDspAdError error);

    void onFeedAdRenderSucceed(ZjDspFeedAd feedAd, View adView);
}
