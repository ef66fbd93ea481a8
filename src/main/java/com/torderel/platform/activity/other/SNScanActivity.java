/*
 * Scans one barcode with the camera and hands its text back to the calling activity as the
 * "sncode" extra with RESULT_OK. onCreate keeps the screen on, inflates the layout and calls
 * initView, which finds the scanner view and then checks for camera and storage permissions. Once
 * they are granted, either at once or later through request code 125, decodeSingle starts a single
 * scan. onPause and onResume pause and resume the scanner view, and a successful read vibrates,
 * pauses the scanner and finishes.
 */
package com.torderel.platform.activity.other;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import com.google.zxing.ResultPoint;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseStuffActivity;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import app.log.LogUtil2;

import java.util.List;

public class SNScanActivity extends BaseStuffActivity {

    private CompoundBarcodeView barcodeView;

    /**
     * The same array is used for the check and for the request, so scanning starts only when all
     * three permissions are held.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {

            // A result with null text is only logged, and the activity stays open; a non-null text
            // is both returned and logged.
            if(result.getText() != null){
                vibrate2();

                // The scanner is paused before finish, so the view stops decoding while the
                // activity closes.
                barcodeView.pause();
                Intent data = new Intent();
                data.putExtra("sncode", result.getText());
                setResult(RESULT_OK, data);
                finish();
            }
            LogUtil2.log("getResult", result.getText());
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    private void vibrate2(){
        // 获取系统震动服务
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        //震动200毫秒
        vib.vibrate(200);
    }

    /**
     * Must run after setContentView, because barcodeView has to be assigned before
     * takePhotoPermission uses it.
     */
    private void initView() {
        setTitle(R.string.scan_waybill_num);
        barcodeView = (CompoundBarcodeView) findViewById(R.id.barcode_scanner);
        takePhotoPermission();
    }

    /**
     * EasyPermissions calls this method again once request code 125 is granted, so this code must
     * match the one passed to requestPermissions below.
     */
    @AfterPermissionGranted(125)
    private void takePhotoPermission(){
        if (EasyPermissions.hasPermissions(this, permissions)) {
            barcodeView.decodeSingle(scanCallback);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 125, permissions);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_snscan);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }
}
