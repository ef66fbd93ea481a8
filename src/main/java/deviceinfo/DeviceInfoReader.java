/*
 * Reads identifiers directly from Build fields and TelephonyManager on every call, with no
 * caching; DeviceIdReader saves what these methods return.
 */
package deviceinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Pair;

import java.util.UUID;

import crypto.HashUtil;

/**
 * 从设备读取标识。没有权限或读不到时返回空串。
 */
public class DeviceInfoReader {

    /**
     * 设备标识对（UDID，序列号）
     */
    public static Pair<String, String> readDevicePair(Context context) {
        return new Pair<>(readUdid(), readSerial(context));
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String readSerial(Context context) {
        String serial;
        try {
            // From API 26 the serial comes from Build.getSerial(), which can throw
            // SecurityException without phone-state permission; that path falls back to the older
            // Build.SERIAL field.
            serial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            serial = Build.SERIAL;
        }
        // Build.UNKNOWN counts as no value, so it is returned as an empty string, like null.
        return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String readImei(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service is treated the same as having no IMEI.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 新建一个随机 UDID
     */
    public static String createUdid() {
        // A random UUID with its four hyphens removed, giving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 由设备的硬件信息算出的 UDID，同一型号固件下不变
     */
    public static String readUdid() {
        // Joins seven Build fields with no separators and hashes them, so the result is a
        // 64-character hex string that needs no permission to read.
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return HashUtil.hash(info);
    }
}
