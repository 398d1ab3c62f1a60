/** Stand-in for the OAID SDK's MdidSdkHelper (stubs/, not the real SDK): answers with ids that stay the same for the device. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.Charset;
import java.util.UUID;

import standin.StandIn;

public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    /**
     * Returns 0 and posts listener.OnSupport(true, ids). The ids come from a UUID kept in the app's
     * SharedPreferences file "miitmdid" (made on the first call): OAID is the UUID, VAID and AAID are
     * name-based UUIDs of it.
     */
    public static int InitSdk(Context context, boolean isGetOAID, final IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("miitmdid", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).commit();
        }
        final String oaid = uuid;
        final String vaid = nameUuid("VAID " + uuid);
        final String aaid = nameUuid("AAID " + uuid);
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public String getOAID() {
                    return oaid;
                }

                @Override
                public String getVAID() {
                    return vaid;
                }

                @Override
                public String getAAID() {
                    return aaid;
                }
            });
        });
        return 0;
    }

    private static String nameUuid(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
