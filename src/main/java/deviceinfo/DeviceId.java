/*
 * Holds an immutable pair of an identifier's source and its value. It prints as "TYPE:value", so
 * an IMEI of 123 gives "IMEI:123".
 */
package deviceinfo;

/**
 * 设备标识：来源与取值
 */
public class DeviceId {

    private final DeviceIdType type;
    private final String value;

    public DeviceId(DeviceIdType type, String value) {
        this.type = type;
        this.value = value;
    }

    public DeviceIdType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return type + ":" + value;
    }
}
