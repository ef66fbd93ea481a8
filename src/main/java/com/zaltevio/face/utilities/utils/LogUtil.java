/*
 * Pass-through wrappers over android.util.Log at info, warning and error level, with an error
 * variant that also logs a throwable's stack trace.
 */
package com.zaltevio.face.utilities.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /**
     * Log.wtf reports a condition that should never happen and, depending on system settings, may
     * end the process.
     */
    public static void wtf(String tag, String msg) {
        Log.wtf(tag, msg);
    }
}
