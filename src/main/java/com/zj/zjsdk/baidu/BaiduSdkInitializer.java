/*
 * Ad source initializer that registers the app id from its JSON config with the Baidu SDK.
 * isAvailable both performs this setup and reports whether it succeeded.
 */
package com.zj.zjsdk.baidu;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.AdView;
import com.zj.zjsdk.adapter.GdtSdkInitializer;
import com.zj.zjsdk.adapter2.AdSourceBase;

import org.json.JSONObject;

public final class BaiduSdkInitializer extends AdSourceBase{
    private static final String TAG = GdtSdkInitializer.class.getSimpleName();

    public BaiduSdkInitializer(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean isAvailable() {
        // Without config or a Context there is nothing to register, so the source reports itself
        // unavailable.
        if ((this.json == null) || (getContext() == null)) {
            return false;
        }
        try {
            // getString throws JSONException when appId is missing, and the catch turns that into
            // false.
            String appId = this.json.getString("appId");
            Log.d("main", "ZjBdSdkInitAdapter.objAppId="+appId);
            AdView.setAppSid(getContext(),appId);
            return true;
        } catch (Exception e) {
            Log.d("main", "ZjKsSdkInitAdapter.e="+e.toString());
            return false;
        }
    }
}
