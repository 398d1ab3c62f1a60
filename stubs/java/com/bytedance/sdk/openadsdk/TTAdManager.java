/** Stand-in for the TT ad SDK's TTAdManager (stubs/, not the real SDK): hands out TTAdNative loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
