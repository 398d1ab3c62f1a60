/*
 * Keeps ZjDspActivityManager's current activity up to date from application lifecycle callbacks. A
 * created or resumed activity becomes current. A destroyed one is cleared only if it is still the
 * current one.
 */
package com.zj.zjdsp.adCore.assist;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/// 跟踪当前 activity
public class ZjDspActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * The last Application registered. It is compared by identity, so repeated calls with it add
     * no second callback, while a different Application is registered as well.
     */
    private static Application registered;

    /** Registers once per Application; a later init with the same Application adds nothing. */
    public static synchronized void registerActivityLifecycleCallbacks(Application application) {
        if (application == null || application == registered) return;
        registered = application;
        application.registerActivityLifecycleCallbacks(new ZjDspActivityLifecycle());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ZjDspActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ZjDspActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * The identity check stops the destruction of a background activity from clearing a newer
     * current one.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (ZjDspActivityManager.getInstance().getCurrentActivity() == activity) {
            ZjDspActivityManager.getInstance().setCurrentActivity(null);
        }
    }
}
