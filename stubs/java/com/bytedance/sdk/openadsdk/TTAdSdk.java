/** Stand-in for the TT ad SDK's TTAdSdk (stubs/, not the real SDK): init records the config and succeeds. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    /** The config of the last init call, null until init is called. */
    static TTAdConfig config;

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
