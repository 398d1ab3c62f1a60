/*
 * Chooses a device identifier by trying several sources in turn until one gives a usable value.
 * getDeviceId uses the IMEI below API 29 and otherwise falls back to the OAID that MdIdListener
 * saved in SpStorage. getMdId walks a longer chain: SIM serial, Build.SERIAL, the installation
 * file id, ANDROID_ID, and finally getDeviceId. The IMEI and the OAID are read from, or cached in,
 * the shared SpStorage preferences.
 */
package com.zj.zjsdk.core.DeviceId;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.zj.zjsdk.core.SpStorage;

public class ZjDeviceId {

    /**
     * On API 29 and above only the stored OAID is consulted. Below that, a null or empty IMEI also
     * falls through to the OAID, which is "" when none has been stored.
     */
    public synchronized static String getDeviceId(Context context) {
        String id;
        if (Build.VERSION.SDK_INT < 29) {
            id = getImei(context);
            if (TextUtils.isEmpty(id)) {
                id = getOaid(context);
            }
        } else {
            id = getOaid(context);
        }

        return id;
    }



    public static String getImei(Context context) {
        String imei = "";
        try {
            SpStorage storage = SpStorage.getInstance(context);
            // A cached IMEI skips both the permission check and the telephony call.
            imei = storage.getString("imei");
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int permissionState = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);

            // Without READ_PHONE_STATE this returns "", so getDeviceId moves on to the OAID. Any
            // exception in this method also yields "".
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                // 权限未授予
                return "";
            }

            // The value is stored before it is returned, so the next call reads it from SpStorage.
            // A null from getDeviceId is stored as "" but returned as null on this call.
            storage.putString("imei", telephonyManager.getDeviceId());
            return telephonyManager.getDeviceId();

        } catch (Exception e) {
            return "";
        }
    }

    private static String getOaid(Context context) {
        // Only reads what MdIdListener.OnSupport saved under "oaId"; this method does not ask the
        // identifier library itself.
        String oaid = SpStorage.getInstance(context).getString("oaId");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }

        return "";
    }

    /**
     * 获取SIM卡序列号
     */
    public synchronized static String getSimSerialNumber(Context context) {
        // Returns "" when the permission is missing or an exception is thrown. Otherwise it
        // returns whatever the telephony manager gives, which may be null.
        String sim = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int permissionState = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);

            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                // 权限未授予
                return "";
            }

            sim = telephonyManager.getSimSerialNumber();

        } catch (Exception e) {
        }

        return sim;
    }


    public synchronized static String getMdId(Context context) {

        String id = getSimSerialNumber(context);
        try {
            // Each step treats null, "" and "unknown" as missing and tries the next source.
            // Example: with no SIM serial and Build.SERIAL equal to "unknown", the installation
            // UUID is returned.
            if (id == null || id.equals("") || id.equals("unknown")) {
                id = getSimSerialNumber(context);
            }
            if (id == null || id.equals("") || id.equals("unknown")) {
                id = Build.SERIAL;
            }

            if (id == null || id.equals("") || id.equals("unknown")) {

                id = InstallationId.getInstallationId(context);
            }
            if (id == null || id.equals("") || id.equals("unknown")) {
                id = Settings.System.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            // Reaching getDeviceId means every earlier source was missing. An Exception anywhere,
            // such as the RuntimeException thrown by InstallationId, returns "" instead.
            if (id == null || id.equals("") || id.equals("unknown")) {
                return getDeviceId(context);
            }
            return id;

        } catch (Exception e) {
            return "";
        } catch (Throwable e) {
            // Errors that are not Exceptions return whatever id held at that point.
            return id;
        }
    }
}
