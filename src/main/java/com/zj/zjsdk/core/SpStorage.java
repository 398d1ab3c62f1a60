/*
 * Wraps one private SharedPreferences file, HZ_ZJ_Config, behind a lazily created singleton that
 * offers string, int and boolean reads and string writes. The first getInstance call fixes the
 * Context; later calls return that instance and ignore the context they pass. Reads return 0, ""
 * or false when the key is missing or the read throws.
 */
package com.zj.zjsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class SpStorage {
    private static SpStorage instance;
    public Context context;
    private SpStorage(Context context){
        this.context = context;
    }
    public static SpStorage getInstance(Context context){
        if (instance == null)
            instance = new SpStorage(context);
        return instance;
    }


    public final int getInt(String key) {
        SharedPreferences sp = getPreferences(context);


        try {
            return sp.getInt(key, 0);
        } catch (Exception ex) {
        }
        return 0;
    }
    private SharedPreferences prefs;

    /**
     * The preferences object is cached after the first non-null lookup, and from then on the
     * context argument is ignored. A null context or a failed lookup returns null and caches
     * nothing, so the next call tries again.
     */
    public final SharedPreferences getPreferences(Context context) {
        if (prefs == null)
            if (context != null) {
                try {
                    prefs = context.getSharedPreferences("HZ_ZJ_Config", Context.MODE_PRIVATE);
                } catch (Exception ex) {
                }
            }
        return prefs;
    }

    /**
     * A null value is stored as "", so getString cannot tell a stored null from an unset key.
     * commit() writes synchronously.
     */
    public final void putString(String key, String val) {
        if (key == null)
            return;
        SharedPreferences sp = getPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, val == null ? "" : val);
        editor.commit();
    }


    public final String getString(String key) {
        SharedPreferences sp = getPreferences(context);
        try {
            // A key holding a non-string value makes getString throw ClassCastException. That
            // exception, and one caused by a null preferences object, is logged and answered with
            // "".
            return sp.getString(key, "");
        } catch (Exception e) {
            Log.d("test", "getAdItemConfigLunXun.getValuekey.e=" + e.toString());
        }
        return "";
    }

    public final boolean getBoolean(String key) {
        SharedPreferences sp = getPreferences(context);
        boolean defaultValue = false;
        try {
            return sp.getBoolean(key, false);
        } catch (Exception ex) {
        }
        return defaultValue;
    }
}
