/*
 * Receives identifiers through the miitmdid library's IIdentifierListener callback, saves OAID,
 * VAID and AAID to SpStorage, and then sets the hasMdIdLoad flag in the same preferences file. It
 * is a lazily created singleton whose fields start as fixed placeholder strings. context is used
 * only if SpStorage has not been created yet, because SpStorage keeps the first context it was
 * given.
 */
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.zj.zjsdk.core.SpStorage;

public final class MdIdListener implements IIdentifierListener {
    private static MdIdListener instance;
    public Context context;
    public String oaid;
    public String vaid;
    public String aaid;
    public String fallbackIdD;

    private MdIdListener() {
        oaid = "123234156643";
        vaid = "d2323f345";
        aaid = "23d354t";
        fallbackIdD = "t46gre4f34";
    }

    public static MdIdListener getInstance() {
        if (instance == null) {
            instance = new MdIdListener();
        }
        return instance;
    }

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier ids) {
        // When ids is null the three fields keep their earlier values (the placeholders on first
        // use). Those values are still stored and the flag is still set.
        if (ids != null) {
            oaid = ids.getOAID(); // 获取OAID
            vaid = ids.getVAID(); // 获取VAID
            aaid = ids.getAAID(); // 获取AAID
        }
        final SpStorage storage = SpStorage.getInstance(context);
        storage.putString("oaId", oaid);
        storage.putString("vaId", vaid);
        storage.putString("aaId", aaid);
        // The flag is written through the same preferences object that SpStorage uses; commit()
        // writes synchronously before OnSupport returns.
        SharedPreferences.Editor editor = storage.getPreferences(storage.context).edit();
        editor.putBoolean("hasMdIdLoad", true);
        editor.commit();
    }
}
