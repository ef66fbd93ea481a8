package logging;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log facade of the web container and the merchant SDK, written to logcat under one tag.
 */
public class AppLogger {
    private static final String TAG = "AppLogger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void logMessage(String msg) {
        d(msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(msg);
    }

    /**
     * The first argument labels the line, the rest follow it joined by spaces.
     */
    public static void info(String label, String... msgs) {
        i(label + " " + TextUtils.join(" ", msgs));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void logError(String msg) {
        e(msg);
    }

    public static void logJson(String label, JSONObject json) {
        String text;
        try {
            text = json.toString(2);
        } catch (JSONException e) {
            text = json.toString();
        }
        d(label + ": " + text);
    }
}
