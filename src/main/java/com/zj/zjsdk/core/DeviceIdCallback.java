package com.zj.zjsdk.core;

/** Receives the device id once it has been read. */
public interface DeviceIdCallback {
    void onDeviceIdReady(String deviceId);
}
