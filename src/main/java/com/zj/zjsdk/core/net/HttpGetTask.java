package com.zj.zjsdk.core.net;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import com.zj.zjdsp.net.task.NetConfig;

import org.json.JSONObject;

public class HttpGetTask extends AsyncTask<Void, Void, String> {
    protected TaskResultListener listener;
    protected String requestTag;
    protected String url;

    public interface TaskResultListener {
        void requestTaskResult(JSONObject jSONObject, String str);
    }

    public HttpGetTask(TaskResultListener taskResultListener, String str) {
        this.listener = taskResultListener;
        this.url = str;
    }

    private String fetchContent() {
        StringBuilder sb = new StringBuilder();
        try {
            Log.d("test", "zjsdk.initget.url=" + this.url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(NetConfig.url(this.url)).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(50000);
            httpURLConnection.setReadTimeout(50000);
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (httpURLConnection.getResponseCode() != 200) {
                Log.d("test", "zjsdk.initget.e111=HTTP GET Request Failed with Error code : " + httpURLConnection.getResponseCode());
                throw new RuntimeException("HTTP GET Request Failed with Error code : " + httpURLConnection.getResponseCode());
            }
            InputStreamReader inputStream = new InputStreamReader(httpURLConnection.getInputStream());
            char[] bArr = new char[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                sb.append(bArr, 0, read);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.d("test", "zjsdk.initget.e=" + e.toString());
        } catch (IOException e2) {
            e2.printStackTrace();
            Log.d("test", "zjsdk.initget.e2=" + e2.toString());
        } catch (Exception e3) {
            e3.printStackTrace();
            Log.d("test", "zjsdk.initget.e333=" + e3.toString());
        }
        return sb.toString();
    }

    private void dispatchResult(JSONObject jSONObject) {
        TaskResultListener taskResultListener = this.listener;
        if (taskResultListener != null) {
            taskResultListener.requestTaskResult(jSONObject, this.requestTag);
        }
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(Void... voidArr) {
        return fetchContent();
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(String str) {
        if (str == null || str.equals("")) {
            dispatchResult(null);
            super.onPostExecute(str);
            return;
        }
        Log.d("test", "zjsdk.initget.result=" + str);
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject(str);
        } catch (Exception unused) {
        } catch (Throwable th) {
            dispatchResult(null);
            throw th;
        }
        dispatchResult(jSONObject);
        super.onPostExecute(str);
    }
}
