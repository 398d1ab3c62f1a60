/*
 * Initializes the KsAdSDK from the "appId" in its JSON config, and isAvailable runs that
 * initialization and returns its result.
 */
package com.zj.zjsdk.ks;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.zj.zjsdk.adapter.GdtSdkInitializer;
import com.zj.zjsdk.adapter2.AdSourceBase;

import org.json.JSONObject;

public final class KsSdkInitAdapter extends AdSourceBase {
    private static final String TAG = GdtSdkInitializer.class.getSimpleName();

    public KsSdkInitAdapter(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public final boolean isAvailable() {
        // Returns false without a config or Context, before touching the SDK.
        if ((this.json == null) || (getContext() == null)) {
            return false;
        }
        try {
            // getString throws when appId is missing, which is caught and yields false.
            String appId = this.json.getString("appId");
            Log.d("main", "ZjKsSdkInitAdapter.objAppId=" + appId);
            if (appId != null) {
                // Built with notifications and debug mode on.
                return KsAdSDK.init(getContext(),
                        new SdkConfig.Builder().appId(appId).showNotification(true).debug(true).build());
            }
        } catch (Exception e) {
            Log.d("main", "ZjKsSdkInitAdapter.e=" + e.toString());
        }
        return false;
    }
}
