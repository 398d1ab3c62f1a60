/** Stand-in for the TT ad SDK's TTNativeAd (stubs/, not the real SDK): base of the draw feed ad, holds its listener type. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeAd {
    TTNativeAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
