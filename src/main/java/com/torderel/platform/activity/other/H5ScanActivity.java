/*
 * Hosts the shared QR/barcode scan fragment in its own screen.
 */
package com.torderel.platform.activity.other;

import android.os.Bundle;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseStuffActivity;
import com.torderel.platform.fragment.profile.ProfileQRCodeScanBaseFragment;

/**
 * H5 页面用的扫码页（条码/二维码，也可从相册识别）。扫描结果以 extra "bundle_scan_result" 随 RESULT_OK 返回。
 */
public class H5ScanActivity extends BaseStuffActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        // On recreation the FragmentManager restores the fragment itself, so replacing it again
        // would start a fresh scanner.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_qr_code_scan, new ProfileQRCodeScanBaseFragment())
                    .commit();
        }
    }
}
