/*
 * Lets a web page scan the front of an ID card, uploads the image and answers the page with the
 * card number, name and image URL. handle stores the callback name and runs openOcr, which checks
 * three permissions, prepares an empty image file and opens the OCR screen under request code
 * 22222. Two result codes from that screen switch to a plain camera under request code 10001; that
 * photo is compressed off the main thread and uploaded with an empty number and name. Any other
 * OCR result goes to handleOcrResult, which either uploads the recognised front image or shows a
 * toast. Every upload answers through the most recently stored callbackName.
 */
package app.idcard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.android.volley.VolleyError;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.imagecompress.ImageCompressUtils;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.util.ToastUtils;
import com.torderel.platform.activity.other.H5IdCardActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.imipay.hqk.R;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import debug.DebugLog;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.imageutil.BitmapUtils;
import logging.AppLogger;
import app.market.ApiConfig;
import app.market.MarketApi;
import callback.ProgressCallback;
import app.util.StorageUtils;
import com.torderel.platform.ui.ToastUtils2;

public class IdCardScanHandler extends BaseHandler {

    /**
     * Empty placeholder created in openOcr before the OCR screen opens.
     */
    private File idCardFile;
    /**
     * All three are checked and requested together under request code 123. That is the same code
     * as the AfterPermissionGranted annotation on openOcr, so openOcr runs again once every one is
     * granted.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public IdCardScanHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    /**
     * Used only on the plain-camera path. Number and name are unknown there, so both are sent to
     * the page as empty strings.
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
                uploadIdCard("", "", compressFile);
            }
        });
    }


    /**
     * Builds the name from a fresh random int, which may be negative, giving for example
     * "H5FRANT-42.jpg". A repeated name is handled by openOcr deleting the old file first.
     */
    private String newImageName() {
        Random random = new Random();
        return "H5FRANT" + random.nextInt() + ".jpg";
    }

    /**
     * 处理Ocr识别结果
     */
    private void handleOcrResult(int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK and 0 equals RESULT_CANCELED. Each other listed code maps
        // to one error string, with 2 and 3 sharing one, and any unlisted code ends without a
        // message.
        switch (resultCode) {
            case -1:
                if (data == null) {
                    ToastUtils2.showToast(R.string.ocr_idcard_error);
                    return;
                }
                int extraSide = data.getIntExtra("extra_card_side", -1);

                if (extraSide == -1) {
                    // A missing side reports an error.
                    ToastUtils2.showToast(R.string.ocr_idcard_error);
                } else {
                    // Only side 1 is handled. A side other than 1 or -1 ends silently, with no
                    // toast and no upload.
                    switch (extraSide) {
                        case 1:

                            final String idCardNum = data.getStringExtra("extra_number");
                            final String idCardName = data.getStringExtra("extra_name");

                            String frontResultImage = data.getStringExtra("extra_front_result_image");
                            // This local shadows the field: the uploaded file is the result image
                            // the OCR screen reports, not the placeholder made in openOcr.
                            final File idCardFile = new File(frontResultImage);

                            try {
                                // Crops the image in place, reading and writing the same path. If
                                // cropping throws, the trace is printed and the uncropped image is
                                // still uploaded.
                                BitmapUtils.cropIdCardImage(idCardFile.getPath(), idCardFile.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            uploadIdCard(idCardNum, idCardName, idCardFile);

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

    /**
     * 打开身份证正面拍摄界面
     */
    private void openFrontCamera(boolean showAlbum, boolean isSelectedAlbum) {
        // The application must implement IGetOpenMerchantSdkApplication or this cast throws. The
        // merchant's mobile number from its model goes into the photo save path.
        final MerchantDetailInfoModel mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) activity.getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        // If the path lookup throws, the user is told and the camera is not opened.
        String photoPath = null;
        try {
            photoPath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(activity, mMerchantDetailInfoModel.getMchtMobile(), "H5身份证正面照");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.toastShort(activity, "照片保存路径获取失败");
            return;
        }
        // The browser drops a handler once it has its result, so it registers again for 10001.
        if (activity instanceof InnerBrowserActivity)
            ((InnerBrowserActivity) activity).addOnActivityResultListener(this);
        // Request code 10001 must match the case in onActivityResult that compresses and uploads.
        CameraActivity.navigateForResult(activity, 10001, photoPath, "身份证正面照", showAlbum, isSelectedAlbum);
    }

    /**
     * Uses the same wait-dialog upload as the hand-photo flow, but the JSON carries the number and
     * name next to the URL. Errors and failures show a toast and send nothing to the page.
     */
    private void uploadIdCard(final String idCardNum, final String idCardName, File idCardFile) {
        final com.afollestad.materialdialogs.MaterialDialog waitDialog = ToastUtils2.showProgressDialog(activity, R.string.image_upload_waiting, false);
        ProgressCallback<String> callback = new ProgressCallback<String>() {
            @Override
            public void onSuccess(String url) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("IdCardNum", idCardNum);
                    jsonObject.put("IdCardName", idCardName);
                    // If any put throws, the error is logged and the partly filled object is still
                    // sent. A null number or name leaves that key out, because JSONObject.put with
                    // a null value removes the key.
                    jsonObject.put("IdCardUrl", ApiConfig.IMAGE_BASE_URL + url);
                } catch (JSONException e) {
                    AppLogger.logError(e.getMessage());
                }

                ToastUtils2.dismissDialog(waitDialog);
                sendResult(callbackName, jsonObject);
            }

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
            public void onProgress(int i) {
            }
        };
        MarketApi.getInstance().uploadImage(idCardFile, callback);
    }

    /**
     * Runs directly from handle, and again from EasyPermissions after a grant under code 123.
     * Without permission it only requests them and returns.
     */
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
            // The field keeps this placeholder. An older file with the same random name is deleted
            // first, so createNewFile leaves an empty file at the path handed to the OCR screen.
            idCardFile = new File(pictureDir, imageName);
            if (idCardFile.exists()) {
                idCardFile.delete();
            }
            idCardFile.createNewFile();
            if(activity instanceof InnerBrowserActivity)
                ((InnerBrowserActivity) activity).addOnActivityResultListener(this);
            // Request code 22222 must match onActivityResult, and the file path is passed as an
            // absolute string.
            H5IdCardActivity.navigateForResult(activity, "IDCARDPRE", idCardFile.getAbsolutePath(), 22222);
        } catch (IOException e) {
            // An IOException from creating the file is logged and shown as the OCR error toast,
            // and the OCR screen is not opened.
            Log.e("Exception", "error", e);
            ToastUtils2.showToast(R.string.ocr_idcard_error);
        }
    }

    /**
     * Returns null at once; the page is answered later through sendResult after an upload. A null
     * request does nothing, and a missing callbackName keeps the earlier one.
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

    /**
     * 异步压缩图片
     */
    public void compressImage(Context context, final String imagePath, final PhotoManager.ICompressPhotoListener listener) {
        // Compression runs on the io scheduler and the listener is called on the main thread. Any
        // thrown error calls onCompressFailed instead.
        final Context finalContext = context.getApplicationContext();
        io.reactivex.Observable.just(imagePath)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        File file = ImageCompressUtils.compressImageFileInSync(finalContext, s);
                        // When the compressor returns null, the original path goes on to upload
                        // uncompressed.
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

    public File getPictureDir() {
        boolean sdCardExist = StorageUtils.isSdCardAvailable();
        // finish() does not end this method: the directory is still built and returned, and the
        // caller checks whether the activity is finishing.
        if (!sdCardExist || StorageUtils.getAvailableSpace() < 5) {
            ToastUtils2.showMessage(activity, "SD卡不存在或者内存空间不足");
            activity.finish();
        }
        // The folder has a fixed name directly under the external storage root, and mkdir makes
        // only that last level.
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
        switch (requestCode) {
            case 10001:
                // Unlike the OCR case, resultCode is not checked here: any returned Intent is
                // treated as a photo, and a null Intent ends with no message.
                if (data != null) {
                    String filePath = data.getStringExtra("key_path_photo_file");
                    String sourcePhoto = data.getStringExtra("source_photo");
                    compressAndUpload(filePath, sourcePhoto);
                }
                break;

            case 22222:
                // Results -100 and -101 from the OCR screen open the plain camera instead, with
                // opposite showAlbum and isSelectedAlbum flags, and return before handleOcrResult
                // sees them. For example, -100 opens it with showAlbum false and isSelectedAlbum
                // true.
                if (resultCode == -100) {
                    openFrontCamera(false, true);
                    return;
                } else if (resultCode == -101) {
                    openFrontCamera(true, false);
                    return;
                }
                handleOcrResult(resultCode, data);
                break;
        }
    }

}
