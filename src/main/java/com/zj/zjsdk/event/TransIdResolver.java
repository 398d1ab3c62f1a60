/*
 * Receives an HttpPostTask result and reads its "trans_id" string into transId. It then passes the
 * value to callback when one is set.
 */
package com.zj.zjsdk.event;

import android.util.Log;

import com.zj.zjsdk.core.net.HttpPostTask;

import org.json.JSONObject;

public final class TransIdResolver implements HttpPostTask.ResultCallback {
    public String transId = "";
    public TransIdCallback callback;

    private void parseTransId(String response) {
        try {
            this.transId = new JSONObject(response).getString("trans_id");
            notifyCallback(this.transId);
            return;
        } catch (Exception e) {
            // A missing key, non-JSON text or a null result all report "", while transId keeps its
            // previous value.
            notifyCallback("");
        }
    }

    private void notifyCallback(String transId) {
        if (this.callback != null) {
            this.callback.onTransId(transId);
        }
    }

    @Override
    public final void onResult(JSONObject data, String tag) {
        String response;
        if (data != null) {
            Log.i("requestTaskResult", data.toString());
            response = data.toString();
        } else {
            Log.i("requestTaskResult", "requestTaskResult=null");
            // Null data becomes "", which fails parsing and so reports an empty id.
            response = "";
        }
        parseTransId(response);
    }

    public static abstract interface TransIdCallback {
        public abstract void onTransId(String transId);
    }
}
