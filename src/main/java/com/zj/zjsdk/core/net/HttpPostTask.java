/*
 * Sends one form-encoded POST on AsyncTask's background thread and delivers the parsed result to a
 * ResultCallback on the UI thread. doInBackground passes the varargs maps to postRequest, which
 * uses only the first map as the body. postRequest returns the response text, or an empty string
 * on any exception. onPostExecute then expects an envelope with a numeric "code" and a "data"
 * object and passes on data only when code is 200, so the callback gets null for every other
 * outcome.
 */
package com.zj.zjsdk.core.net;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import com.zj.zjdsp.net.task.NetConfig;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class HttpPostTask extends AsyncTask<Map<String, String>, Void, String> {
    protected ResultCallback callback;
    /**
     * Returned unchanged to the callback with each result. Nothing in this class assigns it, so it
     * stays null unless a subclass sets it.
     */
    protected String tag;
    protected String url;

    public interface ResultCallback {
        void onResult(JSONObject data, String tag);
    }

    public HttpPostTask(ResultCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    /**
     * Joins entries as key=value pairs separated by &, URL-encoding values as UTF-8 but writing
     * keys as they are; an empty or null value leaves just "key=". For {a:"x y", b:""} the result
     * is "a=x+y&b=", in the map's iteration order. Any exception makes it return null, including
     * the out-of-range delete on an empty map and a null map.
     */
    private static String encodeParams(Map<String, String> map) {
        try {
            try {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    sb.append(entry.getKey());
                    sb.append("=");
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        sb.append(URLEncoder.encode(value, "UTF-8"));
                    }
                    sb.append("&");
                }
                sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            } catch (Exception e) {
                Log.d("test", "zjsdk.init.getParametersStr.e=" + e.toString());
                return null;
            }
        } catch (Throwable unused) {
            return null;
        }
    }

    private String postRequest(Map<String, String>... mapArr) {
        HttpURLConnection httpURLConnection = null;
        BufferedReader bufferedReader = null;
        try {
            try {
                URL url = new URL(NetConfig.url(this.url));
                // With no map argument, or when encoding returns null, the request is sent with no
                // body and no form headers.
                String encodeParams = mapArr.length > 0 ? encodeParams(mapArr[0]) : null;
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setUseCaches(false);
                // The connect and read limits are each 8000 ms, so a stalled server ends the
                // request after about 8 s per phase.
                httpURLConnection.setConnectTimeout(8000);
                httpURLConnection.setReadTimeout(8000);
                if (encodeParams != null) {
                    byte[] bytes = encodeParams.getBytes();
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Content-Length is the byte count from getBytes, which matches the bytes
                    // written on the next line.
                    httpURLConnection.setRequestProperty("Content-Length", "" + bytes.length);
                    httpURLConnection.getOutputStream().write(bytes);
                }
                // Non-200 responses are read from the error stream instead
                bufferedReader = httpURLConnection.getResponseCode() == 200 ? new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream())) : new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    // Lines are appended without separators, so a multi-line body arrives joined
                    // into one line.
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
                String response = sb.toString();
                try {
                    bufferedReader.close();
                } catch (Exception unused) {
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return response;
            } catch (Exception e) {
                Log.d("test", "zjsdk.init.result.e=" + e.toString());
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception unused2) {
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return "";
            }
        } catch (Throwable t) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception unused3) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw t;
        }
    }

    private void dispatchResult(JSONObject data) {
        if (callback != null) {
            callback.onResult(data, this.tag);
        }
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(Map<String, String>... mapArr) {
        return postRequest(mapArr);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(String result) {
        JSONObject data = null;
        if (result == null || result.equals("")) {
            dispatchResult(null);
            super.onPostExecute(result);
            return;
        }
        Log.d("test", "zjsdk.init.result=" + result);
        try {
            JSONObject response = new JSONObject(result);
            // A missing "code", or a code-200 response without a "data" object, throws; the
            // exception is swallowed below and data stays null. A response like
            // {"code":500,"data":{}} also yields null.
            if (response.getInt("code") == 200) {
                data = response.getJSONObject("data");
            }
        } catch (Exception unused) {
        } catch (Throwable t) {
            dispatchResult(null);
            throw t;
        }
        dispatchResult(data);
        super.onPostExecute(result);
    }
}
