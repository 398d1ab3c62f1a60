/*
 * Sends GET, POST or PUT requests through the xUtils HTTP client and reports each outcome to one
 * NetRequestListener. Each verb method stores the url, turns the parameter map into RequestParams
 * and starts the asynchronous request. The RequestParams carry the host rewritten by NetConfig.url
 * and the current retry count. A successful reply is read as JSON with code, msg and data fields.
 * On a failed reply, the error passed on depends on whether the device reports a connected mobile
 * or Wi-Fi network and whether the error is an HttpException. Call setRetryCount before a verb
 * method, because packageParams reads retryCount while building the request.
 */
package com.zj.zjdsp.net.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetRequest {

    NetRequestListener listener;
    int retryCount = 0;
    String urlStr;

    public NetRequest(NetRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Zero or negative counts are ignored, so the earlier value stays in force (0 unless set
     * before).
     */
    public NetRequest setRetryCount(int retryCount) {
        if (retryCount > 0) {
            this.retryCount = retryCount;
        }
        return this;
    }

    public NetRequest get(String url, Map<String, Object> params) {
        this.urlStr = url;
        // Only GET merges the shared base parameters, and it does so into the caller's own map. On
        // a key clash the base value replaces the caller's, because putAll overwrites.
        params.putAll(NetRequestBaseParams.INSTANCE.getParams());
        RequestParams mapParams = packageParams(HttpMethod.GET, params);
        Log.d("main", "mapparams=" + mapParams.toString());
        execute(HttpMethod.GET, mapParams);
        return this;
    }

    public NetRequest post(String url, Map<String, String> params) {
        this.urlStr = url;
        RequestParams mapParams = packageParams(HttpMethod.POST, params);
        execute(HttpMethod.POST, mapParams);
        return this;
    }

    public NetRequest put(String url, Map<String, String> params) {
        this.urlStr = url;
        RequestParams mapParams = packageParams(HttpMethod.PUT, params);
        execute(HttpMethod.PUT, mapParams);
        return this;
    }

    /**
     * Relies on urlStr having been set by the calling verb method. POST entries go to the body,
     * GET entries to the query string and PUT entries to generic parameters; any other method adds
     * none. A null value is passed as null, since Objects.toString is given null as its default.
     */
    private RequestParams packageParams(HttpMethod method, Map<String, ?> params) {
        RequestParams mapParams = new RequestParams(NetConfig.url(urlStr));
        //设置请求参数
        Iterator<? extends Map.Entry<String, ?>> ite = params.entrySet().iterator();
        while (ite.hasNext()) {
            Map.Entry<String, ?> entry = ite.next();
            String value = Objects.toString(entry.getValue(), null);
            if (method.equals(HttpMethod.POST)) {
                mapParams.addBodyParameter(entry.getKey(), value);
            } else if (method.equals(HttpMethod.GET)) {
                mapParams.addQueryStringParameter(entry.getKey(), value);
            } else if (method.equals(HttpMethod.PUT)) {
                mapParams.addParameter(entry.getKey(), value);
            }
        }
        mapParams.setMaxRetryCount(retryCount);
        return mapParams;
    }

    private void execute(HttpMethod method, RequestParams mapParams) {
        x.http().request(method, mapParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handlerSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    // A connected device with a non-HTTP error gets "其他请求错误". Otherwise the error
                    // is cast to HttpException. When offline with a non-HTTP error, that cast
                    // throws ClassCastException, which is caught below and reported as null with
                    // "网络错误11".
                    if (isNetworkConnections() && !(ex instanceof HttpException)) {
                        listener.onFailure(null, "其他请求错误");
                    } else {
                        try {
                            listener.onFailure((HttpException) ex, "网络错误");
                        }catch (Exception e){
                            listener.onFailure(null,"网络错误11");
                        }
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * onSuccess runs from finally, so it fires even for a malformed body, and fields not yet
     * parsed keep their defaults. For example, {"code":200,"msg":"ok"} fails at getJSONObject and
     * yields onSuccess(200, "ok", null, ""). The identifier is always empty here.
     */
    private void handlerSuccess(String result) {
        if (listener != null) {
            int code = 0;
            String status = "";
            JSONObject data = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                code = jsonObject.getInt("code");
                status = jsonObject.getString("msg");
                data = jsonObject.getJSONObject("data");
            } catch (JSONException e) {
            } finally {
                listener.onSuccess(code, status, data, "");
            }
        }
    }

    /**
     * Only the mobile and Wi-Fi types are checked; the result is true if either state is
     * CONNECTED.
     */
    private boolean isNetworkConnections() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) x.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // a device may lack one of the network types, in which case its info is null
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        State gprs = mobileInfo != null ? mobileInfo.getState() : null;
        State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        boolean isNetworkConnections = false;
        if (gprs == State.CONNECTED || wifi == State.CONNECTED) {
            isNetworkConnections = true;
        }
        return isNetworkConnections;
    }




    /**
     * Callback contract used by execute and handlerSuccess; error is null when the failure was not
     * an HttpException.
     */
    public interface NetRequestListener {
        void onSuccess(int code, String message, JSONObject data, String identifier);

        void onFailure(HttpException error, String msg);
    }
}
