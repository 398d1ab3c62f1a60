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

    /**
     * The arguments are taskId, userId and deviceId, in that order.
     */
    public DrawTask(String paramString1, String paramString2, String paramString3, ResultCallback paramResultCallback) {
        super(paramResultCallback, "https://advert.adsdk.example/api/draw/incdraw");
        this.taskId = paramString1;
        this.userId = paramString2;
        this.deviceId = paramString3;
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, 32 chars long, or null if hashing fails,
     * including for a null input.
     */
    public static String md5(String paramString) {
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.update(paramString.getBytes("UTF-8"));
            StringBuffer localStringBuffer = new StringBuffer();
            for (byte b : localMessageDigest.digest()) {
                localStringBuffer.append(String.format("%02x", new Object[]{Integer.valueOf(b & 0xFF)}));
            }
            return localStringBuffer.toString();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return null;
    }

    /**
     * Sorts keys the same way as EventReporter's version, but empty values are kept: {b=, a=1}
     * gives a=1&b=. Only entries with a null or empty key are dropped. Returns null if encoding
     * throws.
     */
    public static String encodeParams(Map<String, String> paramMap) {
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
                if (!TextUtils.isEmpty(localEntry.getKey())) {
                    ((StringBuilder) localObject).append((String) localEntry.getKey() + "=" + URLEncoder.encode((String) localEntry.getValue(), "utf-8"));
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
}
