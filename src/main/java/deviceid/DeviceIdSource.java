/*
 * Resolves one typed device identifier by trying sources in a fixed order. Values from the
 * subclass queries come first. After that, whether a created UDID is stored decides between two
 * fallback chains, both driven by the subclass's bit flags. Serial, IMEI and UDID reads are cached
 * in the shared DeviceIdStore, so the device is read only while the stored value is empty.
 */
package deviceid;

import android.content.Context;
import android.text.TextUtils;

import deviceinfo.DeviceIdType;

import deviceinfo.DeviceId;
import deviceinfo.DeviceInfoReader;
import storage.DeviceIdStore;
import storage.StoreManager;

abstract class DeviceIdSource
{
    /**
     * These are the bits of getSourceFlags and they combine, e.g. 3 enables serial and IMEI.
     */
    protected static final int SERIAL_MASK = 1;

    protected static final int IMEI_MASK = 2;

    protected static final int UDID_MASK = 4;


    private DeviceId buildIdentifier(int flags, Context context) {
        String value = "";
        // With both the UDID and serial bits set, e.g. flags 5 or 7, the serial is hashed and
        // typed UDID, and no other bit is checked.
        if ((flags & UDID_MASK) != 0 && (flags & SERIAL_MASK) != 0) {
            value = loadSerial(context);
            value = hashValue(value);
            return new DeviceId(DeviceIdType.UDID, value);
        }

        if ((flags & SERIAL_MASK) != 0) {
            value = loadSerial(context);
            if (!TextUtils.isEmpty(value)) {
                return new DeviceId(DeviceIdType.SN, value);
            }
        }

        if ((flags & IMEI_MASK) != 0) {
            value = loadImei(context);
            // The IMEI is returned even when empty, so once this step is reached it ends the
            // search.
            return new DeviceId(DeviceIdType.IMEI, value);
        }

        return new DeviceId(DeviceIdType.EMPTY, value);
    }

    private DeviceId buildIdentifierFallback(int flags, Context context) {
        String value = "";
        // Any nonzero flags try the UDID first, e.g. flags 1 still returns a non-empty UDID before
        // it looks at the serial.
        if (flags != 0) {
            value = loadUdid();
            if (!TextUtils.isEmpty(value)) {
                return new DeviceId(DeviceIdType.UDID, value);
            }
        }

        if ((flags & IMEI_MASK) != 0) {
            value = loadImei(context);
            if (!TextUtils.isEmpty(value)) {
                return new DeviceId(DeviceIdType.IMEI, value);
            }
        }

        if ((flags & SERIAL_MASK) != 0) {
            value = loadSerial(context);
            return new DeviceId(DeviceIdType.SN, value);
        }

        return new DeviceId(DeviceIdType.EMPTY, value);
    }

    private String loadSerial(Context context) {
        DeviceIdStore store = StoreManager.getInstance().getDeviceIdStore();
        // The device is read only while the stored value is empty, and the method then returns
        // what the store holds. A later call therefore reads again after an empty read; loadImei
        // and loadUdid follow the same pattern.
        if (TextUtils.isEmpty(store.getSerial())) {
            String serial = DeviceInfoReader.readSerial(context);
            store.setSerial(serial);
        }
        return store.getSerial();
    }

    private String loadImei(Context context) {
        DeviceIdStore store = StoreManager.getInstance().getDeviceIdStore();
        if (TextUtils.isEmpty(store.getImei())) {
            String imei = DeviceInfoReader.readImei(context);
            store.setImei(imei);
        }

        return store.getImei();
    }

    private boolean ensureUdid() {
        DeviceIdStore store = StoreManager.getInstance().getDeviceIdStore();
        if (TextUtils.isEmpty(store.getCreatedUdid())) {
            String newUdid = DeviceInfoReader.createUdid();
            store.setCreatedUdid(newUdid);
        }

        // Creates and stores a UDID only when none exists, then reports whether one is now stored.
        return !TextUtils.isEmpty(store.getCreatedUdid());
    }

    private String loadUdid() {
        DeviceIdStore store = StoreManager.getInstance().getDeviceIdStore();
        if (TextUtils.isEmpty(store.getUdid())) {
            String udid = DeviceInfoReader.readUdid();
            store.setUdid(udid);
        }
        return store.getUdid();
    }

    public DeviceId resolveDeviceId(Context context) {
        String value;
        if (!TextUtils.isEmpty(value = queryUdid())) {
            return new DeviceId(DeviceIdType.UDID, value);
        }

        if (!TextUtils.isEmpty(value = querySerial())) {
            return new DeviceId(DeviceIdType.IMEI, value);
        }

        // This must run before the IMEI check. It may create and store a UDID, and its result
        // decides how a queried IMEI is typed and which fallback chain runs.
        boolean present = ensureUdid();

        if (!TextUtils.isEmpty(value = queryImei())) {
            if (present) {
                return new DeviceId(DeviceIdType.SN, value);
            } else {
                value = hashValue(value);
                return new DeviceId(DeviceIdType.UDID, value);
            }
        }

        if (present) {
            return buildIdentifierFallback(getSourceFlags(), context);
        } else {
            return buildIdentifier(getSourceFlags(), context);
        }
    }

    public abstract String queryUdid();

    public abstract String hashValue(String value);

    public abstract String querySerial();

    public abstract String queryImei();

    public abstract int getSourceFlags();

}
