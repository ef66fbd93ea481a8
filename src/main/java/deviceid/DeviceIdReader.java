/*
 * Resolves each identifier by falling through on an empty value: the app's configured value, then
 * the value saved in DeviceIdStore, then a fresh device read. The fresh read is written to the
 * store and then read back from it. The store is reached through the StoreManager singleton, so
 * all apps share the saved values. A device read that comes back empty leaves the store empty, so
 * the next call reads the device again.
 */
package deviceid;

import android.content.Context;
import android.text.TextUtils;

import deviceconfig.DeviceIdConfig;
import deviceinfo.DeviceInfoReader;
import storage.DeviceIdStore;
import storage.StoreManager;

/**
 * 单项设备标识的读取：配置的值优先，其次为已保存的值，最后从设备读取并保存。
 */
class DeviceIdReader {

    static String getUdid(String appKey, String appSecret) {
        String value = DeviceIdConfig.getUdid(appKey, appSecret);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        DeviceIdStore store = StoreManager.getInstance().getDeviceIdStore();
        // Reads the device only when the store holds nothing. The value returned is whatever the
        // store holds after setUdid, not the raw read.
        if (TextUtils.isEmpty(store.getUdid())) {
            store.setUdid(DeviceInfoReader.readUdid());
        }
        return store.getUdid();
    }

    static String getSerialNumber(Context context, String appKey, String appSecret) {
        String value = DeviceIdConfig.getSerial(appKey, appSecret);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        DeviceIdStore store = StoreManager.getInstance().getDeviceIdStore();
        // Same fall-through as getUdid; the context is passed on to the device read.
        if (TextUtils.isEmpty(store.getSerial())) {
            store.setSerial(DeviceInfoReader.readSerial(context));
        }
        return store.getSerial();
    }

    static String getImei(Context context, String appKey, String appSecret) {
        String value = DeviceIdConfig.getImei(appKey, appSecret);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        DeviceIdStore store = StoreManager.getInstance().getDeviceIdStore();
        if (TextUtils.isEmpty(store.getImei())) {
            store.setImei(DeviceInfoReader.readImei(context));
        }
        return store.getImei();
    }

    /**
     * 应用自己生成的随机标识，生成一次后不变
     */
    static String getUuid(String appKey, String appSecret) {
        // Unlike the other getters, this one never consults DeviceIdConfig; appKey and appSecret
        // do not change which stored value comes back.
        DeviceIdStore store = StoreManager.getInstance().getDeviceIdStore();
        if (TextUtils.isEmpty(store.getCreatedUdid())) {
            store.setCreatedUdid(DeviceInfoReader.createUdid());
        }
        return store.getCreatedUdid();
    }

    /**
     * 至少启用了一种标识来源
     */
    static boolean isSupported(String appKey, String appSecret) {
        // Only the three source flags count. An app with no configuration has all of them true, so
        // it is supported.
        return DeviceIdConfig.isUdidEnabled(appKey, appSecret)
                || DeviceIdConfig.isImeiEnabled(appKey, appSecret)
                || DeviceIdConfig.isSerialEnabled(appKey, appSecret);
    }
}
