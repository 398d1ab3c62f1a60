/** Stand-in for the GDT ad SDK's APPStatus (stubs/, not the real SDK): the app id the SDK was initialized with. */
package com.qq.e.comm.managers.status;

public class APPStatus {
    private final String appId;

    public APPStatus(String appId) {
        this.appId = appId;
    }

    public String getAPPID() {
        return appId;
    }
}
