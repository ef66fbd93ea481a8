/*
 * Holds the device id and code for the process in a lazily created singleton and hands them out as
 * a DeviceInfoModel.
 */
package app.session;

import com.torderel.platform.model.DeviceInfoModel;

public class DeviceInfoManager {

    private String deviceId;
    private String deviceCode;
    private DeviceInfoModel deviceInfo;

    private static volatile DeviceInfoManager instance = null;

    private DeviceInfoManager() {
    }

    /**
     * The unsynchronized null check skips the lock once the instance exists. createInstance
     * rechecks under the lock, so concurrent first callers share one object, and volatile makes
     * the published instance visible to other threads.
     */
    public static DeviceInfoManager getInstance() {
        if (instance == null)
            createInstance();
        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new DeviceInfoManager();
        }
    }

    public DeviceInfoModel getDeviceInfo() {
        // Until credentials are set, this builds a new model from the null fields on each call
        // instead of caching it.
        return deviceInfo == null ? new DeviceInfoModel(deviceId, deviceCode) : deviceInfo;
    }

    public void setDeviceCredentials(String deviceId, String deviceCode) {
        this.deviceId = deviceId;
        this.deviceCode = deviceCode;
        // A new model is stored on every call, so deviceInfo matches the latest credentials.
        this.deviceInfo = new DeviceInfoModel(deviceId, deviceCode);
    }

}
