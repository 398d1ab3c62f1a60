package com.zj.zjsdk.event;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.core.DeviceId.InstallationId;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.net.HttpPostTask;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends one signed event per reportEvent call. The context is held weakly, so device fields can be
 * missing once it has been collected.
 */
public final class EventReporter extends HttpPostTask {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    protected WeakReference<Context> contextRef;

    public EventReporter(Context paramContext, ResultCallback paramResultCallback) {
        super(paramResultCallback, "https://events.adsdk.example/api/app/event");
        this.contextRef = new WeakReference<>(paramContext);
    }

    private Context getContext() {
        if (this.contextRef != null) {
            return contextRef.get();
        }
        return null;
    }

    /**
     * Returns "" if hashing fails, including for a null input.
     */
    private static String sha256(String paramString) {
        String str = "";
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("SHA-256");
            localMessageDigest.update(paramString.getBytes("UTF-8"));
            str = toHex(localMessageDigest.digest());
            return str;
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            localNoSuchAlgorithmException.printStackTrace();
            return str;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return str;
    }

    /**
     * Builds the string that gets signed. Entries are sorted by key with String.compareTo, entries
     * with a null or empty key or value are dropped, values are URL-encoded, and pairs are joined
     * with &. Example: {b=2, a=x y, c=} gives a=x+y&b=2. Returns null on failure.
     */
    private static String encodeParams(Map<String, String> paramMap) {
        try {
            ArrayList localArrayList = new ArrayList<>(paramMap.entrySet());
            Collections.sort(localArrayList, new Comparator<Map.Entry<String, String>>() {
                public final int compare(Map.Entry<String, String> paramAnonymousEntry1, Map.Entry<String, String> paramAnonymousEntry2) {
                    return ((String) paramAnonymousEntry1.getKey()).toString().compareTo((String) paramAnonymousEntry2.getKey());
                }
            });
            StringBuilder localObject = new StringBuilder();
            Iterator localIterator = localArrayList.iterator();
            while (localIterator.hasNext()) {
                Map.Entry<String, String> localEntry = (Map.Entry) localIterator.next();
                if ((!TextUtils.isEmpty(localEntry.getKey())) && (!TextUtils.isEmpty(localEntry.getValue()))) {
                    localObject.append((String) localEntry.getKey() + "=" + URLEncoder.encode(TextUtils.isEmpty(localEntry.getValue()) ? "" : (String) localEntry.getValue(), "utf-8"));
                    ((StringBuilder) localObject).append("&");
                }
            }
            String str = localObject.toString();
            // drop the trailing "&"
            return !str.isEmpty() ? str.substring(0, str.length() - 1) : str;
        } catch (Exception localException) {
            Log.d("test", "sign.formatmap.e=" + localException.toString());
        }
        return null;
    }

    /**
     * Gives lowercase hex, two digits per byte. The 0 pad turns 0x0A into 0a. MD5 gives 32 chars
     * and SHA-256 gives 64.
     */
    private static String toHex(byte[] paramArrayOfByte) {
        StringBuffer localStringBuffer = new StringBuffer();
        for (int i = 0; i < paramArrayOfByte.length; i++) {
            String str = Integer.toHexString(0xFF & paramArrayOfByte[i]);
            if (str.length() == 1) {
                localStringBuffer.append("0");
            }
            localStringBuffer.append(str);
        }
        return localStringBuffer.toString();
    }

    /**
     * Returns "" if hashing fails, including for a null input.
     */
    private static String md5(String paramString) {
        String str = "";
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.update(paramString.getBytes("UTF-8"));
            str = toHex(localMessageDigest.digest());
            return str;
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            localNoSuchAlgorithmException.printStackTrace();
            return str;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return str;
    }

    /**
     * A setter must have set paramAdLog.eventObj first, or this throws NullPointerException before
     * any request is made.
     */
    public final void reportEvent(AdLog paramAdLog) {
        HashMap localHashMap = new HashMap();
        localHashMap.put("zjad_id", paramAdLog.adId);
        localHashMap.put("ad_type", paramAdLog.adType);
        localHashMap.put("zj_pm", paramAdLog.adPlatform);
        localHashMap.put("zj_pm_id", paramAdLog.adPlatformId);
        localHashMap.put("zj_id", ZjSdkConfig.instance().zj_appId);
        localHashMap.put("event", paramAdLog.eventObj.event);
        localHashMap.put("message", paramAdLog.eventObj.message);
        // trade_id carries the event's timestamp in milliseconds, not AdLog.tradeId.
        localHashMap.put("trade_id", paramAdLog.eventObj.times + "");
        localHashMap.put("zj_sdkver", "2.3.1.0");
        if (!TextUtils.isEmpty(paramAdLog.userId)) {
            localHashMap.put("user_id", paramAdLog.userId);
        }
        // A failure here skips the remaining device fields. Those already added stay, and they are
        // still signed and sent.
        try {
            localHashMap.put("oaid", ZjDeviceId.getDeviceId(getContext()));
            localHashMap.put("imei", ZjDeviceId.getImei(getContext()));
            localHashMap.put("uuid", InstallationId.getInstallationId(getContext()));
            localHashMap.put("brand", Build.BRAND);
            localHashMap.put("model", Build.MODEL);
            localHashMap.put("systemVer", Build.VERSION.RELEASE);
            localHashMap.put("packageName", getContext().getPackageName());
        } catch (Exception localException1) {
        }
        Log.d("test", "sign.formatmap.log=" + localHashMap.toString());
        try {
            // sign = sha256(md5(sorted, url-encoded params))
            String str1 = encodeParams(localHashMap);
            String str2 = md5(str1);
            Log.d("test", "sign.formatmap=" + str1);
            Log.d("test", "sign.formatmap.md5=" + str2);
            String str3 = sha256(str2);
            Log.d("test", "sign.formatmap.sign=" + str3);
            // sign is added after hashing, so it is not part of the signed string. Any parameter
            // put after this line would also go out unsigned.
            localHashMap.put("sign", str3);
            execute(new Map[]{localHashMap});
        } catch (Exception localException2) {
        }
    }
}
