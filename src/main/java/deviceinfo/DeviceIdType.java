/*
 * Lists the source kinds a DeviceId carries as its type.
 */
package deviceinfo;

/**
 * 设备标识的来源
 */
public enum DeviceIdType {
    UDID, SN, IMEI, EMPTY
}
