package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;

/** window.ZjJSAppSdk: registered by the app's page host; the page calls nothing on it yet. */
public class ZjJSAppSdk {

    public ZjJSAppSdk() {
    }

    public Object setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        return this;
    }
}
