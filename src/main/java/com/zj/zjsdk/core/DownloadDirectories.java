package com.zj.zjsdk.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the SDK saves the apks it downloads (shared with the installer through the FileProvider's paths). */
public class DownloadDirectories {

    public static String getDownloadPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS)).getPath();
    }
}
