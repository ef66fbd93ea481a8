/*
 * Runs identity card recognition for a route request and reports the recognized fields.
 * onReceiveUri stores the callback, passes the imageName value, photo path and title to
 * IdCardActivity, and launches it through TransferActivity with this handler as listener. For the
 * matching request code, onActivityResult answers the stored callback: -100 and -101 reply with
 * camera jump flags. Any other code goes to onIDCardOcrResult, which either shows a toast for a
 * listed error code or builds a front-side, back-side or default reply.
 */
package com.torderel.platform.handlerstore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOcrDispatchHandler;
import com.torderel.platform.R;
import com.torderel.platform.activity.other.IdCardActivity;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.sensetime.senseid.sdk.ocr.id.IdCardSource;

import org.json.JSONException;
import org.json.JSONObject;

import app.imageutil.ActivityResultListener;
import app.util.IdCardSourceHelper;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;
import app.log.LogUtil2;

/**
 * @Use 身份证ocr識別的路由
 **/
public class OcrDispatchHandler extends AbsOcrDispatchHandler implements ActivityResultListener {

    /**
     * Sent with the launch and compared in onActivityResult, which drops results that carry any
     * other request code.
     */
    private static final int REQUEST_CODE_OCR = 1;
    /**
     * Taken from the photoFilePath parameter of each request and passed to IdCardActivity.
     */
    private String photoFilePath;

    /**
     * onReceiveUri must run before a result arrives, since every reply goes through this field,
     * and each new request replaces it.
     */
    private UriResponseCallback responseCallback;

    public OcrDispatchHandler(Application application) {
        super(application);
    }

    /**
     * Turns a result code other than -100 and -101 into either a toast or a reply on the stored
     * callback.
     */
    private void onIDCardOcrResult(int resultCode, Intent data) {
        LogUtil2.d("OcrDispatchHandler onIDCardOcrResult: " + resultCode);

        // Fetched up front but read only in the JSONException branches, for the ocr_not_takephoto
        // failure message.
        Resources resources = mApplication.getResources();
        switch (resultCode) {
            // Each listed error code from here through 20 only shows its matching toast and
            // returns.
            case 0:
                ToastUtils2.showToast(R.string.scan_canceled);
                return;
            case 12:
                ToastUtils2.showToast(R.string.error_api_key_secret);
                return;
            case 7:
                ToastUtils2.showToast(R.string.error_package_name);
                return;
            case 6:
                ToastUtils2.showToast(R.string.license_expire);
                return;
            case 8:
                ToastUtils2.showToast(R.string.license_invalid);
                return;
            case 4:
                ToastUtils2.showToast(R.string.license_file_not_found);
                return;
            case 10:
                ToastUtils2.showToast(R.string.model_fail);
                return;
            case 13:
                ToastUtils2.showToast(R.string.model_expire);
                return;
            case 11:
                ToastUtils2.showToast(R.string.model_not_found);
                return;
            case 14:
                ToastUtils2.showToast(R.string.error_server);
                return;
            case 2:
            case 3:
                ToastUtils2.showToast(R.string.error_camera);
                return;
            case 9:
                ToastUtils2.showToast(R.string.timeout);
                return;
            case 5:
                ToastUtils2.showToast(R.string.error_wrong_state);
                return;
            case 21:
                ToastUtils2.showToast(R.string.invalid_arguments);
                return;
            case 20:
                ToastUtils2.showToast(R.string.network_timeout);
                return;
            case -1:
                // 这里需要判断 extra_card_side 是哪一面
                int cardSide = data.getIntExtra("extra_card_side", -1);
                // getIntExtra returns the -1 default when extra_card_side is absent, which ends
                // with the ocr_idcard_error toast.
                if (cardSide == -1) {
                    ToastUtils2.showToast(R.string.ocr_idcard_error);
                    return;
                }
                switch (cardSide) {
                    case 1:
                        //正面
                        JSONObject json = new JSONObject();
                        try {
                            json.put("name", StringUtils.nullToEmpty(data
                                    .getStringExtra("extra_name")));
                            json.put("id_card_number", StringUtils.nullToEmpty(data
                                    .getStringExtra("extra_number")));
                            json.put("sex", StringUtils.nullToEmpty(data
                                    .getStringExtra("extra_sex")));
                            json.put("date", StringUtils.nullToEmpty(data
                                    .getStringExtra("extra_birthday")));
                            json.put("address", StringUtils.nullToEmpty(data
                                    .getStringExtra("extra_address")));
                            // Set false on the front reply, whereas the -100 path in
                            // onActivityResult sets it true.
                            json.put("is_need_jump_openmerchant_camera", false);
                            String idCardSourceString = data.getStringExtra("extra_front_image_source");
                            // IdCardSource.valueOf accepts only the exact name of an IdCardSource
                            // constant, so the extra must hold one; anything else throws an
                            // exception that the JSONException handler does not catch.
                            IdCardSource frontIdCardSource = IdCardSource.valueOf(idCardSourceString);
                            // isRemake carries the value that IdCardSourceHelper.isNormalSource
                            // returns for the front image source.
                            if (IdCardSourceHelper.isNormalSource(frontIdCardSource)) {
                                json.put("isRemake", true);
                            } else {
                                json.put("isRemake", false);
                            }
                            responseCallback.onSuccess(json);
                        } catch (JSONException e) {
                            Log.e("Exception", "error", e);

                        }
                        break;
                    case 2:
                        //背面
                        JSONObject json1 = new JSONObject();
                        try {
                            // The back reply holds only validity and isRemake, the latter taken
                            // from the back image source in the same way as on the front.
                            json1.put("validity", StringUtils.nullToEmpty(data
                                    .getStringExtra("extra_timelimit")));
                            String idCardSourceString = data.getStringExtra("extra_back_image_source");
                            if (IdCardSourceHelper.isNormalSource(IdCardSource.valueOf(idCardSourceString))) {
                                json1.put("isRemake", true);
                            }else {
                                json1.put("isRemake", false);
                            }


                            responseCallback.onSuccess(json1);
                        } catch (JSONException e) {
                            Log.e("Exception", "error", e);
                        }
                        break;
                    default:
                        // A side other than 1 or 2, such as 3, replies
                        // {"result_type":"result_type_default"}; if that put fails, the failure
                        // code is "-1" and the message is the ocr_not_takephoto string.
                        JSONObject json2 = new JSONObject();
                        try {
                            json2.put("result_type", "result_type_default");
                            responseCallback.onSuccess(json2);
                        } catch (JSONException e) {
                            String localizedMessage = resources.getString(R.string.ocr_not_takephoto);
                            responseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, String.valueOf(resultCode), localizedMessage));
                        }
                        break;
                }
                break;
            default:
                // Any result code not listed, for example 1, gets
                // {"result_type":"result_type_default"}; should the put fail, the failure code is
                // that result code as text.
                JSONObject oJson2 = new JSONObject();
                try {
                    oJson2.put("result_type", "result_type_default");
                    responseCallback.onSuccess(oJson2);
                } catch (JSONException e) {
                    String localizedMessage = resources.getString(R.string.ocr_not_takephoto);
                    responseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, String.valueOf(resultCode), localizedMessage));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_OCR) {
            //判断是否需要调用系统相机
            if (-100 == resultCode || -101 == resultCode) {
                //需要跳转到自带的相机
                JSONObject oJson = new JSONObject();
                // Both codes put is_show_album false; -101 then adds the callery flag and -100 the
                // camera flag, so the two replies differ in exactly one key.
                try {
                    oJson.put("is_show_album", false);
                    if (-101 == resultCode) {
                        oJson.put("is_need_jump_openmerchant_camera_callery", true);
                    }else {
                        oJson.put("is_need_jump_openmerchant_camera", true);
                    }
                    responseCallback.onSuccess(oJson);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            } else {
                // Every other result code, including -1 with card data, is handled by
                // onIDCardOcrResult.
                onIDCardOcrResult(resultCode, data);
            }
        }
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback tUriResponseCallback) {
        this.responseCallback = tUriResponseCallback;

        Activity context = request.getActivity();
        // The imageName parameter is passed to initIntent in the slot held by orientation.
        String orientation = request.getQueryParameter("imageName");
        photoFilePath = request.getQueryParameter("photoFilePath");
        String titleName = request.getQueryParameter("titleName");
        Intent intent = IdCardActivity.initIntent(context, orientation, photoFilePath, true, 1000);
        intent.putExtra("titleName", titleName);
        intent.putExtra("is_show_album", 1000);
        // This handler is the result listener, so the result returns to onActivityResult, which
        // checks REQUEST_CODE_OCR.
        TransferActivity.startActivityForResult(context, intent, REQUEST_CODE_OCR, this);
    }

    @Override
    public void onResponsed() {

    }

}
