package com.zaltevio.camerasdk.adpater;

import android.content.Context;

/**
 * Switches of the camera adapter: TEST_URL picks the test config server, PARSE_XML_DEBUG_MODE reads
 * the plain phone_attrs_config.xml from assets instead of the encrypted file.
 */
public class CameraConfig {
    public static boolean TEST_URL = false;
    public static boolean PARSE_XML_DEBUG_MODE = false;

    public static String getCameraAdapterPrefName(Context context) {
        return context.getPackageName() + "_camera_adapter";
    }
}
