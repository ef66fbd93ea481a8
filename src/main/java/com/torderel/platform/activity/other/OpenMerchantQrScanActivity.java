package com.torderel.platform.activity.other;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 开通商户时扫描设备 SN 等码的页面，标题取 extra "key_title_text"。扫描结果以 extra
 * "bundle_scan_result" 随 RESULT_OK 返回。扫码界面与 H5ScanActivity 相同，只多了标题。
 */
public class OpenMerchantQrScanActivity extends H5ScanActivity {

    public static final String KEY_TITLE_TEXT = "key_title_text";

    /**
     * 扫码页在 onCreate 里把标题设为“扫一扫”，这里在它之后换成调用方给的标题。
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE_TEXT);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }
}
