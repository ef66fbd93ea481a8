package util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, for posting results to the UI thread.
 */
public class MainThreadHandler {
    private static MainThreadHandler instance;

    public final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static synchronized MainThreadHandler getInstance() {
        if (instance == null) {
            instance = new MainThreadHandler();
        }
        return instance;
    }
}
