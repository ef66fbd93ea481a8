package plug;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * 收银插件安装：插件包不随应用发布，打开应用市场中插件的详情页，由用户安装。
 * 安装完成后由 Cashbox 监听 PACKAGE_ADDED 广播并绑定服务。
 */
public class PlugInstaller {

    public static final String PLUG_PACKAGE = "com.torderel.cashbox.sdk";

    private final Context context;

    public PlugInstaller(Context context) {
        this.context = context;
    }

    public void install() {
        if (context == null) {
            Log.e("PlugInstaller", "context is null, cannot install plug");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PLUG_PACKAGE));
        // NEW_TASK lets a non-Activity context, such as the application context, start the market
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("PlugInstaller", "no market app to install " + PLUG_PACKAGE);
        }
    }
}
