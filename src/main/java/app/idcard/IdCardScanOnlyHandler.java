/*
 * Lets a web page scan the front of an ID card and answers with the recognised number and name
 * only; no image is uploaded. handle stores the callback name and runs openOcr, which checks three
 * permissions, creates an empty, randomly named file and opens the OCR screen under request code
 * 22222 with that path. The result returns through onActivityResult to handleOcrResult, which
 * either sends the number and name through sendResult or shows a toast for the result code.
 * callbackName is overwritten only when a request carries one.
 */
package app.idcard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.torderel.platform.activity.other.IdCardActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.imipay.hqk.R;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;
import app.util.StorageUtils;
import com.torderel.platform.ui.ToastUtils2;

public class IdCardScanOnlyHandler extends BaseHandler {

    /**
     * Empty file created in openOcr and handed to the OCR screen by path.
     */
    private File imageFile;
    /**
     * These are requested together under code 123, which matches the annotation on openOcr, so
     * openOcr reruns once all are granted.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public IdCardScanOnlyHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    private String newImageName() {
        // The random int may be negative, giving names such as "H5FRANT-7.jpg"; openOcr deletes
        // any file already using the name.
        Random random = new Random();
        return "H5FRANT" + random.nextInt() + ".jpg";
    }

    /**
     * 处理Ocr识别结果
     */
    private void handleOcrResult(int resultCode, Intent data) {
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Each other listed code shows its
        // own error string, with 2 and 3 sharing one, and unlisted codes do nothing.
        switch (resultCode) {
            case -1:
                if (data == null) {
                    ToastUtils2.showToast(R.string.ocr_idcard_error);
                    return;
                }
                int extraSide = data.getIntExtra("extra_card_side", -1);

                if (extraSide == -1) {
                    ToastUtils2.showToast(R.string.ocr_idcard_error);
                } else {
                    // Only side 1 answers the page; any other side value ends with no toast and no
                    // callback.
                    switch (extraSide) {
                        case 1:

                            final String idCardNum = data.getStringExtra("extra_number");
                            final String idCardName = data.getStringExtra("extra_name");

                            JSONObject jsonObject = new JSONObject();
                            // A missing extra gives null, and JSONObject.put with a null value
                            // removes the key, so that field is simply absent. If put throws, the
                            // error is logged and the object is still sent.
                            try {
                                jsonObject.put("IdCardNum", idCardNum);
                                jsonObject.put("IdCardName", idCardName);
                            } catch (JSONException e) {
                                AppLogger.logError(e.getMessage());
                            }
                            sendResult(callbackName, jsonObject);

                            break;
                    }
                }
                break;
            case 0:
                ToastUtils2.showToast(R.string.scan_canceled);
                break;
            case 2:
            case 3:
                ToastUtils2.showToast(R.string.error_camera);
                break;
            case 21:
                ToastUtils2.showToast(R.string.invalid_arguments);
                break;
            case 20:
                ToastUtils2.showToast(R.string.network_timeout);
                break;
            case 4:
                ToastUtils2.showToast(R.string.license_file_not_found);
                break;
            case 6:
                ToastUtils2.showToast(R.string.license_expire);
                break;
            case 8:
                ToastUtils2.showToast(R.string.license_invalid);
                break;
            case 7:
                ToastUtils2.showToast(R.string.error_package_name);
                break;
            case 5:
                ToastUtils2.showToast(R.string.error_wrong_state);
                break;
            case 10:
                ToastUtils2.showToast(R.string.model_fail);
                break;
            case 11:
                ToastUtils2.showToast(R.string.model_not_found);
                break;
            case 9:
                ToastUtils2.showToast(R.string.timeout);
                break;
            case 13:
                ToastUtils2.showToast(R.string.model_expire);
                break;
            case 12:
                ToastUtils2.showToast(R.string.error_api_key_secret);
                break;

            case 14:
                ToastUtils2.showToast(R.string.error_server);
                break;
        }
    }


    @pub.devrel.easypermissions.AfterPermissionGranted(123)
    private void openOcr() {
        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(activity, permissions)) {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission), 123, permissions);
            return;
        }
        try {
            File pictureDir = getPictureDir();
            if (activity.isFinishing()) {
                return;
            }
            if (!pictureDir.exists()) {
                pictureDir.mkdir();
            }
            String imageName = newImageName();
            imageFile = new File(pictureDir, imageName);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            // createNewFile throws IOException if the directory could not be made; the exception
            // is logged, the user is told, and the OCR screen is not opened.
            imageFile.createNewFile();
            if(activity instanceof InnerBrowserActivity)
                ((InnerBrowserActivity) activity).addOnActivityResultListener(this);
            // 22222 must match the only case handled in onActivityResult. The browser registration
            // just above has to happen before this call, so the handler is listening when the
            // result arrives.
            IdCardActivity.navigateForResult(activity, "IDCARDPRE", imageFile.getAbsolutePath(), 22222, false);
        } catch (IOException e) {
            Log.e("Exception", "error", e);
            ToastUtils2.showToast(R.string.ocr_idcard_error);
        }
    }

    /**
     * Returns null straight away; the page gets its answer only through sendResult in
     * handleOcrResult. A null request does nothing, and a missing callbackName keeps the earlier
     * one.
     */
    @Override
    public JSONObject handle(JSONObject bridgeData) {
        if (bridgeData == null) {
            return null;
        }
        if (bridgeData.has("callbackName")) {
            callbackName = bridgeData.optString("callbackName");
        }

        openOcr();
        return null;
    }

    public File getPictureDir() {
        boolean sdCardExist = StorageUtils.isSdCardAvailable();
        // finish() does not stop this method; a directory is returned either way, and the caller
        // checks whether the activity is finishing.
        if (!sdCardExist || StorageUtils.getAvailableSpace() < 5) {
            ToastUtils2.showMessage(activity, "SD卡不存在或者内存空间不足");
            activity.finish();
        }
        // The folder has the same fixed name under the external storage root as the one
        // IdCardScanHandler uses.
        File sdCardDir = Environment.getExternalStorageDirectory();
        File picDir = new File(sdCardDir, "torderelPicture");
        if (!picDir.exists()) {
            picDir.mkdir();
        }
        return picDir;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 22222 is handled. Every result code for it, cancel included, goes to
        // handleOcrResult, which turns it into a toast, a callback or nothing.
        switch (requestCode) {
            case 22222:
                handleOcrResult(resultCode, data);
                break;
        }
    }

}
