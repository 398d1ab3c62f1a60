/*
 * Gives the app installation a random UUID that lasts across launches: it is written once to a
 * file named INSTALLATION in the app's files directory and then read back.
 */
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class InstallationId {

    private static String id;

    /**
     * Synchronized, so two first callers cannot both create the file. After the first read the
     * value is cached in id and later calls skip the disk. An I/O failure is rethrown as a
     * RuntimeException and leaves id null, so the next call tries again.
     */
    public synchronized static String getInstallationId(Context context) {
        if (id == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    String newId = UUID.randomUUID().toString();
                    out.write(newId.getBytes());
                    out.close();
                }
                // The file is read back even right after it is written, so the new-file and
                // existing-file cases return the stored text the same way, decoded with the
                // platform default charset.
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                id = new String(bytes);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return id;
    }


}
