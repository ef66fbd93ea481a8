/*
 * Reads an installed app's label and versionName from PackageManager by package name, and turns
 * NameNotFoundException into null. It also returns the context's own package name. getAppVersion
 * and getAppPackageName only delegate to getVersionName and getPackageName.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Name, version and package of an installed app; null when the package is not installed.
 */
public class AppInfo {

    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // getApplicationInfo throws for a package that isn't installed, and the catch turns
            // that into null.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersion(Context context, String packageName) {
        return getVersionName(context, packageName);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppPackageName(Context context) {
        return getPackageName(context);
    }
}
