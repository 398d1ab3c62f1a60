/*
 * Starts the Mintegral SDK through MintegralManager, using the appId and appKey from the JSON
 * passed to the constructor.
 */
package com.zj.zjsdk.adapter.mintegral;

import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.adapter2.AdSourceBase;

import org.json.JSONObject;

public class MintegralSdkInitializer extends AdSourceBase {

    private static final String TAG = MintegralSdkInitializer.class.getSimpleName();
    public MintegralSdkInitializer(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public boolean isAvailable() {
        // Returns false when json or context is null, or when getString throws because a key is
        // missing. Otherwise it returns true as soon as init is started, before either callback
        // reports the outcome, and the callbacks only log.
        if(json == null || getContext() == null) return false;
        try {
            String appId = json.getString("appId");
            String appKey = json.getString("appKey");
            if(appId == null) return false;

            MintegralManager.SingletonHolder.INSTANCE.init(getContext(), appKey, appId, new MintegralManager.InitCallback() {
                @Override
                public void onInitSuccess() {
                    Log.e("SDKInitStatus", "onInitSuccess");
                }

                @Override
                public void onInitFail() {
                    Log.e("SDKInitStatus", "onInitFail");
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
