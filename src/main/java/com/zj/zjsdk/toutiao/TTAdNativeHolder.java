/*
 * Lazily creates the TTAdNative used by the ad loaders, and only once SdkInitializer.initialized
 * is true. Each loader calls initAdNative again before requesting, so a holder built before SDK
 * setup can still succeed later; once set, adNative is reused.
 */
package com.zj.zjsdk.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class TTAdNativeHolder {
    public TTAdNative adNative;

    private TTAdNativeHolder(Activity activity) {
        initAdNative(activity);
    }

    public static TTAdNativeHolder create(Activity activity) {
        return new TTAdNativeHolder(activity);
    }

    public final boolean initAdNative(Activity activity) {
        if (adNative != null) {
            return true;
        }

        if (SdkInitializer.initialized) {
            adNative = TTAdSdk.getAdManager().createAdNative(activity);
            return adNative != null;
        }

        return false;
    }
}
