/*
 * Turns a parameter map into a key-sorted, URL-encoded query string and hashes a string with
 * SHA-256 into lowercase hex. Both methods catch errors and return a sentinel: "" for the hash and
 * null for the query string.
 */
package com.zj.zjsdk.utils;

import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class SignUtils {
    /**
     * Hashes the UTF-8 bytes of data. A null argument throws inside the try and yields "", as
     * would a missing SHA-256 provider.
     */
    public static String sha256Hex(String data) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns negative bytes into 0 to 255, and a single digit gets a
                // leading 0. Byte -1 gives "ff" and byte 10 gives "0a", so a successful result has
                // 64 characters.
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() == 1) hexString.append('0');
                hexString.append(shaHex);
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String buildQueryString(Map<String, String> params) {
        try {
            List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(params.entrySet());
            // String.compareTo orders keys by UTF-16 code unit, so "B" sorts before "a"; a null
            // key compares as the text "null".
            Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> m1, Map.Entry<String, String> m2) {
                    return String.valueOf(m1.getKey()).compareTo(String.valueOf(m2.getKey()));
                }
            });

            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : list) {
                // Entries with a null or empty key or value are left out. Only the value is
                // URL-encoded, with spaces as '+'. Example: {b="x y", a="1", c=""} gives
                // "a=1&b=x+y".
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    sb.append(key + "=" + (TextUtils.isEmpty(value) ? "" : URLEncoder.encode(value, "utf-8")));
                    sb.append("&");
                }
            }
            String s = sb.toString();
            if (!s.isEmpty()) {
                // Drops the trailing '&'. An empty map, or one whose entries are all left out,
                // returns "".
                s = s.substring(0, s.length() - 1);
            }
            return s;
        } catch (Exception e) {
            Log.d("test", "sign.formatmap.e=" + e.toString());
        }
        // null is returned only when an exception is caught, for example when params is null.
        return null;
    }
}
