package debug;

import android.util.Log;

import java.io.File;

/**
 * Debug output for the photo and OCR flows, plus removal of their temporary files.
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        log(msg);
    }

    /**
     * Deletes the file at path; a file that is already gone is left as it is.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "delete failed: " + path);
        }
    }
}
