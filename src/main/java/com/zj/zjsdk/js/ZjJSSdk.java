package com.zj.zjsdk.js;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;

/**
 * The page's task and integral reports (window.ZjJSSdk): each sends its event with the user's id
 * as a "ZJSDK_Message" broadcast inside this app, where core/message/MessageReceiver hears it.
 */
public class ZjJSSdk {
    private Activity activity;
    private ZjUser user;

    public ZjJSSdk() {
    }

    public Object setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.user = user;
        return this;
    }

    @JavascriptInterface
    public void finishTasks(int finishTasks) {
        activity.sendBroadcast(message("finishTasks").putExtra("finishTasks", finishTasks));
    }

    @JavascriptInterface
    public void integralExpend(int expendIntegral) {
        activity.sendBroadcast(message("integralExpend").putExtra("expendIntegral", expendIntegral));
    }

    @JavascriptInterface
    public void integralNotEnough(int needIntegral) {
        activity.sendBroadcast(message("integralNotEnough").putExtra("needIntegral", needIntegral));
    }

    @JavascriptInterface
    public void reward(int rewardIntegral) {
        activity.sendBroadcast(message("onZjAdReward").putExtra("rewardIntegral", rewardIntegral));
    }

    @JavascriptInterface
    public void userBehavior(String behavior) {
        activity.sendBroadcast(message("onZjUserBehavior").putExtra("behavior", behavior));
    }

    /** The game is over: reports gameExit and closes the page's screen. */
    @JavascriptInterface
    public void gameExit() {
        activity.sendBroadcast(message("gameExit"));
        activity.finish();
    }

    private Intent message(String event) {
        Intent intent = new Intent("ZJSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", event);
        intent.putExtra("uid", user.userID);
        return intent;
    }
}
