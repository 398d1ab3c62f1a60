/*
 * Runs one form-encoded GET or POST with HttpURLConnection on a background thread and hands a
 * parsed JSON result to a NetTaskListener on the UI thread. Call get or post first to set url and
 * method, then execute; the first map given to execute supplies the parameters. doInBackground
 * packs the HTTP status, the raw body and a message into a string map under R_CODE, R_DATA and
 * R_MSG. onPostExecute turns that map into a code, message and data object. The public identifier
 * is forwarded unchanged to the listener.
 */
package com.zj.zjdsp.net.task;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetRequestTask extends AsyncTask<Map<String, String>, Void, Map<String, String>> {

    protected static final String R_CODE = "Code";
    protected static final String R_MSG = "MSG";
    protected static final String R_DATA = "DATA";
    /**
     * Connect and read timeouts are each 8000 ms, that is 8 seconds.
     */
    protected static final int ConnectTimeout = 8000;
    protected static final int ReadTimeout = 8000;
    private static final String TAG = NetRequestTask.class.getSimpleName();
    public String identifier;

    protected NetTaskListener listener;

    protected String url;
    protected String method;

  public NetRequestTask(NetTaskListener listener) {
    this.listener = listener;
  }

  public NetRequestTask get(String url) {
    this.url = url;
    method = "GET";
    return this;
  }

  public NetRequestTask post(String url) {
    this.url = url;
    method = "POST";
    return this;
  }

  /**
   * Never throws: every exception is turned into an R_MSG entry, and R_CODE is written in every
   * case.
   */
  @Override
  protected Map<String, String> doInBackground(Map<String, String>... maps) {

    Map<String, String> result = new HashMap<>();
    HttpURLConnection connection = null;
    BufferedReader reader = null;
    int httpCode = 0;

    try {
      String parameters = null;
      if (maps.length > 0) {
        parameters = getParametersStr(maps[0]);
      }
      // Parameters become a query string only for GET, and NetConfig.url may swap the host. An
      // empty map still yields a non-null "" string, so the GET url then ends in "?".
      URL httpUrl = new URL(NetConfig.url(url) + (parameters != null && method.equals("GET") ? "?" + parameters : ""));
      connection = (HttpURLConnection) httpUrl.openConnection();
      connection.setRequestMethod(method);
      connection.setDoInput(true);
      // Output is enabled only for POST, which is the only method that writes a body below.
      connection.setDoOutput(method.equals("POST"));
      connection.setUseCaches(false);
      connection.setConnectTimeout(ConnectTimeout);
      connection.setReadTimeout(ReadTimeout);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

      if (parameters != null && method.equals("POST")) {
        byte[] postParameters = parameters.getBytes();
        // Content-Length is taken from the same byte array that is written next, so the two match.
        connection.setRequestProperty("Content-Length", "" + postParameters.length);
        connection.getOutputStream().write(postParameters);
      }

      httpCode = connection.getResponseCode();
      // The body is read only on HTTP 200, with lines joined without separators; any other status
      // leaves R_DATA absent.
      if (httpCode == HttpURLConnection.HTTP_OK) {
        InputStream in = connection.getInputStream();
        reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder response = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          response.append(line);
        }
        result.put(R_DATA, response.toString());
      }
      // The message is the status code followed by "OK" whatever the status, so a 404 gives
      // "404OK".
      result.put(R_MSG, httpCode + "OK");
    } catch (MalformedURLException e) {
      e.printStackTrace();
      result.put(R_MSG, e.getMessage());
    } catch (IOException e) {
      e.printStackTrace();
      result.put(R_MSG, e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      result.put(R_MSG, e.getMessage());
    } finally {
      // Set in finally so onPostExecute's parseInt always finds a number; it stays 0 when no
      // response arrived.
      result.put(R_CODE, httpCode + "");
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception e) {
        }
      }
      if (connection != null) {
        connection.disconnect();
      }
    }
    return result;
  }

  @Override
  protected void onPostExecute(Map<String, String> map) {
    int httpCode = Integer.parseInt(map.get(R_CODE));

    String msg;
    JSONObject data = null;
    // On HTTP 200 the code is replaced by the JSON "code", and data is kept only when that code is
    // also 200. For example, a body of {"code":500,"status":"busy"} gives (500, "busy", null), and
    // an empty body gives (200, null, null). A parse error uses the exception text as the message.
    if (httpCode == HttpURLConnection.HTTP_OK) {
      String jsonStr = map.get(R_DATA);
      if (jsonStr != null && !jsonStr.equals("")) {
        try {
          JSONObject json = new JSONObject(jsonStr);
          httpCode = json.getInt("code");
          if (httpCode == HttpURLConnection.HTTP_OK) {
            data = json.getJSONObject("data");
          }
          msg = json.getString("status");
        } catch (Exception e) {
          msg = e.getMessage();
        }
      } else {
        msg = null;
      }
      executeResultEvent(httpCode, msg, data);
    } else {
      // For a non-200 status or a failed connection, the raw code (0 when none) and the stored
      // message are passed on.
      msg = map.get(R_MSG);
      executeResultEvent(httpCode, msg, data);
    }
    super.onPostExecute(map);
  }

  protected void executeResultEvent(int code, String msg, JSONObject data) {
    if (listener != null) {
      listener.requestTaskResult(code, msg, data, identifier);
    }
  }

  /**
   * Builds key=value pairs joined by "&", with values URL-encoded as UTF-8 and keys left as they
   * are; for example, {a:"x y"} becomes "a=x+y". An exception stops the loop, and whatever was
   * built so far is returned.
   */
  private String getParametersStr(Map<String, String> params) {
    StringBuilder postParams = new StringBuilder();
    try {
      for (Map.Entry<String, String> param : params.entrySet()) {
        postParams.append(param.getKey());
        postParams.append("=");
        postParams.append(URLEncoder.encode(param.getValue(), "UTF-8"));
        postParams.append("&");
      }

      // Drops the trailing "&" left by the loop.
      if (postParams.length() > 1) {
        postParams.deleteCharAt(postParams.length() - 1);
      }
    } catch (Exception e) {
      Log.d(TAG, "zj_dsp_sdk.getParametersStr.e=" + e.toString());
    }
    return postParams.toString();
  }

  public interface NetTaskListener {
    void requestTaskResult(int code, String msg, JSONObject data, String identifier);
  }
}
