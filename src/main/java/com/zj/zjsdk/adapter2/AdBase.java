/*
 * Sends an ad event log to the server through EventReporter, using a callback that ignores
 * whatever the server returns.
 */
package com.zj.zjsdk.adapter2;

import android.content.Context;

import com.zj.zjsdk.event.AdLog;
import com.zj.zjsdk.event.EventReporter;
import com.zj.zjsdk.core.net.HttpPostTask;

import org.json.JSONObject;

public class AdBase {
    public void onZjPushLog(Context context, AdLog log){
        new EventReporter(context, new HttpPostTask.ResultCallback() {
            @Override
            public void onResult(JSONObject result, String tag) {
                // the report result is not used
            }
        }).reportEvent(log);
    }
}
