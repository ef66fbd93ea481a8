/*
 * Disposes a subscription only when it is still active, shares one lock object, and reads an APK
 * file's package name.
 */
package downloadutil

import android.content.Context
import android.content.pm.PackageManager
import io.reactivex.disposables.Disposable
import java.io.File

internal object DownloadUtils {

    private val lock = Object()

    fun disposeQuietly(d: Disposable?) {
        if (d != null && !d.isDisposed) {
            d.dispose()
        }
    }



    fun getLock() = lock

    fun getApkPackageName(context: Context, apkFile: File): String {
        val pm = context.packageManager
        // getPackageArchiveInfo returns null for a file it cannot parse, and the !! below then
        // throws.
        val apkInfo = pm.getPackageArchiveInfo(apkFile.path, PackageManager.GET_META_DATA)

        //这里是获取到了包名
        var packageName = apkInfo!!.packageName

        return packageName
    }
}
