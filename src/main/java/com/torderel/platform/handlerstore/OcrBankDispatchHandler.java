/*
 * Scans a bank card for a route request and turns the scanner's result code into a reply.
 * onReceiveUri stores the callback and photo path in fields and launches BankCardActivity through
 * TransferActivity with this handler as listener; onActivityResult then answers that stored
 * callback. Code -1995 yields bank name, card number and card name from the result extras, -100
 * and -101 reply with jump flags set, and the listed error codes show a toast and fail with the
 * code.
 */
package com.torderel.platform.handlerstore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOrcBankDispatchHandler;
import com.torderel.platform.R;
import com.torderel.platform.activity.bank.BankCardActivity;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.core.modules.UriRequest;

import app.imageutil.ActivityResultListener;
import com.torderel.platform.ui.ToastUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Use 银行卡ocr识别器
 **/
public class OcrBankDispatchHandler extends AbsOrcBankDispatchHandler implements ActivityResultListener {

    /**
     * Sent with the launch; onActivityResult does not compare it and handles whatever result
     * arrives.
     */
    private static final int REQUEST_CODE_OCR = 1;
    /**
     * Built from the photoFilePath parameter on each request and read only when an unlisted result
     * code arrives.
     */
    private File photoFile;
    private String photoFilePath;
    /**
     * Replaced by each new request; every reply in onActivityResult goes to whichever callback was
     * stored last.
     */
    private UriResponseCallback responseCallback;

    public OcrBankDispatchHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {

    }

    private void writePhotoToPath(byte[] data, File file) {
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            if (data != null) {
                fos = new FileOutputStream(file);
                fos.write(data);
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            Log.e("Exception", "error", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes from the scanner. Each listed error shows a toast, and the callback gets a
        // failure with the code after the switch.
        switch (resultCode) {
            case 0:
                ToastUtils2.showToast(R.string.scan_canceled);
                break;
            case 12:
                ToastUtils2.showToast(R.string.error_api_key_secret);
                break;
            case 7:
                ToastUtils2.showToast(R.string.error_package_name);
                break;
            case 6:
                ToastUtils2.showToast(R.string.license_expire);
                break;
            case 8:
                ToastUtils2.showToast(R.string.license_invalid);
                break;
            case 4:
                ToastUtils2.showToast(R.string.license_file_not_found);
                break;
            case 10:
                ToastUtils2.showToast(R.string.model_fail);
                break;
            case 13:
                ToastUtils2.showToast(R.string.model_expire);
                break;
            case 11:
                ToastUtils2.showToast(R.string.model_not_found);
                break;
            case 14:
                ToastUtils2.showToast(R.string.error_server);
                break;
            case 2:
            case 3:
                ToastUtils2.showToast(R.string.error_camera);
                break;
            case 9:
                ToastUtils2.showToast(R.string.timeout);
                break;
            case 5:
                ToastUtils2.showToast(R.string.error_wrong_state);
                break;
            case 21:
                ToastUtils2.showToast(R.string.invalid_arguments);
                break;
            case 20:
                ToastUtils2.showToast(R.string.network_timeout);
                break;
            // Replies success with the camera flag true and is_show_album false, then returns so
            // the failure call after the switch is skipped.
            case -100:
                JSONObject json1 = new JSONObject();
                try {
                    json1.put("is_need_jump_openmerchant_camera", true);
                    json1.put("is_show_album", false);
                    responseCallback.onSuccess(json1);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
                return;
            // Same pattern with only the callery flag set true; is_show_album is not put here.
            case -101:
                JSONObject json2 = new JSONObject();
                try {
                    json2.put("is_need_jump_openmerchant_camera_callery", true);
                    responseCallback.onSuccess(json2);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
                return;
            // -1995 carries the recognized card in extras. If data is null, a toast is shown and
            // the callback gets a failure.
            case -1995:
                if (data == null) {
                    ToastUtils2.showToast(mApplication, R.string.ocr_bankcard_error);
                    break;
                }
                // Android's JSONObject.put with a null value removes the key, so any extra missing
                // from data is simply absent from the reply.
                JSONObject json = new JSONObject();
                try {
                    json.put("bankName", data.getStringExtra("extra_bank_name"));
                    json.put("cardNum", data.getStringExtra("extra_card_number"));
                    json.put("cardName", data.getStringExtra("extra_card_name"));

                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
                // Called even if a put threw, so the reply then holds only the keys added before
                // the error.
                responseCallback.onSuccess(json);
                return;

            default:
                if (photoFile == null) {
                    Toast.makeText(mApplication, R.string.ocr_bankcard_error, Toast.LENGTH_SHORT).show();
                }
                return;
        }
        // Reached by every listed error code and by -1995 with null data. The code is the result
        // code as text, so 12 gives "12", with an empty message.
        responseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, String.valueOf(resultCode), ""));
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback tUriResponseCallback) {
        this.responseCallback = tUriResponseCallback;

        Activity context = request.getActivity();
        request.getQueryParameter("imageName");
        photoFilePath = request.getQueryParameter("photoFilePath");
        // The photoFilePath parameter must be present, since new File throws NullPointerException
        // on a null path.
        photoFile = new File(photoFilePath);
        Intent intent = BankCardActivity.initIntent(context, photoFilePath, true, 1000);
        intent.putExtra("is_show_album", 1000);
        // This handler is the result listener, so the scanner's result comes back to
        // onActivityResult above.
        TransferActivity.startActivityForResult(context, intent, REQUEST_CODE_OCR, this);

    }

}
