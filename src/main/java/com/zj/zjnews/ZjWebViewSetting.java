package com.zj.zjnews;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * WebView setting of the SDK's pages (and the app's): JavaScript and DOM storage on, links kept in
 * the WebView, and the page's file chooser started with request code 12 on the activity, whose
 * onActivityResult hands the result to onActivityResult here. Also what the page hosts share: Back
 * (back) and the teardown (destroy).
 */
public class ZjWebViewSetting {
    public Activity activity;
    public WebView webView;
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Time of the last Back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long resumeTime = 0;

    public WebViewClient webViewClient = new WebViewClient();

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            uploadMessageAboveL = callback;
            activity.startActivityForResult(params.createIntent(), 12);
            return true;
        }

        // Called by the WebView of Android 4.x.
        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            mUploadMessage = callback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(Intent.createChooser(intent.setType("*/*"), null), 12);
        }
    };

    public void setting(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Back: steps back through the page's history. With no history left, a second press within
     * 2000 ms returns true (leave the page); otherwise it shows the toast. For example, presses at
     * 10000 and 11500 ms leave (1500 < 2000), while presses at 10000 and 12500 ms show the toast
     * again.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        if ((System.currentTimeMillis() - resumeTime) < 2000) {
            return true;
        }
        resumeTime = System.currentTimeMillis();
        Toast.makeText(activity.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Unload the page, detach the WebView from its parent, then destroy it. */
    public void destroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Delivers the file chooser result (request code 12) to whichever upload callback is pending.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 12 为文件选择器的请求码
        if (requestCode != 12) {
            return;
        }
        // No pending callback means there is nothing to deliver.
        if (mUploadMessage == null
                && uploadMessageAboveL == null) {
            return;
        }

        // A cancelled pick or a missing intent is delivered as null.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                : intent.getData();
        // The array callback is used when it is set, even if the single-Uri one is set too.
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            // Cleared after one delivery so the next chooser can register again.
            mUploadMessage = null;
        }
    }


    /**
     * Result is null on cancel or a missing intent, otherwise the picked Uris.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 12
                || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData list with a one-element array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so the page can open the chooser again.
        uploadMessageAboveL = null;
    }
}
