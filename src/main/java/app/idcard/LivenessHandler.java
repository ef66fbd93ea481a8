/*
 * Runs a motion liveness check for the web page and returns the uploaded image URLs. handle resets
 * state, posts a LivenessEvent carrying this handler, and then either asks for permissions or
 * starts the liveness screen and registers for its result. onActivityResult uploads two captured
 * images or replies at once. The two upload callbacks share completedCount, and whichever finishes
 * second triggers sendLivenessResult.
 */
package app.idcard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.market.ApiConfig;
import app.market.MarketApi;
import callback.ProgressCallback;
import org.greenrobot.eventbus.EventBus;
import app.liveness.ImageFileFinder;
import pub.devrel.easypermissions.EasyPermissions;
import app.util.JsonUtils;
import com.android.volley.VolleyError;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.event.LivenessEvent;
import com.imipay.hqk.R;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class LivenessHandler extends BaseHandler{
    /**
     * All three permissions must be granted before the liveness screen starts; otherwise a
     * permission request is made instead.
     */
    String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private String storageFolder;
    /**
     * Counts finished uploads, whether they succeeded or failed. It is reset to zero in each
     * handle call, and the reply is sent when it reaches 2.
     */
    private AtomicInteger completedCount;
    /**
     * Image URLs from successful uploads; null means that upload failed or never ran.
     */
    private String blinkResult, mouthResult;
    private Context context;
    private String callbackName9;

    public LivenessHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        this.context = activity;
    }

    @Override
    public JSONObject handle(JSONObject param) {
        callbackName9= JsonUtils.optString(param, "callbackName");
        // Subscribers receive a reference to this handler through the event.
        EventBus.getDefault().post(new LivenessEvent(LivenessHandler.this));
        //获取上传图片文件夹
        storageFolder = MotionLivenessActivity.storageFolder;
        completedCount = new AtomicInteger(0);
        blinkResult = null;
        mouthResult = null;
        //权限判断
        if (!EasyPermissions.hasPermissions(context, permissions)) {
            // While permissions are missing, the liveness screen is not started and no listener is
            // registered, so this call sends no reply; 223 is the request code for the permission
            // prompt.
            EasyPermissions.requestPermissions(((Activity) context), context.getString(R.string.rationale_permission), 223, permissions);
        } else {
            // Request code 1003 lets onActivityResult tell a completed check apart from anything
            // else. The listener registration that follows casts the host to InnerBrowserActivity.
            ImageFileFinder.startLiveness(context, 1003);
            //添加监听返回onActivityResult
            ((InnerBrowserActivity) context).addOnActivityResultListener(LivenessHandler.this);
        }
        return null;
    }

    /**
     * 人脸识别结果返回
     */
    public void sendLivenessResult() {
        //眨眼的结果
        if (blinkResult != null && mouthResult != null) {
            // The reply is built by string concatenation. Both uploads succeeded: status 1 with
            // both URLs. Only one succeeded: status 1 with that URL and an empty string for the
            // other. Neither succeeded: status 0 alone.
            JSONObject jsonFaceAndRealName = JsonUtils.parseObject("{\"status\":1,\"data\":{\"blink\":\"" + blinkResult + "\",\"mouth\":\"" + mouthResult + "\"}}");
            if(jsonFaceAndRealName!=null){
                Toast.makeText(context, jsonFaceAndRealName.toString(), Toast.LENGTH_SHORT);
            }
            sendResult(callbackName9,jsonFaceAndRealName);
        } //眨眼成功，张嘴失败
        else if (blinkResult != null && mouthResult == null) {
            JSONObject jsonFaceAndRealName = JsonUtils.parseObject("{\"status\":1,\"data\":{\"blink\":\"" + blinkResult + "\",\"mouth\":\"" + "" + "\"}}");
            if(jsonFaceAndRealName!=null){
                Toast.makeText(context, jsonFaceAndRealName.toString(), Toast.LENGTH_SHORT);
            }
            sendResult(callbackName9,jsonFaceAndRealName);
        }  //眨眼失败，张嘴成功
        else if (blinkResult == null && mouthResult != null) {
            JSONObject jsonFaceAndRealName = JsonUtils.parseObject("{\"status\":1,\"data\":{\"blink\":\"" + "" + "\",\"mouth\":\"" + mouthResult + "\"}}");
            if(jsonFaceAndRealName!=null){
                Toast.makeText(context, jsonFaceAndRealName.toString(), Toast.LENGTH_SHORT);
            }
            sendResult(callbackName9,jsonFaceAndRealName);
        }   //都失败
        else if (blinkResult == null && mouthResult == null) {
            // This branch is also reached straight from onActivityResult when the check returns
            // anything but OK, because both results are still null then.
            JSONObject status = JsonUtils.parseObject("{\"status\":0}");
            if(status!=null){
                Toast.makeText(context, status.toString(), Toast.LENGTH_SHORT);
            }
            sendResult(callbackName9,status);
        }
    }

    /**
     * 上传图片
     */
    public void uploadLivenessImages() {
        // The file names are appended directly to storageFolder, so the folder string must end
        // with a separator. image0 feeds blinkResult and image1 feeds mouthResult.
        File blinkFile = new File(storageFolder + "image0" + ".jpg");
        File mouthFile = new File(storageFolder + "image1" + ".jpg");
        MarketApi.getInstance().uploadImage(blinkFile, new ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                blinkResult = ApiConfig.IMAGE_BASE_URL + s;
                completedCount.getAndIncrement();
                // The reply waits until both uploads have reported; failures and errors count the
                // same as successes.
                if (completedCount.get() == 2) {
                    sendLivenessResult();
                }
            }

            @Override
            public void onFailure(String errMsg, String statusCode) {
                completedCount.getAndIncrement();
                if (completedCount.get() == 2) {
                    sendLivenessResult();
                }

            }

            @Override
            public void onError(VolleyError error) {
                completedCount.getAndIncrement();
                if (completedCount.get() == 2) {
                    sendLivenessResult();
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
        // The second upload starts right after the first, without waiting for the first to finish.
        MarketApi.getInstance().uploadImage(mouthFile, new ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mouthResult = ApiConfig.IMAGE_BASE_URL + s;
                completedCount.getAndIncrement();
                if (completedCount.get() == 2) {
                    sendLivenessResult();
                }
            }

            @Override
            public void onFailure(String errMsg, String statusCode) {
                completedCount.getAndIncrement();
                if (completedCount.get() == 2) {
                    sendLivenessResult();
                }
            }

            @Override
            public void onError(VolleyError error) {
                completedCount.getAndIncrement();
                if (completedCount.get() == 2) {
                    sendLivenessResult();
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a non-OK result, sends the reply immediately. Because handle
        // reset both results to null, that reply is status 0.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            uploadLivenessImages();
        } else {
            sendLivenessResult();
        }

    }
}
