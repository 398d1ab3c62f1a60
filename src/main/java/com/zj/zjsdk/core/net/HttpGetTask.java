/*
 * Runs a GET for one URL on AsyncTask's background thread and collects the body as text. Then, on
 * the UI thread, it parses that text as a JSON object and hands it to the listener along with
 * requestTag. Each of these reaches the listener as null: a request that fails before any text
 * arrives, a non-200 status, or a body that is not a JSON object.
 */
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
    /**
     * Passed back unchanged with each result so one listener can tell requests apart. This class
     * never assigns it, so it stays null unless a subclass sets it.
     */
    protected String requestTag;
    protected String url;

    public interface TaskResultListener {
        void requestTaskResult(JSONObject json, String tag);
    }

    public HttpGetTask(TaskResultListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    private String fetchContent() {
        StringBuilder sb = new StringBuilder();
        try {
            Log.d("test", "zjsdk.initget.url=" + this.url);
            // The stored URL goes through NetConfig.url before the connection opens, so the
            // address requested may differ from the one logged above.
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(NetConfig.url(this.url)).openConnection();
            httpURLConnection.setRequestMethod("GET");
            // Both limits are 50000 ms, so a stalled server can hold the background thread for
            // about 50 s in each phase.
            httpURLConnection.setConnectTimeout(50000);
            httpURLConnection.setReadTimeout(50000);
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (httpURLConnection.getResponseCode() != 200) {
                Log.d("test", "zjsdk.initget.e111=HTTP GET Request Failed with Error code : " + httpURLConnection.getResponseCode());
                // The last handler below catches this, so a non-200 status yields an empty string
                // instead of propagating.
                throw new RuntimeException("HTTP GET Request Failed with Error code : " + httpURLConnection.getResponseCode());
            }
            InputStreamReader inputStream = new InputStreamReader(httpURLConnection.getInputStream());
            char[] buffer = new char[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                sb.append(buffer, 0, read);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.d("test", "zjsdk.initget.e=" + e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("test", "zjsdk.initget.e2=" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "zjsdk.initget.e333=" + e.toString());
        }
        // If reading fails partway through, the text read so far is returned.
        return sb.toString();
    }

    private void dispatchResult(JSONObject json) {
        if (listener != null) {
            listener.requestTaskResult(json, this.requestTag);
        }
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(Void... voidArr) {
        return fetchContent();
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(String result) {
        if (result == null || result.equals("")) {
            dispatchResult(null);
            super.onPostExecute(result);
            return;
        }
        Log.d("test", "zjsdk.initget.result=" + result);
        JSONObject json = null;
        // A parse exception leaves json null, and null is still dispatched, so the listener is
        // called once for each completed task.
        try {
            json = new JSONObject(result);
        } catch (Exception unused) {
        } catch (Throwable t) {
            dispatchResult(null);
            throw t;
        }
        dispatchResult(json);
        super.onPostExecute(result);
    }
}
