package com.ixtevo.app.utils;

import com.zj.zjnews.ZjWebViewSetting;

/**
 * The app's WebView setting: the one the SDK's pages use.
 */
public class ZjJSWebViewSetting extends ZjWebViewSetting {
}
