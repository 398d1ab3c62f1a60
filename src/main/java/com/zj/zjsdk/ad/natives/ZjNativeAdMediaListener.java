/*
 * Receives the playback events of a native ad's video, from init and loading through start, pause,
 * resume, stop and completion, plus its errors and clicks.
 */
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjNativeAdMediaListener {
    void onZjVideoInit();

    void onZjVideoLoading();

    void onZjVideoReady();

    void onZjVideoLoaded(int duration);

    void onZjVideoStart();

    void onZjVideoPause();

    void onZjVideoResume();

    void onZjVideoCompleted();

    void onZjVideoError(ZjAdError error);

    void onZjVideoStop();

    void onZjVideoClicked();
}
