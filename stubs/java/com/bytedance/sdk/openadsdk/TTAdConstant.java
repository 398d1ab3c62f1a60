/** Stand-in for the TT ad SDK's TTAdConstant (stubs/, not the real SDK): the constants the code compares with. */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** An ad whose click downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /** Portrait video. */
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
