package com.zj.zjsdk.event;

import android.util.Log;

import com.zj.zjsdk.core.net.HttpPostTask;

import org.json.JSONObject;

/**
 * Takes trans_id from a POST response and passes it on. The callback fires once per result.
 */
public final class TransIdResolver implements HttpPostTask.ResultCallback {
    public String transId = "";
    public TransIdCallback callback;

    /**
     * On any failure, including a null response or a missing trans_id, the callback gets "" and
     * transId keeps its previous value.
     */
    private void parseTransId(String paramString) {
        try {
            this.transId = new JSONObject(paramString).getString("trans_id");
            notifyCallback(this.transId);
            return;
        } catch (Exception localException) {
            notifyCallback("");
        }
    }

    private void notifyCallback(String paramString) {
        if (this.callback != null) {
            this.callback.onTransId(paramString);
        }
    }

    @Override
    public final void onResult(JSONObject paramJSONObject, String paramString) {
        String str;
        if (paramJSONObject != null) {
            Log.i("requestTaskResult", paramJSONObject.toString());
            str = paramJSONObject.toString();
        } else {
            Log.i("requestTaskResult", "requestTaskResult=null");
            str = "";
        }
        parseTransId(str);
    }

    public static abstract interface TransIdCallback {
        public abstract void onTransId(String paramString);
    }
}
