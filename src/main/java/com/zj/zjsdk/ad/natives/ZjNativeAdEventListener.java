/*
 * Receives the shown, clicked, error and status-change events of one native ad.
 */
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjNativeAdEventListener {
    void onZjAdShown();

    void onZjAdClicked();

    void onZjAdError(ZjAdError error);

    void onZjAdStatusChanged();
}
