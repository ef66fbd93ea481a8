package logging;

import android.util.Log;

/**
 * Records user events (such as logging out) in the log.
 */
public class EventLogger {
    private static final String TAG = "EventLogger";

    public static void log(String event) {
        Log.i(TAG, event);
    }
}
