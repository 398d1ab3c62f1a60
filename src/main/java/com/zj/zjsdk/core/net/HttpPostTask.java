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
    protected String tag;
    protected String url;

    public interface ResultCallback {
        void onResult(JSONObject jSONObject, String str);
    }

    public HttpPostTask(ResultCallback resultCallback, String str) {
        this.callback = resultCallback;
        this.url = str;
    }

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
                String encodeParams = mapArr.length > 0 ? encodeParams(mapArr[0]) : null;
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setConnectTimeout(8000);
                httpURLConnection.setReadTimeout(8000);
                if (encodeParams != null) {
                    byte[] bytes = encodeParams.getBytes();
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpURLConnection.setRequestProperty("Content-Length", "" + bytes.length);
                    httpURLConnection.getOutputStream().write(bytes);
                }
                // Non-200 responses are read from the error stream instead
                bufferedReader = httpURLConnection.getResponseCode() == 200 ? new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream())) : new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
                String sb2 = sb.toString();
                try {
                    bufferedReader.close();
                } catch (Exception unused) {
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return sb2;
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
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception unused3) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw th;
        }
    }

    private void dispatchResult(JSONObject jSONObject) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(jSONObject, this.tag);
        }
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(Map<String, String>... mapArr) {
        return postRequest(mapArr);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(String str) {
        JSONObject jSONObject = null;
        if (str == null || str.equals("")) {
            dispatchResult(null);
            super.onPostExecute(str);
            return;
        }
        Log.d("test", "zjsdk.init.result=" + str);
        try {
            JSONObject jSONObject2 = new JSONObject(str);
            if (jSONObject2.getInt("code") == 200) {
                jSONObject = jSONObject2.getJSONObject("data");
            }
        } catch (Exception unused) {
        } catch (Throwable th) {
            dispatchResult(null);
            throw th;
        }
        dispatchResult(jSONObject);
        super.onPostExecute(str);
    }
}
