/*
 * Reports whether the package named by WEIXIN_PACKAGE is installed: it asks PackageManager for its
 * info and treats NameNotFoundException as absent.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 微信相关工具
 */
public class WeixinUtil {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * @return 手机上是否安装了微信
     */
    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
