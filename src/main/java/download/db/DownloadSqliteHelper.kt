/*
 * Creates the download task table and reads one row back as a StudyFileModelMission. onCreate runs
 * the formatted CREATE TABLE statement inside a transaction. queryMission runs a
 * COUNT(1)-plus-columns query for a user and id where statusFlag is 4, on a new thread.
 * readMission then maps the cursor's current row onto the mission's setters. Column names are
 * written here as literals, not taken from DownloadDatabase.
 */
package download.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import com.torderel.platform.model.StudyFileModelMission
import com.imipay.hqk.R
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

class DownloadSqliteHelper(
    context: Context?, name: String?,
    factory: SQLiteDatabase.CursorFactory?, version: Int
) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase?) {
        // SQLiteOpenHelper passes a real database, so a null guard just skips table creation.
        if (db == null) return
        execInTransaction(db, createTableSql())
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    /**
     * If execSQL throws, setTransactionSuccessful is skipped, so endTransaction in the finally
     * block rolls back and the exception still propagates.
     */
    private fun execInTransaction(db: SQLiteDatabase, sql: String) {
        db.beginTransaction()
        try {
            db.execSQL(sql)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * 创建任务表sql
     */
    fun createTableSql(): String {
        // Holds one placeholder for the table and 19 for columns, all TEXT; the 7th column is NOT
        // NULL and the 18th is PRIMARY KEY NOT NULL.
        val sql = "CREATE TABLE %s (" +
                "%s TEXT " +
                ",%s TEXT " +
                ",%s TEXT" +
                ",%s TEXT" +
                ",%s TEXT" +
                ",%s TEXT" +
                ",%s TEXT NOT NULL" +
                ",%s TEXT" +
                ",%s TEXT" +
                ",%s TEXT" +


                ",%s TEXT" +
                ",%s TEXT" +
                ",%s TEXT" +
                ",%s TEXT" +
                ",%s TEXT" +
                ",%s TEXT" +
                ",%s TEXT" +
                ",%s TEXT PRIMARY KEY NOT NULL" +

                ",%s TEXT" +
                ")"
        // Arguments fill placeholders by position: downloadOd lands on the NOT NULL slot and tag
        // on the primary key. A new column needs its fragment and its name inserted at the same
        // position, or later names shift onto the wrong constraints.
        return String.format(
            sql, "torderel_file_down", "user_id", "courseId", "courseTitle",
            "posterUrl", "id", "courseName", "downloadOd"
            , "fileSize", "type", "flag", "currentsize"
            , "saveName",
            "savePath", "rangeFlag",
            "extOne", "extTwo", "extThr", "tag", "statusFlag"
        )
    }


    /**
     * 查询
     */
    fun queryMission(userId: String,id:String): Maybe<StudyFileModelMission> {
        // Nothing runs until subscription. COUNT(1) without GROUP BY always yields one row, so
        // with no match the row has count 0 and NULL columns, and a mission is still emitted with
        // null strings, zero sizes and url "null".
        return Maybe.create<StudyFileModelMission> { emitter ->
            readableDatabase.rawQuery(
                "SELECT COUNT(1),courseTitle ,fileSize,currentsize,tag,downloadOd,saveName,savePath,rangeFlag,courseName,type FROM torderel_file_down WHERE statusFlag = 4 AND user_id = ? AND id = ?",
                arrayOf(userId,id)
            ).use { cursor ->
                cursor.moveToNext()
                emitter.onSuccess(readMission(cursor))
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.newThread())
    }


    // 1 -> false, 2 -> true, 其他 -> null
    private fun parseRangeFlag(value: Int): Boolean? {
        return when (value) {
            1 -> false
            2 -> true
            else -> null
        }
    }

    /**
     * Reads the cursor's current row by column name, so the query must select every name used
     * here, including the COUNT(1) label; otherwise getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    fun readMission(cursor: Cursor): StudyFileModelMission {
        cursor.getInt(cursor.getColumnIndexOrThrow("COUNT(1)"))
        var num = cursor.getColumnIndexOrThrow("courseTitle")
        val taskName = cursor.getString(num)
        val proListColumn = cursor.getColumnIndexOrThrow("fileSize")
        //获取任务总大小
        val totalSize = cursor.getLong(proListColumn)

        num = cursor.getColumnIndexOrThrow("currentsize")
        cursor.getLong(num)


        num = cursor.getColumnIndexOrThrow("tag")
        val tag = cursor.getString(num)

        num = cursor.getColumnIndexOrThrow("downloadOd")
        val url = cursor.getString(num)

        num = cursor.getColumnIndexOrThrow("saveName")
        val saveName = cursor.getString(num)

        num = cursor.getColumnIndexOrThrow("savePath")
        val savePath = cursor.getString(num)

        num = cursor.getColumnIndexOrThrow("rangeFlag")
        val rangeFlagColumn = cursor.getInt(num)

        num = cursor.getColumnIndexOrThrow("courseName")
        val courseName = cursor.getString(num)

        num = cursor.getColumnIndexOrThrow("type")
        val type = cursor.getInt(num)


        // A null or empty url becomes the literal text "null", so the constructor and setUrl never
        // get an empty value.
        val downfile=if(TextUtils.isEmpty(url)) "null" else url
        var mission =  StudyFileModelMission(downfile)
        mission.setTag(tag)
        with(mission) {
            setUrl(downfile)
            setSaveName(saveName)
            setSavePath(savePath)
            // A NULL rangeFlag is read by getInt as 0 and so becomes null; for example, a stored 2
            // gives setRangeFlag(true).
            setRangeFlag(parseRangeFlag(rangeFlagColumn))
            setFileSize(totalSize)//文件大小
            setCourseName(courseName)
            setType(type)
            setCourseTitle(taskName)
            // The flag is set from the resource attribute id R.attr.flag, not from the flag
            // column.
            setFlag(R.attr.flag)
        }


        return mission

    }

}
