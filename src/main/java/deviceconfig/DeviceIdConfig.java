/*
 * Keeps device-identifier settings per app in one static map under the key "appKey:appSecret".
 * Every public getter goes through get and reads one field of the Config it returns, so a missing
 * entry answers with the defaults.
 */
package deviceconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 按应用（appKey + appSecret）配置的设备标识：固定的 UDID / IMEI / 序列号，以及各来源是否启用。
 * 未配置的应用没有固定值，所有来源都启用。
 */
public class DeviceIdConfig {

    /**
     * Shared by all callers; each read locks on this map.
     */
    private static final Map<String, Config> CONFIGS = new HashMap<>();

    private static class Config {
        String udid = "";
        String imei = "";
        String serial = "";
        boolean udidEnabled = true;
        boolean imeiEnabled = true;
        boolean serialEnabled = true;
        /**
         * Read only through isDevicePairEnabled; DeviceIdReader.isSupported does not look at it.
         */
        boolean devicePairEnabled = true;
    }

    private static Config get(String appKey, String appSecret) {
        synchronized (CONFIGS) {
            // Key and secret are joined with a colon, so appKey "a" with secret "b" looks up
            // "a:b"; a null part appears as the text "null" in the key.
            Config config = CONFIGS.get(appKey + ":" + appSecret);
            // A miss returns a new default Config each time, so callers never get null, and a
            // change made to that object is not kept in the map.
            return config == null ? new Config() : config;
        }
    }

    public static String getUdid(String appKey, String appSecret) {
        return get(appKey, appSecret).udid;
    }

    public static String getImei(String appKey, String appSecret) {
        return get(appKey, appSecret).imei;
    }

    public static String getSerial(String appKey, String appSecret) {
        return get(appKey, appSecret).serial;
    }

    public static boolean isUdidEnabled(String appKey, String appSecret) {
        return get(appKey, appSecret).udidEnabled;
    }

    public static boolean isImeiEnabled(String appKey, String appSecret) {
        return get(appKey, appSecret).imeiEnabled;
    }

    public static boolean isSerialEnabled(String appKey, String appSecret) {
        return get(appKey, appSecret).serialEnabled;
    }

    public static boolean isDevicePairEnabled(String appKey, String appSecret) {
        return get(appKey, appSecret).devicePairEnabled;
    }
}
