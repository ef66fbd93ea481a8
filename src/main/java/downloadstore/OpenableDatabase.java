package downloadstore;

/**
 * The download-record store handed to Downloader.Builder.database; the downloader opens it once at
 * init.
 */
public interface OpenableDatabase {

    void openDatabase();
}
