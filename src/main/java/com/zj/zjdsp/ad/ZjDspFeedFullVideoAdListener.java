/*
 * interactionType is 4 for an app item and 2 otherwise; width and height echo the requested size,
 * 0 when unset.
 */
package com.zj.zjdsp.ad;

import android.view.View;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspFeedFullVideoAdListener {
    void onAdClicked(View view, int interactionType);

    void onAdShow(View view);

    void onRenderFail(View view, ZjDspAdError error);

    void onRenderSuccess(View view, float width, float height);
}
