/** Stand-in for the Baidu ad SDK's BaiduNativeManager (stubs/, not the real SDK): loads one feed ad on the main looper. */
package com.baidu.mobad.feeds;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class BaiduNativeManager {
    private final String adId;

    public BaiduNativeManager(Context context, String adId) {
        this.adId = adId;
    }

    /** Posted: a nofill ad id gives onNativeFail(NO_AD); any other onNativeLoad with one ad for the ad id. */
    public void loadFeedAd(RequestParameters parameters, final NativeLoadListener listener) {
        StandIn.post(() -> {
            if (StandIn.noFill(adId)) {
                listener.onNativeFail(NativeErrorCode.NO_AD);
                return;
            }
            List<NativeResponse> responses = new ArrayList<>();
            responses.add(new XAdNativeResponse(adId));
            listener.onNativeLoad(responses);
        });
    }

    public interface NativeLoadListener {
        void onNativeLoad(List<NativeResponse> responses);

        void onNativeFail(NativeErrorCode errorCode);

        void onLoadFail(String code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
