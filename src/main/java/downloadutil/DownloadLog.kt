/*
 * Writes debug messages to Logcat under one tag, only while DownloadConfig.debug is true.
 */
package downloadutil

import android.util.Log
import downloadcore.DownloadConfig

/**
 * 日志
 */
internal object DownloadLog {

    private const val TAG = "RxDownload"

    fun debug(message: String) {
        if (DownloadConfig.debug) Log.d(TAG, message)
    }
}
