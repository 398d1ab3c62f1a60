/*
 * Posts to the v2 log endpoint with the given callback and adds nothing to HttpPostTask.
 */
package com.zj.zjsdk.event;

import com.zj.zjsdk.core.net.HttpPostTask;

public final class LogReporter extends HttpPostTask {
    public LogReporter(HttpPostTask.ResultCallback callback) {
        super(callback, "https://advert.adsdk.example/api/app/v2/log");
    }
}
