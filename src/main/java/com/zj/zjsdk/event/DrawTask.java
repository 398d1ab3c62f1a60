/*
 * Posts a draw request for a task, user and device to a fixed endpoint through HttpPostTask. It
 * also offers two static helpers: an MD5 hex digest and a sorted, URL-encoded query string built
 * from a map.
 */
package com.zj.zjsdk.event;

import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.core.net.HttpPostTask;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public final class DrawTask extends HttpPostTask {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    public String taskId;
    public String userId;

    public String deviceId;

    public DrawTask(String taskId, String userId, String deviceId, ResultCallback callback) {
        super(callback, "https://advert.adsdk.example/api/draw/incdraw");
        this.taskId = taskId;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    /**
     * Returns 32 lowercase hex characters, two per byte via %02x, or null if hashing or encoding
     * fails.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes("UTF-8"));
            StringBuffer hex = new StringBuffer();
            for (byte b : digest.digest()) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, which prints as
                // "ff" rather than a sign-extended value.
                hex.append(String.format("%02x", new Object[]{Integer.valueOf(b & 0xFF)}));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encodeParams(Map<String, String> params) {
        try {
            // Entries are sorted by key, so the same map gives the same string whatever its
            // iteration order.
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
                // Empty keys are skipped but empty values are kept, so {b="x y", a="1", ""="z"}
                // becomes "a=1&b=x+y". A null value makes URLEncoder throw, and the method then
                // returns null.
                if (!TextUtils.isEmpty(entry.getKey())) {
                    sb.append(entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "utf-8"));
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
}
