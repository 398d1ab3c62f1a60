/*
 * Process-wide holder of the current activity, kept weakly so it does not hold a destroyed
 * activity in memory. The getter returns null when none is set or it was collected, and only this
 * package can set it.
 */
package com.zj.zjdsp.adCore.assist;

import android.app.Activity;

import java.lang.ref.WeakReference;

/// 当前 activity (由 ZjDspActivityLifecycle 更新)
public class ZjDspActivityManager {
    private static final ZjDspActivityManager instance = new ZjDspActivityManager();
    private WeakReference<Activity> current;

    public static ZjDspActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    void setCurrentActivity(Activity activity) {
        current = activity == null ? null : new WeakReference<>(activity);
    }
}
