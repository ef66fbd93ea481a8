package downloadcore;

import downloadstore.OpenableDatabase;

/**
 * Process-wide download settings, set by Downloader.init. debug turns on the "RxDownload" log.
 */
public final class DownloadConfig {

    public static boolean debug;
    public static int maxConcurrent = 3;
    public static boolean autoResume;
    public static OpenableDatabase database;

    private DownloadConfig() {
    }
}
