/*
 * Opens a SQLite database whose schema comes from three constructor lists. Its data methods take a
 * TableDef class rather than a table name and turn the class into the name on each call, so
 * callers never spell table names. onUpgrade reruns onCreate. The transaction wrappers must be
 * called on one thread in the order begin, mark successful, end, or the work is rolled back.
 */
package k4;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Opens the provider's database. On creation it makes one table per TableDef class, then runs the
 * extra schema SQL and the index SQL, in that order.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * The lists are kept as passed, not copied, and are first read when onCreate runs on the first
     * open of a new database.
     */
    private final ArrayList<Class<? extends TableDef>> tableClasses;
    private final ArrayList<String> schemaSql;
    private final ArrayList<String> indexSql;

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                    ArrayList<Class<? extends TableDef>> tableClasses, ArrayList<String> schemaSql, ArrayList<String> indexSql) {
        super(context, name, factory, version);
        this.tableClasses = tableClasses;
        this.schemaSql = schemaSql;
        this.indexSql = indexSql;
    }

    /**
     * MessageTable -> messageTable
     */
    private static String getTableName(Class<? extends TableDef> tableClass) {
        String name = tableClass.getSimpleName();
        // Lowercases only the first character; a class with an empty simple name, such as an
        // anonymous class, throws here.
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static String getCreateSql(Class<? extends TableDef> tableClass) {
        String[] columns;
        try {
            // Builds a throwaway instance through the no-argument constructor just to read its
            // columns. If the constructor is missing or not accessible, this becomes an
            // IllegalStateException that aborts onCreate.
            columns = tableClass.getDeclaredConstructor().newInstance().getColumns();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read columns of " + tableClass.getName(), e);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(tableClass)).append(" (");
        // Joins columns with ", ", so a MessageTable with columns {"id INTEGER", "body TEXT"}
        // gives CREATE TABLE IF NOT EXISTS messageTable (id INTEGER, body TEXT).
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columns[i]);
        }
        return sql.append(")").toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created first, so schemaSql and indexSql can refer to them.
        for (Class<? extends TableDef> tableClass : tableClasses) {
            db.execSQL(getCreateSql(tableClass));
        }
        for (String sql : schemaSql) {
            db.execSQL(sql);
        }
        for (String sql : indexSql) {
            db.execSQL(sql);
        }
    }

    /**
     * Every statement is "if not exists", so an upgrade only adds what is missing and keeps the rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Pair with setTransactionSuccessful and endTransaction, calling endTransaction in a finally
     * block; without the success mark, everything since begin is rolled back.
     */
    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    public int delete(Class<? extends TableDef> tableClass, String selection, String[] selectionArgs) {
        // Returns the number of rows removed; a null selection removes every row of the table.
        return getWritableDatabase().delete(getTableName(tableClass), selection, selectionArgs);
    }

    /**
     * Returns the new row id, or -1 on failure.
     */
    public long insert(Class<? extends TableDef> tableClass, ContentValues values) {
        return getWritableDatabase().insert(getTableName(tableClass), null, values);
    }

    /**
     * conflictMode is one of SQLiteDatabase.CONFLICT_*.
     */
    public long insertWithConflict(Class<? extends TableDef> tableClass, ContentValues values, int conflictMode) {
        return getWritableDatabase().insertWithOnConflict(getTableName(tableClass), null, values, conflictMode);
    }

    public Cursor query(Class<? extends TableDef> tableClass, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Grouping and having are passed as null; a null projection returns all columns.
        return getReadableDatabase().query(getTableName(tableClass), projection, selection, selectionArgs, null, null, sortOrder);
    }

    public int update(Class<? extends TableDef> tableClass, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed; a null selection updates every row.
        return getWritableDatabase().update(getTableName(tableClass), values, selection, selectionArgs);
    }
}
