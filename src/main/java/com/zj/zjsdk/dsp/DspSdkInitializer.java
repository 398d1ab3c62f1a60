/*
 * Decides whether the dsp ad source can be used, and sets up the dsp sdk as a side effect. It
 * reads appId from the configuration JSON and initialises the sdk when the sdk is not yet set up
 * or uses a different app id.
 */
package com.zj.zjsdk.dsp;

import android.content.Context;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjsdk.adapter2.AdSourceBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.json.JSONObject;

public final class DspSdkInitializer extends AdSourceBase {

    public DspSdkInitializer(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public final boolean isAvailable() {
        if (json == null || getContext() == null) return false;
        String appId;
        try {
            // getString throws when appId is missing, and the catch turns that into false.
            appId = json.getString("appId");
            if (appId == null) return false;

            // (re)initialise the dsp sdk when it is not yet set up or uses another app id
            if (!ZjDspSdk.hasInit() || !ZjDspSdk.appId().equals(appId)) {
                ZjSdkConfig config = ZjSdkConfig.instance();
                ZjDspSdk.init(getContext(), config.zj_appId, "2.3.1.0", appId);
            }

            return true;
        } catch (Exception e) {
        }

        return false;

    }

}
