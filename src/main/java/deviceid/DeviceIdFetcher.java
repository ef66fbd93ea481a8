/*
 * Gives DeviceIdSource its raw values and enabled-source flags. Each one is read from
 * DeviceIdConfig with the app key and secret passed at construction, and hashing is handed to
 * HashUtil.
 */
package deviceid;

import crypto.HashUtil;
import deviceconfig.DeviceIdConfig;

class DeviceIdFetcher extends DeviceIdSource
{

    String appKey;

    String appSecret;

    public DeviceIdFetcher(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    @Override
    public String queryUdid() {
        return DeviceIdConfig.getUdid(appKey, appSecret);
    }

    @Override
    public String hashValue(String value) {
        return HashUtil.hash(value);
    }

    @Override
    public String querySerial() {
        return DeviceIdConfig.getImei(appKey, appSecret);
    }

    @Override
    public String queryImei() {
        return DeviceIdConfig.getSerial(appKey, appSecret);
    }

    @Override
    public int getSourceFlags() {
        // Builds the bitmask that DeviceIdSource tests: 4 for UDID, 2 for IMEI and 1 for serial.
        // For example, UDID and serial enabled gives 5.
        int flags = 0;
        if (DeviceIdConfig.isUdidEnabled(appKey, appSecret)) {
            flags |= 4;
        }
        if (DeviceIdConfig.isImeiEnabled(appKey, appSecret)) {
            flags |= 2;
        }
        if (DeviceIdConfig.isSerialEnabled(appKey, appSecret)) {
            flags |= 1;
        }
        return flags;
    }

}
