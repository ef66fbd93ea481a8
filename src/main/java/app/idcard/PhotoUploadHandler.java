/*
 * Takes a photo for the web page and uploads two versions of it. handle starts the camera with an
 * output file from StorageUtils. onActivityResult compresses that file into a 640x360 copy and an
 * 80x80 copy, and uploadPhoto sends the larger one first. Its success callback then uploads the
 * smaller one and finally replies with both URLs. Any upload failure dismisses the loading dialog
 * and replies with status "1".
 */
package app.idcard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.provider.MediaStore;
import android.util.Log;

import app.market.ApiConfig;
import app.market.MarketApi;
import callback.ProgressCallback;
import app.util.StorageUtils;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.imipay.hqk.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadHandler extends BaseHandler {
    String callbackName14;
    /**
     * Shared by the error replies and the success reply: buildResult adds "status" to it, and a
     * success replaces it with a new object.
     */
    JSONObject resultObject = new JSONObject();
    File photoFile, compressedFile;
    /**
     * False while the first upload is in flight and true during the second; the success callback
     * uses it to choose between chaining the next upload and replying.
     */
    boolean uploading;
    /**
     * Collects URLs in upload order: index 0 is the 640x360 copy and index 1 is the 80x80 copy.
     */
    ArrayList<String> uploadedPaths = new ArrayList<String>();
    MaterialDialog loadingDialog;

    public PhotoUploadHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject param) {

        // Without a camera the page gets no callback; the status object is only returned from
        // handle.
        if (!StringUtils.hasCamera()) {
            ToastUtils2.showToast(activity, R.string.no_default_camera);
            return buildResult();
        }
        callbackName14 = param.optString("callbackName");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = StorageUtils.createPhotoFile();

        // The photo is shared with the camera app through a FileProvider URI, using the authority
        // string as written.
        Uri uri = FileProvider.getUriForFile(activity, "com.imipay.hqk.fileprovider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startForResult(intent, 10001);

        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result for request code 10001 is handled; cancelled captures and other codes
        // send no reply.
        super.onActivityResult(requestCode, resultCode, data);

        // 拍照
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            String fileName = photoFile.getName();
            // The path is rebuilt from StorageUtils.photoDir and the file name, so photoFile must
            // be in that directory.
            String originPath = StorageUtils.photoDir + fileName;
            try {

                //显示加载圈
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog = ToastUtils2.showLoadingDialog(activity, activity.getString(R.string.loading_upload_photo), true);
                    }
                });
                //压缩640x360原图
                File file = StringUtils.compressImage(originPath, StorageUtils.photoDir + "compress" + fileName, 640, 360);
                compressedFile = StringUtils.compressImage(originPath, StorageUtils.photoDir + "zip" + fileName, 80, 80);
                // Reset before each upload chain, so one photo's two URLs are not mixed with those
                // of an earlier photo.
                uploading = false;
                uploadedPaths.clear();
                uploadPhoto(file);
            } catch (Exception e) {
                // Compression exceptions land here and are reported as status "1".
                ToastUtils2.showToast(activity, R.string.upload_img_fail);
                sendResult(callbackName14, buildResult());
            }
        }
    }

    private JSONObject buildResult() {
        try {
            resultObject.put("status", "1");
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        return resultObject;
    }

    /**
     * 上传图片
     */
    public void uploadPhoto(File file) {

        ProgressCallback<String> callback = new ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                //添加上传图片路径
                uploadedPaths.add(ApiConfig.IMAGE_BASE_URL + s);
                // After the first success, the flag moves the chain to its second step and
                // compressedFile is uploaded with a new callback of the same kind.
                if (!uploading) {
                    uploading = true;
                    uploadPhoto(compressedFile);
                } else {
                    dismissDialog();
                    resultObject = new JSONObject();
                    try {
                        // After two successes the list holds two entries, each the image base URL
                        // plus the path the server returned.
                        resultObject.put("pathOrigin", uploadedPaths.get(0));
                        resultObject.put("path80", uploadedPaths.get(1));
                    } catch (JSONException e) {
                        Log.e("Exception", "error", e);
                    }
                    sendResult(callbackName14, resultObject);
                }
            }

            @Override
            public void onFailure(String errMsg, String statusCode) {
                dismissDialog();
                sendResult(callbackName14, buildResult());
            }

            @Override
            public void onError(VolleyError error) {
                // The network-error toast is shown on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(activity, R.string.net_error);
                    }
                });
                dismissDialog();
                sendResult(callbackName14, buildResult());
            }

            @Override
            public void onProgress(int i) {

            }
        };
        MarketApi.getInstance().uploadImage(file, callback);
    }

    /**
     * 取消上传提示
     */
    private void dismissDialog() {
        // Runs on the UI thread; loadingDialog must already have been shown by onActivityResult.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });

    }
}
