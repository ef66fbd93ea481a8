/*
 * Routes app logging through orhanobut Logger. The many short methods are aliases that fix a
 * priority and an optional tag and pass them to write. write prefixes the message with the current
 * user id and hands priority, tag, message and throwable to Logger.log. The JSON methods call
 * Logger directly instead.
 */
package app.log;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;

/**
 * App-wide log facade over orhanobut Logger: the level set through init(...) applies to every
 * method here, so LogLevel.NONE silences them all. A tag, when given, is appended to the init tag.
 */
public class LogUtil2 {
    // 当前登录用户,非空时加在每条日志前
    private static String userId;

    /**
     * Returns Logger's Settings so the caller can chain options such as the log level onto it.
     */
    public static Settings init(String tag) {
        return Logger.init(tag);
    }

    public static void setUserId(String id) {
        // Static and unsynchronized: each later call to write reads whichever value was set last,
        // and null or empty turns the prefix off.
        userId = id;
    }

    public static void verbose(String msg) {
        write(Logger.VERBOSE, null, msg, null);
    }

    public static void d(String msg) {
        write(Logger.DEBUG, null, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Logger.DEBUG, tag, msg, null);
    }

    public static void d(Throwable t) {
        write(Logger.DEBUG, null, null, t);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        d(tag, msg);
    }

    public static void logRequest(String request) {
        // The fixed tags "request" and "url" keep these entries apart from untagged ones.
        write(Logger.DEBUG, "request", request, null);
    }

    public static void logText(String text) {
        d(text);
    }

    public static void logUrl(String url) {
        write(Logger.DEBUG, "url", url, null);
    }

    public static void print(String msg) {
        d(msg);
    }

    public static void i(String msg) {
        write(Logger.INFO, null, msg, null);
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void info(String tag, String msg) {
        write(Logger.INFO, tag, msg, null);
    }

    public static void logInfo(String msg) {
        i(msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String msg) {
        write(Logger.WARN, null, msg, null);
    }

    public static void e(String msg) {
        write(Logger.ERROR, null, msg, null);
    }

    public static void e(Throwable t) {
        write(Logger.ERROR, null, null, t);
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(Throwable t) {
        e(t);
    }

    public static void logError(Throwable t) {
        e(t);
    }

    public static void logError(String tag, String msg) {
        write(Logger.ERROR, tag, msg, null);
    }

    public static void logException(Throwable t) {
        e(t);
    }

    public static void logException(String tag, Throwable t) {
        write(Logger.ERROR, tag, null, t);
    }

    /**
     * Pretty-prints a JSON text; Logger reports text that is not JSON as invalid.
     */
    public static void logJson(String json) {
        // Goes straight to Logger, so JSON output carries no user id prefix.
        Logger.json(json);
    }

    public static void logJson(String tag, String json) {
        Logger.t(tag).json(json);
    }

    private static void write(int priority, String tag, String msg, Throwable t) {
        // Only text messages get the prefix; a throwable-only call has msg null and logs
        // unchanged. With userId "u1", "start" becomes "[u1] start".
        if (msg != null && !TextUtils.isEmpty(userId)) {
            msg = "[" + userId + "] " + msg;
        }
        Logger.log(priority, tag, msg, t);
    }
}
