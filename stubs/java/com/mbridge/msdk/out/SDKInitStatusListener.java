/** Stand-in for the Mintegral ad SDK's SDKInitStatusListener (stubs/, not the real SDK): the init outcome. */
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String errorMsg);
}
