/*
 * Issues the GET for an app's configuration by formatting its id into a fixed JSON URL.
 */
package com.zj.zjsdk.core.net;

public final class ConfigTask extends HttpGetTask {
    public ConfigTask(String appId, HttpGetTask.TaskResultListener taskResultListener) {
        super(taskResultListener, String.format("https://sdk.config-host.example/sdk-json/%s.json", appId));
    }
}
