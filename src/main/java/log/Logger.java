/*
 * Writes debug and error lines to logcat under the caller's tag.
 */
package log;

import android.util.Log;

/**
 * 推送模块的日志输出
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
