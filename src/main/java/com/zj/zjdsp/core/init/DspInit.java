/*
 * Initializes the ad SDK once per process and fetches an access token. init stores the app ids in
 * SdkConfig, starts xUtils with the Application, loads the saved config and registers activity
 * lifecycle callbacks. It then sends a signed request to the init URL. A 200 reply marks hasInit
 * and saves the returned token through SdkConfig.setToken. isTasking keeps overlapping init calls
 * from sending a second request until the current one answers.
 */
package com.zj.zjdsp.core.init;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zj.zjdsp.adCore.assist.ZjDspActivityLifecycle;
import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.core.utils.AppInfoUtil;
import com.zj.zjdsp.core.utils.DeviceUtil;
import com.zj.zjdsp.net.task.NetConfig;
import com.zj.zjdsp.net.task.NetRequest;
import com.zj.zjsdk.event.DrawTask;
import com.zj.zjsdk.utils.SignUtils;

import java.util.HashMap;

import org.json.JSONObject;

import org.xutils.ex.HttpException;
import org.xutils.x;

public class DspInit implements NetRequest.NetRequestListener {
    public boolean hasInit = false;
    public String appId;
    private static DspInit instance;

    private DspInit() {
    }

    public static DspInit getSingleton() {
        if (instance == null) {
            synchronized (DspInit.class) {
                if (instance == null) {
                    instance = new DspInit();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the four-argument init, this leaves SdkConfig.zjAppId and zjVer as they were.
     */
    public void init(Context context, String appId){
        SdkConfig.context = context;
        SdkConfig.appId = appId;
        // The cast assumes getApplicationContext returns the Application, as it does on Android.
        Application application = (Application)context.getApplicationContext();
        x.Ext.init(application);
        SdkConfig.load(context);
        ZjDspActivityLifecycle.registerActivityLifecycleCallbacks(application);
        initFromServer();
    }

    public void init(Context context, String zjAppId, String zjVer, String appId) {
        SdkConfig.context = context;
        SdkConfig.appId = appId;
        SdkConfig.zjAppId = zjAppId;
        SdkConfig.zjVer = zjVer;
        Application application = (Application)context.getApplicationContext();
        x.Ext.init(application);
        SdkConfig.load(context);
        ZjDspActivityLifecycle.registerActivityLifecycleCallbacks(application);
        initFromServer();
    }
    /**
     * A repeated init while a request is pending still overwrites SdkConfig and re-registers
     * callbacks, but sends no new request.
     */
    boolean isTasking = false;
    private void initFromServer(){
        if(!isTasking) {
            isTasking = true;
            HashMap params = new HashMap<>();
            // x_token is sent only once a non-empty token exists, so a first run goes without it.
            if (SdkConfig.xToken != null && !"".contentEquals(SdkConfig.xToken))
                params.put("x_token", SdkConfig.xToken);
            params.put("app_id_ad", SdkConfig.appId);
            params.putAll(AppInfoUtil.getInfo());
            params.putAll(DeviceUtil.getInfo());
            // The signature covers every param gathered so far, is hashed with md5 and then with
            // sha256, and is added last, so "sign" is never part of its own input.
            String signStr = SignUtils.buildQueryString(params);
            signStr = DrawTask.md5(signStr);
            signStr = SignUtils.sha256Hex(signStr);
            params.put("sign", signStr);
            Log.d("test", "DspInit.params=" + params.keySet().toString());
            new NetRequest(this)
                    .setRetryCount(3)
                    .put(NetConfig.URL_init, params);
        }
    }

    @Override
    public void onSuccess(int code, String msg, JSONObject data, String identifier) {
        // hasInit turns true on any 200 reply, even when the token is missing or fails to parse.
        if(code==200){
            hasInit = true;
            try{
                // A missing key or null data throws, which the catch below logs and ignores.
                String token = data.getString("token");
                if(token != null) {
                    Log.d("test", "DspInit.token received");
                    SdkConfig.setToken(token);
                }else{
                    Log.d("test", "DspInit.token=null");
                }
            }catch (Exception e){
                Log.d("test", "DspInit.token.e=" + e.toString());
            }
        }else {
            Log.d("test", "DspInit.token.code="+code+",msg="+msg);
        }
        // Cleared after every outcome so a later init can send the request again.
        isTasking = false;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        Log.d("main", "DspInit.onFailure.msg=" + msg);
        // hasInit is left unchanged on failure.
        isTasking = false;
    }
}
