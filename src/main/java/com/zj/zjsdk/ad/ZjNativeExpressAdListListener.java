/*
 * Receives a loaded list of native ads, or an error in place of them.
 */
package com.zj.zjsdk.ad;

import java.util.List;

public interface ZjNativeExpressAdListListener {
    void onZjNativeExpressAd(List<ZjNativeAd> ads);

    void onZjAdError(ZjAdError error);
}
