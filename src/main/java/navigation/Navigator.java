package navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.ServicesModel;

/**
 * 首页服务格子的跳转
 */
public class Navigator {

    private static final String TAG = "Navigator";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * 打开微信：服务地址是 weixin:// 链接时按链接打开，否则启动微信首页
     */
    public static void openWeixin(Context context, ServicesModel model) {
        String url = model == null ? null : model.getServiceUrl();
        Intent intent;
        if (!TextUtils.isEmpty(url) && url.startsWith("weixin://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(WEIXIN_PACKAGE);
        }
        if (intent == null) {
            Log.e(TAG, "openWeixin: weixin not installed");
            return;
        }
        // Needed when context is not an Activity, for example the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openWeixin: ", e);
        }
    }

    /**
     * 在内置浏览器中打开服务地址
     *
     * @param showNativeBar 是否显示原生标题栏
     */
    public static void openService(Context context, ServicesModel model, boolean showNativeBar) {
        String url = model == null ? null : model.getServiceUrl();
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "openService: empty service url");
            return;
        }
        InnerBrowserActivity.show(context, url, showNativeBar, true);
    }
}
