package com.torderel.platform.activity.other;

import android.os.Bundle;
import android.text.TextUtils;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseStuffActivity;
import com.torderel.platform.fragment.profile.ProfileQRCodeScanBaseFragment;

/**
 * 开通商户时扫描设备 SN 等码的页面，标题取 extra "key_title_text"。扫描结果以 extra
 * "bundle_scan_result" 随 RESULT_OK 返回。
 */
public class OpenMerchantQrScanActivity extends BaseStuffActivity {

    public static final String KEY_TITLE_TEXT = "key_title_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_qr_code_scan, new ProfileQRCodeScanBaseFragment())
                    .commit();
        }
    }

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
