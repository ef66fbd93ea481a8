/*
 * Backs a ContentProvider with a database helper that is built lazily, and sends each insert,
 * query, update and delete either to a registered TableHandler or straight to the helper. Each
 * data call first runs prepareDatabase, which builds the helper and URI matcher on first use and
 * rebuilds both when getDatabaseName returns a different name. Subclasses shape the database
 * through the four provide hooks, which receive lists seeded here and return the lists to use. A
 * URI matching a handler pattern goes to that handler, with its first path segment as the table
 * name. Any other URI names a TableDef class by its first segment.
 */
package com.torderel.platform.db.base;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import k4.ProviderInfo;
import k4.DbHelper;
import k4.TableDef;
import k4.TableHandler;
import k4.UriHelper;

public abstract class BaseContentProvider extends ContentProvider {
    /**
     * Maps each UriMatcher code, the absolute hash of a handler path, to the handler that
     * registered it; setupMatchers rebuilds it.
     */
    @SuppressWarnings("rawtypes")
    private SparseArray<TableHandler> handlerMap;
    /**
     * The name the helper was built for; it stays null until the first prepareDatabase call, which
     * is how first use is detected.
     */
    private String dbName;
    private DbHelper dbHelper;
    private UriMatcher uriMatcher;

    /**
     * These default hooks return the seeded list unchanged; subclasses append entries or return
     * another list, and createDatabase passes the result to DbHelper or setupMatchers.
     */
    protected ArrayList<Class<? extends TableDef>> provideTableClasses(ArrayList<Class<? extends TableDef>> tableClasses) {
        return tableClasses;
    }

    protected ArrayList<String> provideSchemaSql(ArrayList<String> otherTables) {
        return otherTables;
    }

    protected ArrayList<String> provideIndexSql(ArrayList<String> indexList) {
        return indexList;
    }

    protected ArrayList<TableHandler> provideHandlers(ArrayList<TableHandler> tableHandlers) {
        return tableHandlers;
    }

    public abstract String getDatabaseName();

    /**
     * Does no work, so the database opens on the first data call rather than at provider start; it
     * is final, so subclasses cannot add startup work here.
     */
    @Override
    public final boolean onCreate() {

        return true;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        prepareDatabase();
        // super.applyBatch runs each operation through this provider's insert, update or delete
        // inside this one transaction; if any of them throws, setTransactionSuccessful is skipped
        // and endTransaction still runs.
        dbHelper.beginTransaction();
        try {
            ContentProviderResult[] result = super.applyBatch(operations);
            dbHelper.setTransactionSuccessful();
            return result;
        } finally {
            dbHelper.endTransaction();
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        prepareDatabase();
        int count = 0;
        try {
            dbHelper.beginTransaction();
            count = super.bulkInsert(uri, values);
            dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            // An exception from any row is logged rather than rethrown, so the caller gets 0 and
            // the transaction ends without being marked successful.
            Log.e("Exception", "error", e);
        } finally {
            dbHelper.endTransaction();
        }
        return count;
    }

    private String getFirstPathSegment(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @SuppressWarnings("unchecked")
    private Class<TableDef> resolveTableClass(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        Class<TableDef> resultClass = null;
        try {
            // The first path segment must be a fully qualified TableDef class name; if loading
            // fails, the exception is logged and null is passed on to the helper call.
            resultClass = (Class<TableDef>) Class.forName(pathSegments.get(0));

        } catch (Exception e) {
            LogUtil2.logException(e);
        }
        return resultClass;
    }

    @SuppressWarnings("unchecked")
    private int deleteViaHandler(String tableName, TableHandler handler, String selection, String[] selectionArgs) {
        return handler.delete(tableName, selection, selectionArgs, dbHelper);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        prepareDatabase();
        int match = uriMatcher.match(uri);
        // -1 is UriMatcher.NO_MATCH, the root value given in setupMatchers, so only URIs
        // registered by a handler take the handler branch.
        return match != -1 ? deleteViaHandler(getFirstPathSegment(uri), handlerMap.get(match), selection, selectionArgs) : dbHelper.delete(
                resolveTableClass(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @SuppressWarnings("unchecked")
    private long insertViaHandler(String tableName, TableHandler handler, ContentValues values) {
        return handler.insert(tableName, values, dbHelper);
    }

    /**
     * A negative id leaves the URI as it is; otherwise the id becomes a new last segment, so path
     * t with id 7 becomes t/7.
     */
    private Uri appendId(Uri uri, long id) {
        if (id < 0) {
            return uri;
        }

        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        prepareDatabase();
        int match = uriMatcher.match(uri);
        long id = 0;
        if (match != -1) {
            id = insertViaHandler(getFirstPathSegment(uri), handlerMap.get(match), values);
        } else {
            int mode = UriHelper.getConflictMode(uri);
            // -100000000 means the uri carries no explicit insert mode
            if (mode != -100000000) {
                id = dbHelper.insertWithConflict(resolveTableClass(uri), values, mode);
            } else {
                id = dbHelper.insert(resolveTableClass(uri), values);
            }
        }
        return appendId(uri, id);
    }

    @SuppressWarnings("unchecked")
    private Cursor queryViaHandler(String tableName, TableHandler handler, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return handler.query(tableName, projection, selection, selectionArgs, sortOrder, dbHelper);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        prepareDatabase();
        int match = uriMatcher.match(uri);
        return match != -1 ? queryViaHandler(getFirstPathSegment(uri), handlerMap.get(match), projection, selection, selectionArgs, sortOrder) : dbHelper.query(
                resolveTableClass(uri), projection, selection, selectionArgs, sortOrder);
    }

    @SuppressWarnings("unchecked")
    private int updateViaHandler(String tableName, TableHandler handler, ContentValues values, String selection, String[] selectionArgs) {
        return handler.update(tableName, values, selection, selectionArgs, dbHelper);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        prepareDatabase();
        int match = uriMatcher.match(uri);
        return match != -1 ? updateViaHandler(getFirstPathSegment(uri), handlerMap.get(match), values, selection, selectionArgs) : dbHelper.update(
                resolveTableClass(uri), values, selection, selectionArgs);

    }

    private boolean isDbNameChanged() {
        return !dbName.equals(getDatabaseName());
    }

    /**
     * This is synchronized so that concurrent first calls build only one helper; a later name
     * change closes the old helper before the new one is built.
     */
    private synchronized void prepareDatabase() {
        if (dbName == null) {
            createDatabase();
        } else if (isDbNameChanged()) {
            closeHelper();
            createDatabase();
        }
    }

    @SuppressWarnings("unchecked")
    private void setupMatchers(ArrayList<TableHandler> tableHandlerList) {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        handlerMap = new SparseArray<>();
        for (TableHandler tableHandler : tableHandlerList) {
            registerUris(tableHandler);
        }
    }

    @SuppressWarnings("unchecked")
    private void registerUris(TableHandler handler) {
        // The concrete subclass must carry @ProviderInfo; without it, getAnnotation returns null
        // and this line throws NullPointerException.
        String authority = getClass().getAnnotation(ProviderInfo.class).authorities();
        int patNum = handler.getPaths().size();
        ArrayList<String> pathSegments = handler.getPaths();
        String path;
        int hashCode = 0;
        for (int i = 0; i < patNum; i++) {
            path = pathSegments.get(i);
            // The same code is both the matcher's return value and the handlerMap key, so a match
            // finds its handler directly.
            hashCode = Math.abs(path.hashCode());
            uriMatcher.addURI(authority, path, hashCode);
            handlerMap.put(hashCode, handler);
        }
    }

    private void closeHelper() {
        if (dbHelper == null) {
            return;
        }
        dbHelper.close();
    }

    @SuppressWarnings("unchecked")
    private void createDatabase() {
        // dbName is set before the helper is built, so later prepareDatabase calls compare against
        // this name.
        dbName = getDatabaseName();
        ArrayList<Class<? extends TableDef>> tableClass = new ArrayList<>();
        ArrayList<String> otherTable = new ArrayList<>();
        ArrayList<String> indexList = new ArrayList<>();
        // Every subclass gets this seed: a unique index on messageTable over systemId and msgId,
        // which provideIndexSql may keep or drop.
        indexList.add(" CREATE UNIQUE INDEX if not exists NOTICE_MSG_INDEX ON messageTable(systemId,msgId)");
        ArrayList<TableHandler> tableHandlers = new ArrayList<>();
        dbHelper = new DbHelper(getContext(), getDatabaseName(),
                null, 14, provideTableClasses(tableClass), provideSchemaSql(
                otherTable), provideIndexSql(indexList));
        // The matchers are rebuilt together with the helper, so a renamed database also gets a
        // fresh URI matcher and handler map.
        setupMatchers(provideHandlers(tableHandlers));

    }

}
