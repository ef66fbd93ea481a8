/*
 * Acts as the process-wide entry point for device identifiers. It keeps one shared instance and
 * one Context, set once through setContext. obtainDeviceId, getDevicePair and the serial and IMEI
 * lookups pass that Context on. obtainDeviceId builds a DeviceIdFetcher per call, and the other
 * lookups delegate to DeviceIdReader.
 */
package deviceid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import deviceconfig.DeviceIdConfig;
import deviceinfo.DeviceId;
import deviceinfo.DeviceInfoReader;
import storage.StoreManager;

/**
 * 设备标识管理器用于获取终端设备id（序列号、IMEI），或计算默认值（UDID）。
 */
public class DeviceIdManager
{
    /**
     * 单一实例
     */
    public static DeviceIdManager getInstance() {
        // Creates the single instance lazily under a class lock, so concurrent first calls all get
        // the same object.
        synchronized (DeviceIdManager.class) {
            if (instance == null) {
                instance = new DeviceIdManager();
            }
            return instance;
        }
    }

    private static DeviceIdManager instance;

    private Context context;

    public DeviceId obtainDeviceId(String appKey, String appSecret) {
        DeviceIdFetcher fetcher = new DeviceIdFetcher(appKey, appSecret);
        // A new fetcher per call binds the given key and secret. The stored context may still be
        // null if setContext was never called.
        return fetcher.resolveDeviceId(context);
    }

    /**
     * 设置应用的Context对象（仅在尚未设置时生效）
     */
    public void setContext(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    /**
     * 获取设备标识对（UDID，SN）
     */
    public Pair<String, String> getDevicePair(String appKey, String appSecret) {
        Pair<String, String> pair;
        // When the pair is disabled, both parts are empty strings. Otherwise the stored pair is
        // returned. If either stored part is empty, both are read again from the device and
        // written back for later calls.
        if (!DeviceIdConfig.isDevicePairEnabled(appKey, appSecret)) {
            pair = new Pair<>("", "");
        } else {
            String udid = StoreManager.getInstance().getDeviceIdStore().getPairUdid();
            String serialNumber = StoreManager.getInstance().getDeviceIdStore().getPairSerial();

            if (TextUtils.isEmpty(udid) || TextUtils.isEmpty(serialNumber)) {
                pair = DeviceInfoReader.readDevicePair(context);
                StoreManager.getInstance().getDeviceIdStore().setPairUdid(pair.first);
                StoreManager.getInstance().getDeviceIdStore().setPairSerial(pair.second);
            } else {
                pair = new Pair<>(udid, serialNumber);
            }
        }

        return pair;
    }

    /**
     * 获取UDID
     */
    public String getUdid(String appKey, String appSecret) {
        return DeviceIdReader.getUdid(appKey, appSecret);
    }

    /**
     * 获取序列号
     */
    public String getSerialNumber(String appKey, String appSecret) {
        return DeviceIdReader.getSerialNumber(context, appKey, appSecret);
    }

    /**
     * 获取IMEI
     */
    public String getImei(String appKey, String appSecret) {
        return DeviceIdReader.getImei(context, appKey, appSecret);
    }

    /**
     * 获取唯一UUID
     */
    public String getUuid(String appKey, String appSecret) {
        return DeviceIdReader.getUuid(appKey, appSecret);
    }

    /**
     * 查询当前设备硬件是否支持
     */
    public boolean isSupported(String appKey, String appSecret) {
        return DeviceIdReader.isSupported(appKey, appSecret);
    }
}
