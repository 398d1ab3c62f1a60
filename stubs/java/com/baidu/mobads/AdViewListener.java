/** Stand-in for the Baidu ad SDK's AdViewListener (stubs/, not the real SDK): the banner AdView's callbacks. */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String message);

    void onAdSwitch();

    void onAdClose(JSONObject info);
}
