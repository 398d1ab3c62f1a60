/*
 * Holds four fixed identifier strings in a lazily created singleton. The fields are public and
 * mutable, so a change made through one getInstance() caller is seen by every later caller.
 */
package com.zj.zjsdk.core.DeviceId;

public final class FallbackIds {
    private static FallbackIds instance;
    public String fallbackIdA;
    public String fallbackIdB;
    public String fallbackIdC;
    public String fallbackIdD;

    private FallbackIds() {
        fallbackIdA = "123234156643";
        fallbackIdB = "d2323f345";
        fallbackIdC = "23d354t";
        fallbackIdD = "t46gre4f34";
    }

    public static FallbackIds getInstance() {
        if (instance == null) {
            instance = new FallbackIds();
        }
        return instance;
    }
}
