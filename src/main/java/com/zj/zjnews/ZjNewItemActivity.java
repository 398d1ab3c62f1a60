/*
 * Shows one news article in a WebView, with a banner ad in its own container. onCreate configures
 * the WebView and loads the URL from the "url" extra, but only when its scheme is http or https.
 * It then starts the banner, whose id it reads from the static ZjNewsAdIds.bannerId. The back key
 * and the action-bar up button first step back through the WebView's history and leave the page
 * only when there is none. onDestroy tears the WebView down and clears the field.
 */
package com.zj.zjnews;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;

import java.util.HashMap;

public class ZjNewItemActivity extends AppCompatActivity {

    private static final String TAG = "ZjNewItemActivity";
    private WebView webView;
    /**
     * Set to true each time a back step is taken inside the WebView.
     */
    boolean isGoBack = false;
    ViewGroup bannerContainer;
    ZjBannerAd bannerAd;
    private ActionBar actionBar;

    /**
     * Milliseconds from System.currentTimeMillis at the last back-key step inside the WebView, and
     * 0 until one happens.
     */
    private long resumeTime = 0;

    /**
     * Finishes the activity only when passed false. True leaves it open, which lets onKeyDown fall
     * through to the default key handling.
     */
    private void pageClose(Boolean c) {
        if (!c) {
            finish();
        }
    }

    private void showBanner() {
        Log.d("test", "ZjUtilsId.bannerId=" + ZjNewsAdIds.bannerId);
        // A null or empty id skips the banner entirely, and nothing is loaded into
        // bannerContainer.
        if (TextUtils.isEmpty(ZjNewsAdIds.bannerId)) {
            return;
        }
        // Every callback of this listener only logs; a load error does not change the page.
        bannerAd = new ZjBannerAd(ZjNewItemActivity.this, ZjNewsAdIds.bannerId, new ZjBannerAdListener() {
            @Override
            public void onZjAdLoaded() {
                Log.d("test", "onZjAdLoaded");
            }

            @Override
            public void onZjAdError(ZjAdError error) {
                Log.d("test", "onZjAdError.error" + error.getErrorMsg());
            }

            @Override
            public void onZjAdClicked() {
                Log.d("test", "onZjAdClicked");
            }

            @Override
            public void onZjAdShow() {
                Log.d("test", "onZjAdShow");
            }

            @Override
            public void onZjAdClosed() {
                Log.d("test", "onZjAdClosed");
            }
        });
        // The container is set before loadAD so the ad has somewhere to show. showBanner runs at
        // the end of onCreate, after bannerContainer has been looked up.
        bannerAd.setBannerContainer(bannerContainer);
        bannerAd.setRefresh(0);
        bannerAd.loadAD();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zj_news_item_page);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("资讯");
        webView = findViewById(R.id.zj_webView_news_item);
        // Receives this activity and the WebView, then supplies the chrome and view clients that
        // are attached further down.
        ZjWebViewSetting zjWebViewSetting = new ZjWebViewSetting();
        zjWebViewSetting.activity = this;
        zjWebViewSetting.webView = webView;
        WebSettings setting = webView.getSettings();
        //启用JavaScript
        setting.setJavaScriptEnabled(true);
        //设置离线和缓存
        //启用本地开发存储API
        setting.setDomStorageEnabled(true);
        //不允许访问文件
        setting.setAllowFileAccess(false);
        //设置浏览器本地存储
        setting.setDatabaseEnabled(true);
        //设置是否使用广角
        setting.setUseWideViewPort(true);
        //设置是否加载窗口概述模式
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);// 可以缩放
        //设置使用浏览器原生缩放按钮
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setTextZoom(100);
        //不使用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setAllowFileAccess(false); // 不允许访问文件
        setting.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        setting.setLoadsImagesAutomatically(true); // 支持自动加载图片
        setting.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        setting.setBlockNetworkImage(false);//设置是否加载图片
        setting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        //在Android 5.0上默认不允许加载http与https混合内容，需要设置开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(zjWebViewSetting.webChromeClient);
        webView.setWebViewClient(zjWebViewSetting.webViewClient);
        bannerContainer = findViewById(R.id.zj_bannerContainer);
        Intent i = getIntent();
        if (i != null) {
            String url = i.getStringExtra("url");
            Uri uri = url == null ? null : Uri.parse(url);
            String scheme = uri == null ? null : uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                HashMap<String, String> extraHeaders = new HashMap<>();
                // The Referer sent with this first request is the article URL itself.
                extraHeaders.put("Referer", url);
                webView.loadUrl(url, extraHeaders);
            }
        }
        // Called after the WebView setup and the container lookup, since showBanner hands
        // bannerContainer to the ad.
        showBanner();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty page first stops the current content, and the view is then detached
            // from its parent before destroy(). Setting the field to null lets the null check stop
            // a second teardown.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with history available stays inside the page. Any other key, or back
        // with no history, goes to the superclass, where back ends the activity by default.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            isGoBack = true;
            resumeTime = System.currentTimeMillis();
            webView.goBack();
            return true;
        } else {
            pageClose(true);
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button mirrors back: it steps back in the WebView if it can and otherwise
        // finishes through pageClose(false). Both branches consume the event.
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) {
                isGoBack = true;
                webView.goBack();
                return true;
            } else {
                pageClose(false);
                return true;
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
