package com.zj.zjnews;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView setting of the SDK's pages (and the app's): JavaScript and DOM storage on, links kept in
 * the WebView, and the page's file chooser started with request code 12 on the activity a, whose
 * onActivityResult completes the pending callback.
 */
public class d {
    public Activity a;
    public WebView b;
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    public WebViewClient c = new WebViewClient();

    public WebChromeClient d = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            uploadMessageAboveL = callback;
            a.startActivityForResult(params.createIntent(), 12);
            return true;
        }

        // Called by the WebView of Android 4.x.
        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            mUploadMessage = callback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            a.startActivityForResult(Intent.createChooser(intent.setType("*/*"), null), 12);
        }
    };

    public void setting(Activity activity, WebView webView) {
        a = activity;
        b = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(c);
        webView.setWebChromeClient(d);
    }
}
