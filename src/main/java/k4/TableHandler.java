package k4;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Serves the URI paths it lists instead of the default table lookup; tableName is the URI's first
 * path segment.
 */
public interface TableHandler<T extends DbHelper> {

    ArrayList<String> getPaths();

    int delete(String tableName, String selection, String[] selectionArgs, T dbHelper);

    long insert(String tableName, ContentValues values, T dbHelper);

    Cursor query(String tableName, String[] projection, String selection, String[] selectionArgs, String sortOrder, T dbHelper);

    int update(String tableName, ContentValues values, String selection, String[] selectionArgs, T dbHelper);
}
