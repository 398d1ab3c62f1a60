/**
 * Stand-in for the Kuaishou ad SDK's KsAdSDK (stubs/, not the real SDK): init records the app id and succeeds;
 * until then there is no load manager.
 */
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static String appId;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        appId = config.appId;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return appId == null ? null : LOAD_MANAGER;
    }
}
