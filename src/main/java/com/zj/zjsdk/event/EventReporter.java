/*
 * Reports one ad event to the event endpoint as a signed parameter map. reportEvent copies fields
 * from an AdLog, the app id and device details into a map. encodeParams turns the map into a
 * sorted query string, md5 hashes that, and sha256 hashes the MD5 hex. The result is added as
 * "sign" before execute posts the map. The Context is held weakly, so device fields may be missing
 * once it is gone.
 */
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

public final class EventReporter extends HttpPostTask {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    /**
     * A weak reference does not keep the Context alive, and getContext returns null after it is
     * collected.
     */
    protected WeakReference<Context> contextRef;

    public EventReporter(Context context, ResultCallback callback) {
        super(callback, "https://events.adsdk.example/api/app/event");
        this.contextRef = new WeakReference<>(context);
    }

    private Context getContext() {
        if (this.contextRef != null) {
            return contextRef.get();
        }
        return null;
    }

    /**
     * Returns 64 lowercase hex characters, or "" on any failure, unlike DrawTask.md5, which
     * returns null.
     */
    private static String sha256(String text) {
        String hash = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(text.getBytes("UTF-8"));
            hash = toHex(digest.digest());
            return hash;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return hash;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

    private static String encodeParams(Map<String, String> params) {
        try {
            ArrayList entries = new ArrayList<>(params.entrySet());
            Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
                public final int compare(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
                    return entry1.getKey().compareTo(entry2.getKey());
                }
            });
            StringBuilder sb = new StringBuilder();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                // Unlike DrawTask, pairs with an empty or null value are dropped too, so they
                // never reach the signature: {zj_pm="a", event="", ad_type="b"} gives
                // "ad_type=b&zj_pm=a".
                if ((!TextUtils.isEmpty(entry.getKey())) && (!TextUtils.isEmpty(entry.getValue()))) {
                    sb.append(entry.getKey() + "=" + URLEncoder.encode(TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue(), "utf-8"));
                    sb.append("&");
                }
            }
            String joined = sb.toString();
            // drop the trailing "&"
            return !joined.isEmpty() ? joined.substring(0, joined.length() - 1) : joined;
        } catch (Exception e) {
            Log.d("test", "sign.formatmap.e=" + e.toString());
        }
        return null;
    }

    private static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String digit = Integer.toHexString(0xFF & bytes[i]);
            // Pads single-digit values, so byte 0x0A becomes "0a" and every byte contributes two
            // characters.
            if (digit.length() == 1) {
                sb.append("0");
            }
            sb.append(digit);
        }
        return sb.toString();
    }

    /**
     * Returns 32 lowercase hex characters, or "" on failure.
     */
    private static String md5(String text) {
        String hash = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes("UTF-8"));
            hash = toHex(digest.digest());
            return hash;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return hash;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * A setter must have set adLog.eventObj first, or this throws NullPointerException before
     * any request is made.
     */
    public final void reportEvent(AdLog adLog) {
        HashMap params = new HashMap();
        params.put("zjad_id", adLog.adId);
        params.put("ad_type", adLog.adType);
        params.put("zj_pm", adLog.adPlatform);
        params.put("zj_pm_id", adLog.adPlatformId);
        params.put("zj_id", ZjSdkConfig.instance().zj_appId);
        params.put("event", adLog.eventObj.event);
        params.put("message", adLog.eventObj.message);
        // trade_id is the event's creation time in milliseconds as a decimal string, not
        // adLog.tradeId.
        params.put("trade_id", adLog.eventObj.times + "");
        params.put("zj_sdkver", "2.3.1.0");
        // user_id is added only when set, so reports without a user carry no key for it.
        if (!TextUtils.isEmpty(adLog.userId)) {
            params.put("user_id", adLog.userId);
        }
        // All device fields share one try, so the first exception skips the rest of them, yet the
        // report is still signed and sent. A null Context, for example, fails at getPackageName at
        // the latest.
        try {
            params.put("oaid", ZjDeviceId.getDeviceId(getContext()));
            params.put("imei", ZjDeviceId.getImei(getContext()));
            params.put("uuid", InstallationId.getInstallationId(getContext()));
            params.put("brand", Build.BRAND);
            params.put("model", Build.MODEL);
            params.put("systemVer", Build.VERSION.RELEASE);
            params.put("packageName", getContext().getPackageName());
        } catch (Exception e) {
        }
        Log.d("test", "sign.formatmap.log=" + params.toString());
        try {
            // sign = sha256(md5(sorted, url-encoded params))
            String signSource = encodeParams(params);
            String signMd5 = md5(signSource);
            Log.d("test", "sign.formatmap=" + signSource);
            Log.d("test", "sign.formatmap.md5=" + signMd5);
            String sign = sha256(signMd5);
            Log.d("test", "sign.formatmap.sign=" + sign);
            // sign is added after signing, so it is not part of its own input.
            params.put("sign", sign);
            // Any exception from signing or execute is swallowed, so the caller gets no error.
            execute(new Map[]{params});
        } catch (Exception e) {
        }
    }
}
