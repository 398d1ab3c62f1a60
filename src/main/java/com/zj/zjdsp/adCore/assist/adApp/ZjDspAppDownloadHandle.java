/*
 * Downloads one ad's apk into the app's download directory, then opens the system installer on it.
 * Each step (download start, success, failure, install start or failure) is reported through
 * ZjDspReport and the optional listener. Handles are built only within this package, normally
 * through ZjDspAppDownloadHandleManager. The downloading flag keeps a second run from starting
 * while one is in flight.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.net.download.DownloadHttpItem;
import com.zj.zjsdk.core.DownloadDirectories;
import com.zj.zjsdk.core.download.ApkInstaller;

import java.io.File;

import org.xutils.ex.HttpException;

/// 一个广告的 apk: 下载到应用的下载目录, 再安装
public class ZjDspAppDownloadHandle {

    public interface DownloadHandleListener {
        void onStart();

        void onSuccess(File file);

        void onInstall();

        void onFailure(String error);
    }

    private final ZjDspAdItemData adItemData;
    private final File apkFile;
    private boolean downloading;
    public DownloadHandleListener listener;

    /**
     * The file name comes from apk_file_name, else the last path segment of apk_url, else
     * zj_dsp.apk. For example, a url ending in /pkg/game.apk saves as game.apk in the download
     * path.
     */
    ZjDspAppDownloadHandle(ZjDspAdItemData itemData) {
        adItemData = itemData;
        String name = itemData.adAction.apk_file_name;
        if (TextUtils.isEmpty(name)) name = Uri.parse(String.valueOf(itemData.adAction.apk_url)).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "zj_dsp.apk";
        apkFile = new File(DownloadDirectories.getDownloadPath(SdkConfig.context), name);
    }

    /**
     * A file left from an earlier run counts as downloaded, but not while a new download is
     * writing to it.
     */
    public boolean hasDownload() {
        return !downloading && apkFile.isFile();
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void run(Activity activity) {
        // Does nothing while a download runs or when the item has no apk url.
        if (downloading || TextUtils.isEmpty(adItemData.adAction.apk_url)) return;
        downloading = true;
        new DownloadHttpItem(adItemData.adAction.apk_url, apkFile.getPath(), new DownloadHttpItem.DownloadListener() {
            @Override
            public void onStart() {
                ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_DOWNLOAD_START);
                if (listener != null) listener.onStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(File result) {
                downloading = false;
                ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_DOWNLOAD_SUCCESS);
                if (listener != null) listener.onSuccess(result);
                // Installation follows a successful download right away, on the file the
                // downloader returned.
                install(result);
            }

            @Override
            public void onFailure(HttpException ex, String strMsg) {
                // Clearing the flag on failure lets a later run try again.
                downloading = false;
                ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_DOWNLOAD_FAIL, strMsg);
                if (listener != null) listener.onFailure(strMsg);
            }
        }).run();
    }

    /** Opens the system installer on file, or on this ad's downloaded apk when file is null. */
    public void install(File file) {
        if (file == null) file = apkFile;
        Context context = SdkConfig.context;
        // A failed start of the installer is reported but not thrown, and onInstall is then not
        // called.
        try {
            context.startActivity(ApkInstaller.createInstallIntent(context, file.getPath()));
            ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_INSTALL_START);
            if (listener != null) listener.onInstall();
        } catch (Exception e) {
            ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_INSTALL_FAIL, e.toString());
        }
    }
}
