/*
 * Passes debug lines straight to logcat under the caller's tag.
 */
package log;

import android.util.Log;

/**
 * 扫码相机预览的调试日志
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
