/*
 * Downloads a file off the main thread. doInBackground streams the HTTP response into dir/name and
 * returns the saved path, or records the error text and returns null. onPostExecute then reports
 * success or failure on the UI thread.
 */
package com.zj.zjsdk.core.download;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.zj.zjdsp.net.task.NetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads url into dir/name (name: the url's last segment when null) and tells the listener. */
public class DownloadTask extends AsyncTask<Void, Void, String> {
    private final DownloadListener listener;
    private final String url;
    private final String name;
    private final String dir;
    /**
     * Set only on failure; onPostExecute reads it when savePath is null.
     */
    private String error;

    public interface DownloadListener {
        void downloadSucceed(String savePath);

        void downloadFailure(String error);
    }

    public DownloadTask(DownloadListener listener, String url, String name, String dir) {
        this.listener = listener;
        this.url = url;
        // A null name takes the url's last path segment, so "/files/app.apk" gives "app.apk".
        this.name = name != null ? name : Uri.parse(url).getLastPathSegment();
        this.dir = dir;
    }

    @Override
    protected String doInBackground(Void... voids) {
        File file = new File(dir, name);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(NetConfig.url(url)).openConnection();
            // Any status other than 200 is thrown and handled by the catch below like any other
            // failure.
            if (connection.getResponseCode() != 200) {
                throw new RuntimeException("HTTP GET Request Failed with Error code : " + connection.getResponseCode());
            }
            // The result of mkdirs is not checked, so a directory that can't be made shows up when
            // the output stream opens.
            file.getParentFile().mkdirs();
            // try-with-resources closes both streams even when a read or write throws.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            return file.getPath();
        } catch (Exception e) {
            Log.d("test", "zjsdk.download.e=" + e);
            error = e.toString();
            // Removes any partly written file so a failed download leaves nothing at the path.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String savePath) {
        if (savePath != null) {
            listener.downloadSucceed(savePath);
        } else {
            // error holds the exception's text recorded in doInBackground.
            listener.downloadFailure(error);
        }
    }
}
