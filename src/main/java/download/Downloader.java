/*
 * Starts the download module. Builder.Companion.with creates the only builder, whose chained
 * setters return it. Companion.init then copies the builder's fields into the static
 * DownloadConfig and keeps its context. The defaults are three concurrent downloads, debug and
 * autoResume off, and no database.
 */
package download;

import android.content.Context;

import downloadcore.DownloadConfig;
import downloadstore.OpenableDatabase;

/**
 * Entry point of the download module, called Kotlin-style from Java:
 * {@code Downloader.Companion.init(Downloader.Builder.Companion.with(context)...)}. init copies the
 * builder's settings into DownloadConfig and opens the record database.
 */
public final class Downloader {

    /**
     * Set only by init, so getContext returns null until init has run.
     */
    private static Context context;

    private Downloader() {
    }

    public static Context getContext() {
        return context;
    }

    public static final class Companion {

        private Companion() {
        }

        public static void init(Builder builder) {
            context = builder.context;
            DownloadConfig.debug = builder.debug;
            DownloadConfig.maxConcurrent = builder.maxConcurrent;
            DownloadConfig.autoResume = builder.autoResume;
            DownloadConfig.database = builder.database;
            // A null database is allowed: DownloadConfig.database becomes null and nothing is
            // opened.
            if (builder.database != null) {
                builder.database.openDatabase();
            }
        }
    }

    public static final class Builder {

        private final Context context;
        private boolean debug;
        private int maxConcurrent = 3;
        private boolean autoResume;
        private OpenableDatabase database;

        private Builder(Context context) {
            // The application context is kept when there is one, so a passed Activity is not the
            // context stored for the module. A null context throws here.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder database(OpenableDatabase database) {
            this.database = database;
            return this;
        }

        /**
         * Not checked: zero or a negative value is copied into DownloadConfig as given.
         */
        public Builder maxConcurrent(int maxConcurrent) {
            this.maxConcurrent = maxConcurrent;
            return this;
        }

        public Builder autoResume(boolean autoResume) {
            this.autoResume = autoResume;
            return this;
        }

        public static final class Companion {

            private Companion() {
            }

            public static Builder with(Context context) {
                return new Builder(context);
            }
        }
    }
}
