/*
 * Small push helpers: the current epoch time in milliseconds, and writeLog, which opens the log
 * file, appends one timestamped line and closes it on every call, so it needs no setup and no call
 * order.
 */
package app.push;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * push 相关的小工具：当前时间与写入应用私有目录的日志文件。
 */
public class PushUtils {

    private static final String LOG_FILE = "push_log.txt";

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 追加一行带时间的日志到 filesDir/push_log.txt
     */
    public static void writeLog(String msg, Context context) {
        // A new SimpleDateFormat per call, because instances must not be shared across threads;
        // the time is in the device's default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        File file = new File(context.getFilesDir(), LOG_FILE);
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            // Write failures are only logged and never reach the caller.
            Log.e("PushUtils", "writeLog: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
