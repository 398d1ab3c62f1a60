/*
 * Hosts a WebView that loads the URL from the baseUrl string resource while keeping the navigation
 * bar hidden. Before loading, the page gets four JavaScript bridges: three SDK objects that share
 * one ZjUser built from the device ID, and ZjJSAdDemo, whose show() opens AdDemoActivity. The
 * action bar's home button steps back through WebView history and finishes the activity when no
 * history is left. The hardware back key instead defers to ZjJSWebViewSetting.back() and can end
 * the process. Activity results and teardown go to that same ZjJSWebViewSetting instance.
 */
package com.ixtevo.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixtevo.app.ad.AdDemoActivity;
import com.ixtevo.app.utils.ZjJSWebViewSetting;
import com.ixtevo.app.view.LollipopFixedWebView;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;
import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSAppSdk;
import com.zj.zjsdk.js.ZjJSSdk;

public class MainActivity1 extends AppCompatActivity {
    /**
     * Set to true whenever the action bar's Back steps through WebView history; nothing in this class sets it back
     * to false.
     */
    boolean isGoBack = false;
    private LollipopFixedWebView webView;
    private ActionBar actionBar;
    private ZjJSWebViewSetting webViewSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        hideSystemUINavigation();
        // Reapplies the hide flags whenever the system reports the bars visible again, for example
        // after a swipe.
        hideWhenSystemUiVisible();


        webView = findViewById(R.id.gm_webView);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        String deviceId = ZjDeviceId.getDeviceId(this);
        // The empty strings and 0 are passed as they stand, so only the device ID varies. This one
        // user object is handed to all three bridges below.
        ZjUser user = new ZjUser("", "", "", 0, deviceId);

        ZjJSSdk zjJSSdk = new ZjJSSdk();
        // Each bridge is registered under a fixed global name that page script calls, so renaming
        // one breaks those calls. Registration has to come before loadUrl, because an injected
        // object only appears in JavaScript after the next page load.
        webView.addJavascriptInterface(zjJSSdk.setJSSDKCallBack(this, webView, user), "ZjJSSdk");

        ZjJSAdSdk zjJSAdSdk = new ZjJSAdSdk();
        webView.addJavascriptInterface(zjJSAdSdk.setJSSDKCallBack(this, webView, user), "ZjJSAdSdk");

        ZjJSAppSdk zjJSAppSdk = new ZjJSAppSdk();
        webView.addJavascriptInterface(zjJSAppSdk.setJSSDKCallBack(this, webView, user), "ZjJSAppSdk");

        webView.addJavascriptInterface(new ZjJSAdDemo(), "ZjJSAdDemo");


        webViewSetting = new ZjJSWebViewSetting();
        webViewSetting.setting(this, webView);

        // 加载url地址
        String baseUrl = getString(R.string.baseUrl);
        webView.loadUrl(baseUrl);
    }

    /** 游戏退出 */
    private void gameExit(Boolean isHome) {
        // Only false finishes the activity and true does nothing; the one caller here passes
        // false.
        if (!isHome) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flags are reapplied on every resume so the navigation bar is hidden again after
        // returning to the activity.
        hideSystemUINavigation();
    }

    private void setCustomActionBar() {
        // 创建ActionBar.LayoutParams实例
        ActionBar.LayoutParams param = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // 加载自定义ActionBar的布局形式
        View view = LayoutInflater.from(this).inflate(R.layout.activity_title, null);
        TextView text = view.findViewById(R.id.actionbar_center_title);
        text.setText("任务中心");

        actionBar = getSupportActionBar();
        actionBar.setCustomView(view, param);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

    }


    /**
     * 当顶部栏的返回键被点击时触发
     *
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            if (webView.canGoBack()) {
                isGoBack = true;
                webView.goBack();
            } else {
                // With no history, Up only finishes this activity, unlike the hardware back key,
                // which may exit the whole process.
                gameExit(false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no history left, a second press within 2000 ms exits the process.
            if (webViewSetting.back()) {
                System.exit(0);
            }
            // The back key is always consumed, so the default back handling never runs and leaving
            // depends entirely on back().
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unload the page, detach the WebView from its parent, then destroy it.
        webViewSetting.destroy();
        webView = null;
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed on, whatever its request code.
        webViewSetting.onActivityResult(requestCode, resultCode, intent);
    }

    private void hideSystemUINavigation() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void hideWhenSystemUiVisible() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            // SYSTEM_UI_FLAG_VISIBLE is 0, meaning no hide flags remain; any other visibility
            // value is ignored.
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                hideSystemUINavigation();
            }
        });
    }

    class ZjJSAdDemo {

        @JavascriptInterface
        public void show() {
            Intent i = new Intent(MainActivity1.this, AdDemoActivity.class);
            startActivity(i);
        }
    }
}
