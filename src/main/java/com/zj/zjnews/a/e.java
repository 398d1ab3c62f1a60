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
public class e {
    private final a callback;

    public interface a {
        void a(JSONObject response);

        void a(String error);
    }

    public e(a callback) {
        this.callback = callback;
    }

    public void a(String url, Map<String, String> params) {
        StringBuilder query = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append("=");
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
                if (response == null) {
                    callback.a("no answer from " + request);
                } else {
                    callback.a(response);
                }
            }
        }, request).execute();
    }
}
