/*
 * Launch helper for the H5 flow. It always shows the camera/album action and tags the intent with
 * the open-merchant navigate index.
 */
package com.torderel.platform.activity.other;

import android.app.Activity;
import android.content.Intent;

/**
 * H5 页面用的身份证识别页：总是显示拍照/相册按钮，选中后返回 -100 / -101，由页面打开自带相机或相册。
 */
public class H5IdCardActivity extends IdCardActivity {

    public static void navigateForResult(Activity activity, String side, String photoFilePath, int requestCode) {
        // Uses the package-private builder, which does not add the
        // is_need_jump_openmerchant_camera flag.
        Intent intent = initIntent(activity, H5IdCardActivity.class, side, photoFilePath, true,
                NAVIGATE_INDEX_OPEN_MERCHANT);
        activity.startActivityForResult(intent, requestCode);
    }
}
