/*
 * Receives the error, click, exposure and show events of an express full-video feed.
 */
package com.zj.zjsdk.ad.express;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjExpressFullVideoFeedListener {
    void onZjAdError(ZjAdError error);

    void onADClicked();

    void onADExposed();

    void onAdShow();
}
