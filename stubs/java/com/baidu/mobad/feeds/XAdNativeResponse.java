/** Stand-in for the Baidu ad SDK's XAdNativeResponse (stubs/, not the real SDK): the feed ad that BaiduNativeManager loads. */
package com.baidu.mobad.feeds;

import android.view.View;

import standin.StandIn;

public class XAdNativeResponse implements NativeResponse {
    private final String adId;

    XAdNativeResponse(String adId) {
        this.adId = adId;
    }

    /** A click on the view gives onAdClick; onADExposed is posted on registering. */
    @Override
    public void registerViewForInteraction(View view, final AdInteractionListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        StandIn.post(() -> {
            listener.onADExposed();
        });
    }

    @Override
    public void setAdPrivacyListener(AdPrivacyListener listener) {
    }

    /** The ad id, which FeedNativeView shows. */
    @Override
    public String toString() {
        return adId;
    }
}
