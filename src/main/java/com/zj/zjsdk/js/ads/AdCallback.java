package com.zj.zjsdk.js.ads;

/** Hands an ad's event and its data back to the page. */
public interface AdCallback {
    void eventCallBack(String event, String data);
}
