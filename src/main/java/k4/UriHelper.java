package k4;

import android.net.Uri;

public final class UriHelper {
    /**
     * Query parameter carrying an SQLiteDatabase.CONFLICT_* value for inserts.
     */
    private static final String PARAM_CONFLICT_MODE = "conflictMode";
    private static final int NO_CONFLICT_MODE = -100000000;

    private UriHelper() {
    }

    /**
     * Returns the insert conflict mode given in the uri, or -100000000 when it has none.
     */
    public static int getConflictMode(Uri uri) {
        String mode = uri.getQueryParameter(PARAM_CONFLICT_MODE);
        if (mode == null) {
            return NO_CONFLICT_MODE;
        }
        return Integer.parseInt(mode);
    }
}
