/*
 * Splash base that keeps the fetch timeout, the container and a fetch-only flag. fetchAndShowIn
 * and showAd both set the container and clear the flag, and fetchAdOnly sets it. Tick-over and
 * dismissal go to the listener and are logged; a load timeout goes to the listener only.
 */
package com.zj.zjsdk.adapter2;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjSplashAdListener;

/**
 * Base of ZjSplashAd and of every platform's splash adapter.
 */
public abstract class SplashAdAdapter extends FailoverAdBase {
    protected ZjSplashAdListener adListener;
    protected int fetchTimeOut;
    protected ViewGroup container;
    protected boolean isFetchAdOnly;
    public boolean clickSwitchValue;
    public int clickDelayValue;
    public int clickDurationValue;
    public int clickStyleValue;

    public SplashAdAdapter(Activity activity, ZjSplashAdListener adListener, String posId, int fetchTimeOut) {
        super(activity, posId, adListener, "SplashAD", "Splash");
        this.adListener = adListener;
        this.fetchTimeOut = fetchTimeOut;
    }

    public ZjSplashAdListener getAdListener() {
        return adListener;
    }

    /**
     * Only sets the flag; nothing is loaded here.
     */
    public void fetchAdOnly() {
        isFetchAdOnly = true;
    }

    public void fetchAndShowIn(ViewGroup container) {
        this.container = container;
        isFetchAdOnly = false;
    }

    public void showAd(ViewGroup container) {
        this.container = container;
        isFetchAdOnly = false;
    }

    /**
     * Returns true without looking at its arguments; checkAndRequestPermission below also returns
     * true.
     */
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        return true;
    }

    public boolean checkAndRequestPermission() {
        return true;
    }

    protected void onZjAdTickOver() {
        if (adListener != null) {
            adListener.onZjAdTickOver();
        }
        // Logged as Event_finish, unlike the dismissal, which is logged as Event_Close.
        log("Event_finish", "onZjAdTickOver");
    }

    protected void onZjAdDismissed() {
        if (adListener != null) {
            adListener.onZjAdDismissed();
        }
        log("Event_Close", "onZjAdDismissed");
    }

    /**
     * Unlike the other two events, a timeout is not logged.
     */
    protected void onZjAdLoadTimeOut() {
        if (adListener != null) {
            adListener.onZjAdLoadTimeOut();
        }
    }
}
