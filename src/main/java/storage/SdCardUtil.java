/*
 * Checks whether external storage is mounted read-write, comparing its state with MEDIA_MOUNTED.
 */
package storage;

import android.os.Environment;

/**
 * SD卡工具
 */
public class SdCardUtil {

    /**
     * SD卡是否已挂载可读写
     */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
