/*
 * Turns a base URL and a parameter map into one GET URL, runs it with HttpGetTask and passes the
 * JSON answer, or an error message, to the callback. The callback is called from
 * requestTaskResult, never directly from get.
 */
package com.zj.zjnews.a;

import android.text.TextUtils;

import com.zj.zjsdk.core.net.HttpGetTask;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;

/**
 * The news API call: a GET of the url with the parameters as its query; the whole answer goes to the
 * callback.
 */
public class NewsRequest {
    private final Callback callback;

    public interface Callback {
        void onResponse(JSONObject response);

        void onError(String error);
    }

    public NewsRequest(Callback callback) {
        this.callback = callback;
    }

    public void get(String url, Map<String, String> params) {
        StringBuilder query = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append("=");
            // A null or empty value, or an encoding failure, leaves the key with nothing after
            // "=".
            if (!TextUtils.isEmpty(entry.getValue())) {
                try {
                    query.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (Exception ignored) {
                }
            }
        }
        final String request = query.toString();
        new HttpGetTask(new HttpGetTask.TaskResultListener() {
            @Override
            public void requestTaskResult(JSONObject response, String tag) {
                // A null answer becomes onError, and the message carries the full request URL with
                // its query.
                if (response == null) {
                    callback.onError("no answer from " + request);
                } else {
                    callback.onResponse(response);
                }
            }
        }, request).execute();
    }
}
