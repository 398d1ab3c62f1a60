/*
 * Opens an H5 game: it builds a ZjUser from the intent extras, creates a WebView in code,
 * registers the ZjJSSdk and ZjJSAdSdk bridges for that user, applies ZjWebViewSetting and loads
 * the URL. Back presses go to ZjWebViewSetting.back, and only its true result calls gameExit.
 * Activity results are passed on for the page's file chooser, and onDestroy tears down the WebView
 * before super.onDestroy.
 */
package com.zj.zjsdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjnews.ZjWebViewSetting;
import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSSdk;

/**
 * The H5 game ZjSdkManager.playGame opens: the game's url in a WebView with the ZjJSSdk and
 * ZjJSAdSdk bridges for the user it was given. Back steps back through the game's pages; with none
 * left, a second Back within 2 s ends the game (gameExit).
 */
public class ZjGameActivity extends AppCompatActivity {
    private static final String TAG = ZjGameActivity.class.getSimpleName();
    private ZjWebViewSetting webViewSetting;
    private ZjJSSdk zjJSSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        ZjUser user = new ZjUser(extras.getString("uId"), extras.getString("uName"), extras.getString("uAvatar"),
                extras.getInt("uIntegral"), extras.getString("deviceid"));
        user.ext = extras.getString("ext");
        // ptype arrives as a string extra and must hold a number; Integer.parseInt throws
        // NumberFormatException on null or non-numeric text.
        user.ptype = Integer.parseInt(extras.getString("ptype"));
        String url = extras.getString("url");
        Log.i(TAG, url + " adId=" + extras.getString("adId") + " appId=" + extras.getString("appId"));

        WebView webView = new WebView(this);
        setContentView(webView);
        zjJSSdk = new ZjJSSdk();
        // The bridges are added before loadUrl, so the page loaded next can find them.
        webView.addJavascriptInterface(zjJSSdk.setJSSDKCallBack(this, webView, user), "ZjJSSdk");
        webView.addJavascriptInterface(new ZjJSAdSdk().setJSSDKCallBack(this, webView, user), "ZjJSAdSdk");
        webViewSetting = new ZjWebViewSetting();
        webViewSetting.setting(this, webView);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webViewSetting.back()) {
                zjJSSdk.gameExit();
            }
            // Back is consumed in both cases, so the default back handling never runs here, and
            // leaving is left to gameExit.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarding every result is harmless, since ZjWebViewSetting ignores request codes other
        // than 12.
        webViewSetting.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        webViewSetting.destroy();
        super.onDestroy();
    }
}
