/*
 * Keeps a SQLite table of foreground push-ad state and exposes static calls to read and write it:
 * the ad switch, the two display limits, the running display count and the last display time. One
 * lazily created DatabaseHelper is shared across calls, and its creation is guarded by LOCK. The
 * synchronized operations get the writable database through getWritableDb, which returns null on
 * failure, and close it when done. saveAdInfo writes every column, updating the row with id 1 when
 * the table has any row and inserting otherwise. updateCurCount and updateCurTimeStamp change one
 * column the same way, and on an empty table they fall back to saveAdInfo with both limits set to
 * 10.
 */
package app.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.baidu.android.pushservice.e_2;

import log.Logger;
import model.AdInfo;
import model.AdInfoData;

import java.io.File;

/**
 * 前台push广告信息表DB操作类
 */
public class PushClientDatabase {

    private static String TAG = "PushClientDataBase";

    /**
     * Created once by getHelper and reused afterwards, so the context passed on that first call is
     * the one the helper keeps.
     */
    private static DatabaseHelper dbHelper = null;
    private static Object LOCK = new Object();

    /**
     * db表字段信息
     */
    enum AdInfoColumn {
        /**
         * Constant names double as SQL column names through name(), so renaming a constant changes
         * the schema and no longer matches a database created earlier.
         */
        PushADInfoId, // id
        PushADSwitch, // 广告开关
        PushADMaxCount, // 前台展示次数 初始默认值 10
        PushADServerMaxCount, // 推送server 最大次数 初始默认值 10
        PushADCurCount, // 当前累计展示次数
        PushADCurTimeStamp // 记录最近一次的展示时间

    }

    /**
     * Builds the path as the data directory plus /data/<package>/database and creates that
     * directory if it is missing. It then opens pushclientinfo.db inside it at schema version 1,
     * and later calls return the cached helper.
     */
    private static DatabaseHelper getHelper(Context context) {
        synchronized (LOCK) {
            if (dbHelper == null) {
                File path = new File(Environment.getDataDirectory().getAbsolutePath() + "/data"
                        + File.separator + context.getPackageName() + "/database");
                Logger.debug(TAG, "File Path is  " + Environment.getDataDirectory().getAbsolutePath()+ "/data"
                        + File.separator + context.getPackageName() + "/database");
                if (!path.exists()) {
                    path.mkdirs();
                }
                String dbName = path.getAbsolutePath() + File.separator;
                dbName += "pushclientinfo.db";

                Logger.debug(TAG, "dbname is :" + dbName);
                dbHelper = new DatabaseHelper(context, dbName, null, 1);
            }
        }
        return dbHelper;
    }

    /**
     * Any exception from opening is logged and turned into a null return, so every caller has to
     * check for null before use.
     */
    public static SQLiteDatabase getWritableDb(Context context) {
        SQLiteOpenHelper helper = getHelper(context);

        if (helper == null) {
            return null;
        }
        SQLiteDatabase retDb = null;
        try {
            retDb = helper.getWritableDatabase();
        } catch (Exception e) {
            Logger.error(TAG, "getDb Exception: " + e);
        }
        return retDb;
    }


    /**
     * 获取前台展示广告的信息
     */
    public static synchronized AdInfo getAdInfo(Context context) {
        // Null comes back only when the database can't be opened. An empty table or a read error
        // still yields a fresh AdInfo holding whatever its constructor sets.
        SQLiteDatabase db = getWritableDb(context);
        if (db == null) {
            return null;
        }
        AdInfo info = new AdInfo();
        Cursor c = null;
        try {
            // 从数据表中读取数据．
            c = db.query("PushADInfo", null, null, null, null, null, null);

            // Only the first row is read, which matches the single row that saveAdInfo keeps.
            if (c.moveToFirst()) {
                int switchState = c.getInt(c.getColumnIndex(AdInfoColumn.PushADSwitch.name()));
                int maxcount = c.getInt(c.getColumnIndex(AdInfoColumn.PushADMaxCount.name()));
                int serverMaxCount = c.getInt(c.getColumnIndex(AdInfoColumn.PushADServerMaxCount
                        .name()));
                int curcount = c.getInt(c.getColumnIndex(AdInfoColumn.PushADCurCount.name()));
                long curTimeStamp = c.getLong(c.getColumnIndex(AdInfoColumn.PushADCurTimeStamp
                        .name()));
                info.setSwitchState(switchState);
                info.setMaxCount(maxcount);
                info.setServerMaxCount(serverMaxCount);
                info.setCurCount(curcount);
                info.setCurTimeStamp(curTimeStamp);
            }

        } catch (Exception e) {
            Logger.debug(TAG, "error " + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
            // Closing here means the next call reopens the database through the shared helper.
            db.close();
        }
        return info;
    }

    /**
     * 更新数据到数据库
     * 
     * @param info 广告信息
     * @return 更新或插入的结果，失败为 -1
     */
    public static synchronized long saveAdInfo(Context context, AdInfoData info) {
        SQLiteDatabase db = getWritableDb(context);
        if (db == null) {
            return -1;
        }

        // Stays -1 if the query or the write throws. Otherwise it holds the update's affected-row
        // count (1 for the existing row) or the new row id returned by insert.
        long ret = -1;
        ContentValues v = new ContentValues();
        v.put(AdInfoColumn.PushADSwitch.name(), info.switchState);
        v.put(AdInfoColumn.PushADMaxCount.name(), info.maxCount);
        v.put(AdInfoColumn.PushADServerMaxCount.name(), info.serverMaxCount);
        v.put(AdInfoColumn.PushADCurCount.name(), info.curCount);
        v.put(AdInfoColumn.PushADCurTimeStamp.name(), info.curTimeStamp);
        try {
            Cursor c  = db.query("PushADInfo", null, null, null, null, null, null);
            // This checks for any row rather than for id 1. The update then targets id 1, which is
            // the id that AUTOINCREMENT gives the first insert into an empty table.
            boolean hasRow = c != null && c.getCount() != 0;
            if (c != null) {
                c.close();
            }
            if (hasRow){
                ret = db.update("PushADInfo", v, AdInfoColumn.PushADInfoId.name() + "=" + 1, null);
            } else {
                ret = db.insert("PushADInfo", null, v);
            }
            Logger.debug(TAG, "pushadvertiseinfo:  insert into database");
            if (e_2.d() > 0) {
                PushUtils.writeLog("updateADStatus pushadvertiseinfo:  insert into database,  adclientinfo = " + info.describe().toString(), context);
            }

        } catch (Exception e) {
            Logger.debug(TAG, "error " + e.getMessage());
        }
        // Reached both on success and after a caught exception, since the catch swallows it.
        db.close();
        return ret;
    }

    /**
     * 更新当前累计展示次数　
     * 
     * @param context
     * @param count
     */
    public static synchronized void updateCurCount(Context context, int count) {
        SQLiteDatabase db = getWritableDb(context);
        if (db == null) {
            return;
        }
        // Unlike saveAdInfo, this query sits outside any try block, so a failing query propagates
        // to the caller.
        Cursor c = db.query("PushADInfo", null, null, null, null, null, null);
        boolean hasRow = c != null && c.getCount() != 0;
        if (c != null) {
            c.close();
        }
        if (hasRow) {
            // The value is concatenated into the SQL, and PushADInfoId without name() still prints
            // the constant name through the enum's toString. For example, count 3 gives UPDATE
            // PushADInfo SET PushADCurCount = 3 WHERE PushADInfoId = 1.
            String sql = "UPDATE PushADInfo SET " + AdInfoColumn.PushADCurCount.name() + " = "
                    + count + " WHERE " + AdInfoColumn.PushADInfoId + " = " + 1;
            Logger.debug(TAG, "sql is :  " + sql);
            try {
                db.execSQL(sql);
            } catch (Exception e) {
                Logger.debug(TAG, "error " + e.getMessage());
            }

            db.close();
        } else {
            // With no row yet, a full row is created with switch 0, both limits 10, the given
            // count and the current time. saveAdInfo opens and closes the database itself.
            AdInfoData adInfoData = new AdInfoData();
            adInfoData.switchState = 0;
            adInfoData.maxCount = 10;
            adInfoData.serverMaxCount = 10;
            adInfoData.curCount = count;
            adInfoData.curTimeStamp = PushUtils.getCurrentTime();
            saveAdInfo(context, adInfoData);
        }
    }

    /**
     * 更新最新一次的展示时间
     * 
     * @param context
     * @param timestamp
     */
    public static synchronized void updateCurTimeStamp(Context context, long timestamp) {
        SQLiteDatabase db = getWritableDb(context);
        if (db == null) {
            return;
        }
        Cursor c  = db.query("PushADInfo", null, null, null, null, null, null);
        boolean hasRow = c != null && c.getCount() != 0;
        if (c != null) {
            c.close();
        }
        if (hasRow){
            // Same pattern as updateCurCount. A timestamp of 5000 gives UPDATE PushADInfo SET
            // PushADCurTimeStamp = 5000 WHERE PushADInfoId = 1.
            String sql = "UPDATE PushADInfo SET " + AdInfoColumn.PushADCurTimeStamp.name() + " = "
                    + timestamp + " WHERE " + AdInfoColumn.PushADInfoId + " = " + 1;
            Logger.debug(TAG, "sql is :  " + sql);
            try {
                db.execSQL(sql);
            } catch (Exception e) {
                Logger.debug(TAG, "error " + e.getMessage());
            }
            db.close();
        } else {
            // On an empty table the timestamp t becomes the row (switch 0, max 10, server max 10,
            // count 0, t), with the count starting from zero.
            AdInfoData adInfoData = new AdInfoData();
            adInfoData.switchState = 0;
            adInfoData.maxCount = 10;
            adInfoData.serverMaxCount = 10;
            adInfoData.curCount = 0;
            adInfoData.curTimeStamp = timestamp;
            saveAdInfo(context, adInfoData);
        }

    }

    /**
     * 内部类，主要用来管理数据库的创建和升级操作
     * 
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        private Context context;

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
            this.context = context;
        }

        /**
         * Errors are logged and swallowed, so onUpgrade still goes on to recreate the table.
         */
        private void dropTables(SQLiteDatabase db) {
            try {
                StringBuilder sql = new StringBuilder("DROP TABLE IF EXISTS ");
                sql.append("PushADInfo");
                db.execSQL(sql.toString());
            } catch (Exception e) {
                Logger.debug(TAG, "dropTables Exception: " + e);
            }
        }

        // 初始化数据库
        @Override
        public void onCreate(SQLiteDatabase db) {
            // PushADCurTimeStamp is NOT NULL, so every insert must supply it, as saveAdInfo does.
            // LONG is not a SQLite type name, so that column takes NUMERIC affinity, which still
            // stores whole numbers as integers.
            db.execSQL("CREATE TABLE PushADInfo (" + AdInfoColumn.PushADInfoId.name()
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, " + AdInfoColumn.PushADSwitch.name()
                    + " INTEGER, " + AdInfoColumn.PushADMaxCount.name() + " INTEGER, "
                    + AdInfoColumn.PushADServerMaxCount.name() + " INTEGER, "
                    + AdInfoColumn.PushADCurCount.name() + " INTEGER, "
                    + AdInfoColumn.PushADCurTimeStamp.name() + " LONG  NOT NULL" + ");");

            Logger.debug(TAG, "SQL :CREATE TABLE PushADInfo ("
                    + AdInfoColumn.PushADInfoId.name() + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + AdInfoColumn.PushADSwitch.name() + " INTEGER, " + AdInfoColumn.PushADMaxCount.name()
                    + " INTEGER, " + AdInfoColumn.PushADServerMaxCount.name() + " INTEGER, "
                   + AdInfoColumn.PushADCurCount.name() + " INTEGER, "
                    + AdInfoColumn.PushADCurTimeStamp.name() + " LONG  NOT NULL" + ");");
        }


        // 数据库版本升级时,删除旧表,重新创建
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table, so the stored counts and timestamps are lost.
            // getHelper always passes version 1.
            dropTables(db);
            onCreate(db);
        }

    }
}
