/*
 * Runs face liveness detection for a route request and reports where the captured image was
 * stored. onReceiveUri keeps the callback in a field and launches the liveness activity through
 * TransferActivity with this handler as listener. onActivityResult then answers that stored
 * callback, so a request must arrive before its result. For the matching request code, a result of
 * -1 yields the path of the first image found in the liveness storage folder, while any other
 * result code shows a toast and fails.
 */
package com.torderel.platform.handlerstore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsIdentifyDispatchHandler;
import com.torderel.platform.R;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import app.imageutil.ActivityResultListener;
import com.torderel.platform.ui.ToastUtils2;
import app.liveness.ImageFileFinder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Use 人脸识别路由
 **/
public class IdentifyDispatchHandler extends AbsIdentifyDispatchHandler implements
        ActivityResultListener {
    /**
     * Sent with the launch and compared in onActivityResult, which ignores results carrying any
     * other request code.
     */
    private static final int REQUEST_CODE_IDENTIFY = 1;
    /**
     * Replaced by each new request, so a result goes to the most recently stored caller.
     */
    private UriResponseCallback uriResponseCallback;
    private int temp = 0;
    private String resultFilePath;

    public IdentifyDispatchHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("IdentifyResult", "resultCode->" + resultCode);
        if (requestCode == REQUEST_CODE_IDENTIFY) {
            switch (resultCode) {
                case -1:
                    resultFilePath = MotionLivenessActivity.storageFolder;
                    List<String> find = ImageFileFinder.find(resultFilePath);
                    // If no image file is found, the callback gets a failure.
                    if (find != null && find.size() > 0) {
                        // The folder string and the first name found are joined as they are, with
                        // no separator inserted between them.
                        String filePath = resultFilePath + find.get(0);


                        JSONObject json = new JSONObject();
                        try {
                            json.put("path", filePath);
                            uriResponseCallback.onSuccess(json);
                        } catch (JSONException e) {
                            Log.e("Exception", "error", e);
                            uriResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "-1",
                                    "路径获取失败"));
                        }
                    } else {
                        uriResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "-1",
                                "路径获取失败"));
                    }
                    break;
                // Every branch except -1 shows a toast; the callback then gets a failure below.
                case 9:
                    //超时
                    ToastUtils2.showToast(R.string.txt_error_timeout);
                    break;
                case 16:
                    ToastUtils2.showToast(R.string.liveness_failed_for_face_state);
                    break;
                case 15:
                    //识别失败
                    ToastUtils2.showToast(R.string.txt_detect_fail);
                    break;
                default:
                    ToastUtils2.showToast(R.string.liveness_failed_for_other_reason);
                    break;
            }
            if (resultCode != -1) {
                // The failure code is the result code as text, so a result of 15 gives code "15"
                // with the message 识别失败.
                uriResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED,
                        String.valueOf(resultCode), "识别失败"));
            }
        }
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback tUriResponseCallback) {
        uriResponseCallback = tUriResponseCallback;
        Activity activity = request.getActivity();
        if (activity == null) {
            // Thrown to the caller before anything is launched; the callback has already been
            // stored by this point.
            throw new RuntimeException("请设置Activity");
        }
        Intent intent = MotionLivenessActivity.startLivenessActivity(activity);
        // This handler is passed as the result listener, and onActivityResult checks for the same
        // request code.
        TransferActivity.startActivityForResult(activity, intent, REQUEST_CODE_IDENTIFY, this);

    }

}
