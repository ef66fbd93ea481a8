/*
 * Gets a scanned code for a caller in three steps. onReceiveUri stores the callback and the
 * request's activity, then asks for camera permission through TransferActivity. If permission is
 * granted, OpenMerchantQrScanActivity is started for a result. The scan text or a failure then
 * goes to the stored callback. A new request replaces the stored callback and activity, so replies
 * go to the most recent caller.
 */
package com.torderel.platform.handlerstore;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsZxingDispatchHandler;
import com.torderel.platform.activity.other.OpenMerchantQrScanActivity;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.imageutil.ActivityResultListener;

public class ZxingDispatchHandler extends AbsZxingDispatchHandler implements ActivityResultListener, ActivityResultListener.PermissionCallback {

    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1; //请求申请相机权限的requestCode
    private static final int REQUEST_CODE_SCAN = 1; //请求扫描设备的requestCode
    /**
     * Set by onReceiveUri and used later by the permission and activity-result callbacks, which
     * have no callback parameter of their own.
     */
    private UriResponseCallback mResponseCallback;
    private Activity mActivity;

    public ZxingDispatchHandler(Application application) {
        super(application);
    }

    @Override
    public String[] initPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SCAN && data != null) {
            // The scanner screen returns its text under "bundle_scan_result", and it is passed on
            // as {"code": text}.
            String result = data.getStringExtra("bundle_scan_result");
            try {
                JSONObject resultJsonObject = new JSONObject();
                resultJsonObject.put("code", result);
                mResponseCallback.onSuccess(resultJsonObject);
            } catch (JSONException e) {
                // A JSON failure here is only logged, and the callback receives no answer.
                Log.e("Exception", "error", e);
            }
        } else if (requestCode == REQUEST_CODE_SCAN) {
            // A scan result without data is treated as a cancelled scan and reported as a failure
            // with code "-1".
            mResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "-1", "扫描已取消"));
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // A denied camera permission fails the request with code "-1", and the scanner is
            // never opened.
            mResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "-1", "缺少相机权限"));
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            Intent intent = new Intent(mActivity, OpenMerchantQrScanActivity.class);
            // This extra sets the title text shown on the scanner screen.
            intent.putExtra("key_title_text", "扫描设备SN");
            // Passing this handler as the listener sends the scanner's result back to
            // onActivityResult with REQUEST_CODE_SCAN.
            TransferActivity.startActivityForResult(mActivity, intent, REQUEST_CODE_SCAN, this);
        }
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        mResponseCallback = callback;
        mActivity = request.getActivity();
        // The permission request and the scanner launch both need an activity, so without one the
        // call throws instead of answering the callback.
        if (mActivity == null) {
            throw new RuntimeException("activity is null , please set activity before call");
        }

        TransferActivity.requestPermission(mActivity, "该功能需要相机权限", REQUEST_CODE_CAMERA_PERMISSION, this);
    }

    @Override
    public void onResponsed() {

    }
}
