/** Stand-in for the GDT ad SDK's MultiProcessFlag (stubs/, not the real SDK): records the multi-process flag. */
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
