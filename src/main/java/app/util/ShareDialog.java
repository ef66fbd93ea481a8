package app.util;

import android.app.Activity;

import com.torderel.platform.ui.WechatShareDialog;

/**
 * 分享弹窗 of the H5 "shareHbd" call: the WeChat share sheet (timeline or chat) for a web page.
 */
public class ShareDialog {

    private final WechatShareDialog dialog;

    public ShareDialog(Activity activity, String title, String link, String desc, String imgUrl) {
        dialog = new WechatShareDialog(activity, title, link, desc, imgUrl);
        dialog.bindClicks();
    }

    public void show() {
        dialog.show();
    }
}
