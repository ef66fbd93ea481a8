/*
 * Lets a web page request a photo of the user holding an ID card, then compresses it, uploads it
 * and answers the page with the image URL. A bridge call to handle stores the callback name and
 * checks camera and storage permissions. Once they are granted, the camera screen opens under
 * request code 1000. Its result comes back through onActivityResult, is compressed on a background
 * thread and is uploaded from the main thread behind a wait dialog. callbackName is the state
 * shared across these steps: the value set most recently is the one used when the upload finishes.
 */
package app.idcard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.imagecompress.ImageCompressUtils;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.util.ToastUtils;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.imipay.hqk.R;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import debug.DebugLog;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import logging.AppLogger;
import app.market.ApiConfig;
import app.market.MarketApi;
import callback.ProgressCallback;
import com.torderel.platform.ui.ToastUtils2;

public class HandPhotoHandler extends BaseHandler {

    public HandPhotoHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }


    /**
     * Chains compression into upload. If compression throws, a toast is shown and nothing is sent
     * to the page.
     */
    private void compressAndUpload(final String path, String sourcePhoto) {
        compressImage(activity, path, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressFailed() {
                ToastUtils.toastShort(activity, "图片压缩失败");
            }

            @Override
            public void onCompressSuccess(String fileName) {
                DebugLog.log(path);
                File compressFile = new File(fileName);
                uploadImage(compressFile);
            }
        });
    }

    /**
     * 打开手持身份证照片拍照界面
     */
    private void openHandPhotoCamera(boolean isSelectedAlbum) {
        // showAlbum is fixed to false here; only isSelectedAlbum comes from the caller, and
        // takePhotoPermission passes true.
        launchCamera(false, isSelectedAlbum);
    }

    /**
     * Gets a save path for the new photo first. If that lookup throws IOException, the message is
     * logged, no camera screen opens and the page gets no callback.
     */
    private void launchCamera(boolean showAlbum, boolean isSelectedAlbum) {
        String photoPath;
        try {
            photoPath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(activity, "", "H5_HAND_PHOTO");

            // The handler is added as a result listener only when the host is the in-app browser,
            // and before the camera starts, so it is in place when request 1000 returns.
            if(activity instanceof InnerBrowserActivity)
                ((InnerBrowserActivity) activity).addOnActivityResultListener(this);
            // Request code 1000 must match the case in onActivityResult that compresses and
            // uploads.
            CameraActivity.navigateForResult(activity, 1000, photoPath, "手持身份证照片", showAlbum, isSelectedAlbum);
        } catch (IOException e) {
            AppLogger.logMessage(e.getMessage());
        }
    }

    /**
     * Shows a wait dialog, uploads the file and closes the dialog on each of the three outcomes;
     * progress updates are ignored. Only success calls back to the page, while errors and failures
     * end with a toast.
     */
    private void uploadImage(File imageFile) {
        final com.afollestad.materialdialogs.MaterialDialog waitDialog = ToastUtils2.showProgressDialog(activity, R.string.image_upload_waiting, false);
        ProgressCallback<String> callback = new ProgressCallback<String>() {

            @Override
            public void onError(VolleyError error) {
                ToastUtils2.dismissDialog(waitDialog);
                ToastUtils.toastShort(activity, "照片上传失败");
            }

            @Override
            public void onFailure(String err, String errCode) {
                ToastUtils2.dismissDialog(waitDialog);
                ToastUtils.toastShort(activity, "照片上传失败");
            }

            @Override
            public void onSuccess(String url) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // If put throws, the error is logged and the object is still sent, without
                    // imageUrl.
                    jsonObject.put("imageUrl", ApiConfig.IMAGE_BASE_URL + url);
                } catch (JSONException e) {
                    AppLogger.logError(e.getMessage());
                }
                ToastUtils2.dismissDialog(waitDialog);
                sendResult(callbackName, jsonObject);
            }

            @Override
            public void onProgress(int i) {

            }
        };
        MarketApi.getInstance().uploadImage(imageFile, callback);
    }

    /**
     * Request code 123 ties the permission request to this annotation, so EasyPermissions calls
     * the method again once both permissions are granted. Nothing in this class answers the page
     * on a denial.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(123)
    private void takePhotoPermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(activity, permissions)) {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission), 123, permissions);
            return;
        }

        openHandPhotoCamera(true);
    }

    /**
     * Always returns null; the answer reaches the page later through sendResult. A null bridgeData
     * does nothing, and a missing callbackName keeps the name from an earlier call.
     */
    @Override
    public JSONObject handle(JSONObject bridgeData) {
        if (bridgeData == null) {
            return null;
        }

        if (bridgeData.has("callbackName")) {
            callbackName = bridgeData.optString("callbackName");
        }

        takePhotoPermission();
        return null;
    }

    /**
     * 异步压缩图片
     */
    public void compressImage(Context context, final String imagePath, final PhotoManager.ICompressPhotoListener listener) {
        // Only the application context is passed into the background step. Compression runs on the
        // io scheduler and the listener is called on the main thread, where the upload dialog is
        // shown.
        final Context finalContext = context.getApplicationContext();
        io.reactivex.Observable.just(imagePath)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        File file = ImageCompressUtils.compressImageFileInSync(finalContext, s);
                        // When the compressor returns null, the original path is passed on, so
                        // onCompressSuccess then uploads the uncompressed photo.
                        s = file != null ? file.getAbsolutePath() : s;
                        return s;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        listener.onCompressSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onCompressFailed();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // Only RESULT_OK is acted on; a cancelled camera leaves the page with no callback.
                if (resultCode == Activity.RESULT_OK) {
                    String filePath = data.getStringExtra("key_path_photo_file");
                    String sourcePhoto = data.getStringExtra("source_photo");
                    compressAndUpload(filePath, sourcePhoto);
                }
                break;
        }
    }
}
