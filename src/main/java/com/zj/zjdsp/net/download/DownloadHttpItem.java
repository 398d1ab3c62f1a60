/*
 * Downloads one URL to a local file with xUtils and reports progress to a listener. run builds the
 * request from the URL through NetConfig.url and turns on auto-rename. It then forwards start,
 * progress, success and failure callbacks to the DownloadListener. Cancel, wait and finish
 * callbacks are ignored, so a cancelled download reaches the listener as neither success nor
 * failure. Failures are split by whether the device has a network.
 */
package com.zj.zjdsp.net.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zj.zjdsp.net.task.NetConfig;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadHttpItem {
    protected String url;//下载路径
    protected String savePath;//下载文件保存路径
    protected DownloadListener listener;//下载监听器

    /**
     * listener may be null; each forwarded callback checks for it.
     */
    public DownloadHttpItem(String url, String savePath, DownloadListener listener) {
        super();
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;
    }

    public void run() {
        RequestParams params = new RequestParams(NetConfig.url(url));
        params.setSaveFilePath(savePath);
        params.setAutoRename(true);
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    // With a network up, a non-HTTP error is sent as "其他请求错误" with a null
                    // exception. Otherwise it is sent as "网络错误" with the HttpException if there is
                    // one. For example, an HTTP 404 on wifi gives "网络错误" with the exception, and a
                    // timeout with no network gives "网络错误" with null.
                    if(isNetworkConnections() && !(ex instanceof HttpException))
                        listener.onFailure(null,"其他请求错误");
                    else
                        listener.onFailure(ex instanceof HttpException ? (HttpException) ex : null,"网络错误");
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (listener != null) {
                    listener.onLoading(total, current, isDownloading);
                }
            }
        });
    }

    /**
     * Uses x.app(), so x.Ext.init must already have run. Only the wifi and mobile types are
     * checked, so a device on any other transport counts as offline here.
     */
    private boolean isNetworkConnections() {
        ConnectivityManager connectivityManager = (ConnectivityManager) x.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isMobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
        if (isWifiConnected || isMobileConnected) {
            return true;
        }
        return false;
    }

    /**
     * onFailure may receive a null exception when the error was not an HttpException.
     */
    public interface DownloadListener {
        void onStart();

        void onLoading(long total, long current, boolean isDownloading);

        void onSuccess(File result);

        void onFailure(HttpException ex, String strMsg);
    }
}
