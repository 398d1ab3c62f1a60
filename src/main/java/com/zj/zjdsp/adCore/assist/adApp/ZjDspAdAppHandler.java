/*
 * Click handler for app-install ads. If the app is installed, a click opens it. Otherwise the
 * click opens the store link and drives an APK download and install through a download handle
 * fetched lazily from ZjDspAppDownloadHandleManager. The handle reports back through the
 * DownloadHandleListener methods, and each calls setState, which forwards the new label (下载,
 * 下载中..., 安装, 安装中..., 打开) to HandlerCallbacks. Both constructors compute the initial state from
 * install status and any finished download.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zj.zjdsp.adCore.assist.ZjDspActivityManager;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.core.config.SdkConfig;

import java.io.File;

public class ZjDspAdAppHandler extends ZjDspAdHandler implements ZjDspAppDownloadHandle.DownloadHandleListener {

    public ZjDspAdAppHandler(ZjDspAdItemData itemData, HandlerCallbacks callbacks) {
        super(itemData, callbacks);
        // Runs after super has stored the callback, so the initial state change is already
        // delivered to it.
        updateState();
    }

    public ZjDspAdAppHandler(ZjDspAdItemData itemData) {
        super(itemData);
        updateState();
    }

    @Override
    public String getState() {
        // Before any setState, for example when there is no apk_url and the app cannot be opened,
        // the label shown is 下载.
        if (state == null) return "下载";
        else return state;
    }

    @Override
    public void clickAction() {

    }

    @Override
    public void clickAction(Activity activity) {
        // Without a package name the app is treated as not installed.
        boolean installed = TextUtils.isEmpty(adItemData.adAction.package_name) ? false : hasInstall(activity, adItemData.adAction.package_name);
        if (installed) {
            // When installed, the schema is preferred; only when it is empty is the app launched
            // by package name.
            if (TextUtils.isEmpty(adItemData.adAction.schema)) {
                wakeAppByPackageName(activity, adItemData.adAction.package_name);
            } else {
                wakeAppBySchema(activity, adItemData.adAction.schema);
            }
            return;
        }
        // The store link is opened if present, but execution continues, so a download can still
        // start on the same click.
        if (!TextUtils.isEmpty(adItemData.adAction.app_store)) wakeAppBySchema(activity, adItemData.adAction.app_store);
        // Stops a second click from restarting a download that this handler has already marked as
        // running.
        if ("下载中...".equals(state)) return;
        // A file already on disk is installed instead of being downloaded again.
        if (getDownloadHandle().hasDownload()) {
            getDownloadHandle().install(null);
            return;
        }
        if (!getDownloadHandle().isDownloading()) getDownloadHandle().run(activity);
    }
    //downloadHandle相关
    private ZjDspAppDownloadHandle downloadHandle;
    private ZjDspAppDownloadHandle getDownloadHandle() {
        if (downloadHandle == null) {
            // The handle comes from the manager for this item data; assigning listener makes this
            // handler receive its events, replacing any listener set before on that handle.
            downloadHandle = ZjDspAppDownloadHandleManager.getDownloadHandle(adItemData);
            downloadHandle.listener = this;
        }
        return downloadHandle;
    }
    
    private void updateState() {
        if (!TextUtils.isEmpty(adItemData.adAction.package_name)) {
            boolean installed = hasInstall(null, adItemData.adAction.package_name);
            // 打开 needs both a schema and an installed app; an installed app without a schema falls
            // through to the download checks.
            if (!TextUtils.isEmpty(adItemData.adAction.schema) && installed) {
                setState("打开");
                return;
            }
        } 
        // Because && short-circuits, the download handle is only created when apk_url is
        // non-empty.
        if (!TextUtils.isEmpty(adItemData.adAction.apk_url) && getDownloadHandle().hasDownload()) {
            setState("安装");
            return;
        }
        // With no apk_url and nothing to open, the state is left unchanged, so getState falls back
        // to its default.
        if (!TextUtils.isEmpty(adItemData.adAction.apk_url)) setState("下载");

    }

    //wakeUp
    public static void wakeAppBySchema(Activity activity, String schema) {
        if (schema == null || schema.equals("")) return;
        Intent intent = new Intent();
        intent.setData(Uri.parse(schema));
        // ActivityNotFoundException is swallowed below, so a schema that no app handles makes the
        // click do nothing.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {}
    }

    private static void wakeAppByPackageName(Activity activity, String packgeName) {
        if (packgeName == null || packgeName.length() <= 0) return;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packgeName);
        activity.startActivity(intent);
    }

    public boolean hasInstall(Activity activity, String packageName) {
        // The constructors pass null, so lookup falls back to the current activity, then to
        // SdkConfig.context.
        if (activity == null) activity = ZjDspActivityManager.getInstance().getCurrentActivity();
        boolean installed = false;
        try {
            PackageManager packageManager = (activity != null ? activity : SdkConfig.context).getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            if (info != null) installed = true;
        } catch (PackageManager.NameNotFoundException e) {}
        return installed;
    }

    @Override
    public void onStart() {
        setState("下载中...");
    }

    @Override
    public void onSuccess(File file) {
        setState("安装");
        // The manager is told to drop the handle for this item once the file is ready; this
        // handler keeps its own reference.
        ZjDspAppDownloadHandleManager.delDownloadHandle(adItemData);
    }

    @Override
    public void onInstall() {
        setState("安装中...");
    }

    @Override
    public void onFailure(String error) {
        // A failure resets the label to 下载, so the next click retries the download.
        setState("下载");
    }
}
