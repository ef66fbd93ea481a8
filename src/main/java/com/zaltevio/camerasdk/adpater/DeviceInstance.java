package com.zaltevio.camerasdk.adpater;

import android.os.Build;

/**
 * The device's type name as the config's nodes name it: the model, upper case, blanks as '_'.
 */
public class DeviceInstance {
    private static final DeviceInstance INSTANCE = new DeviceInstance();

    public static DeviceInstance getInstance() {
        return INSTANCE;
    }

    public String getDeviceTypeName() {
        return Build.MODEL.replace(" ", "_").replace("-", "_").toUpperCase();
    }
}
