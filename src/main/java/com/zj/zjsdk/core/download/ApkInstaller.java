/*
 * Builds the intent that hands a downloaded apk to the system installer through a content URI.
 */
package com.zj.zjsdk.core.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** The system installer's intent for a downloaded apk, handed over through the app's FileProvider. */
public class ApkInstaller {

    public static Intent createInstallIntent(Context context, String apkPath) {
        // The authority is the package name plus ".zjdsp.fileprovider"; getUriForFile throws if no
        // FileProvider with that authority covers apkPath.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".zjdsp.fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the intent, and the read grant lets the
        // installer open the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
