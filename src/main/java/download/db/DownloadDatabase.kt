/*
 * Holds the database file name, version, table name and column names for a download task store,
 * and builds a DownloadSqliteHelper once at construction. openDatabase only goes through that
 * helper.
 */
package download.db

import android.content.Context
import downloadstore.OpenableDatabase

open class DownloadDatabase(context: Context) : OpenableDatabase {
    private val databaseName = "torderel_file_down.db"
    private val databaseVersion = 1

    private val tableName = "torderel_file_down" // 任务表

    private val userIdColumn = "user_id"
    private val courseIdColumn = "courseId"
    private val courseTitleColumn = "courseTitle" // 课程标题
    private val posterUrlColumn = "posterUrl"
    private val idColumn = "id"
    private val courseNameColumn = "courseName" //课程名
    private val downloadUrlColumn = "downloadOd"
    private val typeColumn = "type"
    private val flagColumn = "flag"
    private val fileSizeColumn = "fileSize"
    private val currentSizeColumn = "currentsize"
    private val saveNameColumn = "saveName"
    private val savePathColumn = "savePath"
    private val rangeFlagColumn = "rangeFlag"
    private val tagColumn = "tag"
    private val statusFlagColumn = "statusFlag"


    private val valueOne = 1
    private val valueTwo = 2

    private val helper: DownloadSqliteHelper =
        DownloadSqliteHelper(context, databaseName, null, databaseVersion)


    /**
     * Reading readableDatabase opens the file, and runs onCreate when the file does not exist yet;
     * the returned handle is thrown away.
     */
    override fun openDatabase() {
        helper.readableDatabase
    }


}
