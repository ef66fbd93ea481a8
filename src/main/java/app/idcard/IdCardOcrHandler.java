/*
 * Runs an ID card scan for a JsBridge call and hands the card image back to the page as an
 * uploaded URL. handle stores the callback name and calls openOcr, which checks permissions,
 * creates an empty target file and starts the scanner with request code 22222. When the host is an
 * InnerBrowserActivity, openOcr registers this handler so results reach it. onActivityResult
 * either opens a plain camera (request 10001), whose photo goes through compressImage, or passes
 * the scan result to handleOcrResult. Both paths end in uploadImage, which sends the full URL back
 * through sendResult under callbackName.
 */
package app.idcard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.android.volley.VolleyError;
import com.afollestad.materialdialogs.MaterialDialog;
import com.imipay.hqk.R;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.imagecompress.ImageCompressUtils;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.util.ToastUtils;
import com.torderel.platform.activity.other.H5IdCardActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

import app.util.StorageUtils;
import com.torderel.platform.ui.ToastUtils2;
import callback.ProgressCallback;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.market.ApiConfig;
import app.market.MarketApi;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import debug.DebugLog;
import app.imageutil.BitmapUtils;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import logging.AppLogger;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/*
*
*       身份证ocr 扫描识别
*
* */
public class IdCardOcrHandler extends BaseHandler {

    /**
     * Covers camera and storage read and write. openOcr goes ahead only when all of them are held;
     * otherwise it requests the same set under code 0x7b.
     */
    String[] requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Fresh empty file created by openOcr before each scanner launch.
     */
    private File backImageFile;

    public IdCardOcrHandler(Activity act, JsBridge jsBridge) {
        super(act, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject args) {
        // A null argument object starts no scan and returns null.
        if (args == null) {
            return null;
        }
        // Without a callbackName key, the previously stored name is left as it was, so the result
        // goes to that callback.
        if (args.has("callbackName")) {
            callbackName = args.optString("callbackName");
        }
        // The answer is asynchronous: handle returns null here, and the URL arrives later through
        // sendResult from uploadImage.
        openOcr();
        return null;
    }

    private void compressAndUpload(final String path, String source) {

        // Compresses the camera photo off the main thread and uploads the file that compressImage
        // hands back. A compression error only shows a toast, and nothing is sent to the page.
        compressImage(activity, path, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressSuccess(String filepath) {
                DebugLog.log(path);
                File photoFile = new File(filepath);
                uploadImage(photoFile);
            }

            @Override
            public void onCompressFailed() {
                ToastUtils.toastShort(activity, "图片压缩失败");
            }
        });
    }

    private void uploadImage(File file) {
        // The dialog is dismissed in each of onSuccess, onFailure and onError; onProgress leaves
        // it showing.
        final MaterialDialog dialog = ToastUtils2.showProgressDialog(activity, R.string.image_upload_waiting, false);
        ProgressCallback<String> mProgressCallback = new ProgressCallback<String>() {

            @Override
            public void onSuccess(String imageUrl) {

                JSONObject json = new JSONObject();
                try {
                    // The page receives IMAGE_BASE_URL joined directly to the returned path under
                    // the key IdCardUrl; for example, a returned a.jpg becomes IMAGE_BASE_URL
                    // followed by a.jpg.
                    json.put("IdCardUrl", ApiConfig.IMAGE_BASE_URL + imageUrl);
                } catch (JSONException e) {

                    // If put fails, the error is only logged and the still-empty object is sent
                    // anyway.
                    AppLogger.error(e.getMessage());
                }
                ToastUtils2.dismissDialog(dialog);
                sendResult(callbackName, json);
            }

            @Override
            public void onFailure(String errorInfo, String netErrorInfo) {
                ToastUtils2.dismissDialog(dialog);
                // Upload failures are reported only by toast; the page callback is not called.
                ToastUtils.toastShort(activity, "照片上传失败");
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtils2.dismissDialog(dialog);
                ToastUtils.toastShort(activity, "照片上传失败");
            }
        };
        // Returns before the upload finishes; the callbacks above drive the dialog and the result.
        MarketApi.getInstance().uploadImage(file, mProgressCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base class sees every result before the request-specific
        // handling below.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // front ID card photo taken with the camera
            case 10001:
                // Without an Intent there is no path to read, so nothing is uploaded.
                if (data != null) {
                    String path = data.getStringExtra("key_path_photo_file");
                    String source = data.getStringExtra("source_photo");
                    compressAndUpload(path, source);
                }
                return;
        }

        switch (requestCode) {
            // result of the ID card scanner
            case 22222:
                // The scanner's -100 and -101 codes switch to the plain camera. -100 opens it with
                // flash not forced and isInitFlash set, and -101 forces the flash and leaves
                // isInitFlash off. Any other code, success included, goes to handleOcrResult.
                if (resultCode == -100) {
                    openIdCardCamera(false, true);
                } else if (resultCode == -101) {
                    openIdCardCamera(true, false);
                } else {
                    handleOcrResult(resultCode, data);
                }
        }
    }

    /**
     * EasyPermissions calls this method again once every permission requested under code 0x7b is
     * granted. So a first call without permissions ends in the request, and the scan starts on
     * that later call.
     */
    @AfterPermissionGranted(value = 0x7b)
    private void openOcr() {
        if (EasyPermissions.hasPermissions(activity, requiredPermissions)) {

            try {
                File helperFile = this.getPictureDir();
                // getPictureDir finishes the activity when storage is short, so the scan is
                // dropped here rather than started over a closing screen.
                if (activity.isFinishing()) {
                    return;
                }

                if (!helperFile.exists()) {
                    helperFile.mkdir();
                }


                String backImageName = createBackImageName();
                backImageFile = new File(helperFile, backImageName);

                // The random name can repeat, so an existing file is deleted and recreated; the
                // scanner always gets an empty file.
                if (backImageFile.exists()) {
                    backImageFile.delete();
                }
                backImageFile.createNewFile();


                //ocr回调
                if (activity instanceof InnerBrowserActivity) {
                    ((InnerBrowserActivity) activity).addOnActivityResultListener(this);
                }


                // The scanner gets the mode string IDCARDBAK and backImageFile's absolute path,
                // and its answer comes back to onActivityResult as request 22222.
                H5IdCardActivity.navigateForResult(activity, "IDCARDBAK", backImageFile.getAbsolutePath(), 22222);


            } catch (IOException e) {
                // If the file cannot be created, the OCR error toast is shown and no scanner is
                // started.
                Log.e("Exception", "error", e);
                ToastUtils2.showToastRes(R.string.ocr_idcard_error);
            }

        } else {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission), 0x7b, requiredPermissions);
        }

    }


    /**
     * get PictureDir
     *
     * @return
     */
    public File getPictureDir() {
        // Both branches return the examplePicture folder under external storage, creating only
        // that one level if absent. The else branch also shows a toast and finishes the activity,
        // which is why openOcr checks isFinishing after calling this. The first branch needs
        // StorageUtils to report free space of at least 5.
        if (StorageUtils.isSdCardAvailable() && StorageUtils.getFreeSpace() >= 5) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            File pdfFile = new File(sdCardDir, "examplePicture");
            if (!pdfFile.exists()) {
                pdfFile.mkdir();
            }

            return pdfFile;
        } else {
            ToastUtils2.showToast(activity, "SD卡不存在或者内存空间不足");
            activity.finish();
            File sdCardDir = Environment.getExternalStorageDirectory();
            File pdfFile = new File(sdCardDir, "examplePicture");
            if (!pdfFile.exists()) {
                pdfFile.mkdir();
            }

            return pdfFile;
        }

    }

    /**
     * If the save path cannot be built, the user is told and the camera is not opened.
     */
    private void openIdCardCamera(boolean forceEnableFlash, boolean isInitFlash) {

        //读取商户存储信息
        IGetOpenMerchantSdkApplication platformApplication = (IGetOpenMerchantSdkApplication) activity.getApplication();
        // The photo path is keyed by the merchant's mobile number from the application's stored
        // merchant model. The application must implement IGetOpenMerchantSdkApplication, or the
        // cast above throws ClassCastException.
        MerchantDetailInfoModel merchantDetailInfoModel = platformApplication.getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        String picPath = null;
        try {
            picPath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(activity, merchantDetailInfoModel.getMchtMobile(), "H5身份证正面照");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.toastShort(activity, "照片保存路径获取失败");
            return;
        }
        //打开照相机照相，重新登记以收到 10001 的结果
        if (activity instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) activity).addOnActivityResultListener(this);
        }
        // The flash flags come from the scanner's -100 or -101 result; the photo is saved to
        // picPath and comes back as request 10001.
        CameraActivity.navigateForResult(activity, 10001, picPath, "身份证正面照", forceEnableFlash, isInitFlash);
    }

    /**
     * 图片压缩
     *
     * @param path
     * @param mICompressPhotoListener
     */
    public void compressImage(Context context, final String path, final PhotoManager.ICompressPhotoListener mICompressPhotoListener) {
        // Only the application context is captured by the background work, so the compression task
        // does not hold the activity.
        final Context appContext = context.getApplicationContext();
        Observable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String path) throws Exception {
                        // Runs on an io thread. A null result passes the original path on
                        // unchanged, so onCompressSuccess may receive the uncompressed file.
                        File photoFile = ImageCompressUtils.compressImageFileInSync(appContext, path);
                        if (photoFile != null) {
                            return photoFile.getAbsolutePath();
                        }
                        return path;
                    }

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String realPath) throws Exception {

                        // Results arrive on the main thread, so the listener can show dialogs and
                        // toasts.
                        mICompressPhotoListener.onCompressSuccess(realPath);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown in the map step lands here instead of reaching
                        // onCompressSuccess.
                        mICompressPhotoListener.onCompressFailed();
                    }
                });
    }

    /**
     * 创建后面图片的名字
     *
     * @return
     */
    private String createBackImageName() {
        // Random.nextInt can be negative: a draw of -42 gives H5BACK-42.jpg and 42 gives
        // H5BACK42.jpg. Names are not guaranteed unique.
        return "H5" + "BACK" + new Random().nextInt() + ".jpg";
    }


    // maps the scanner's result codes to messages
    private void handleOcrResult(int resultCode, Intent data) {
        // -1 is the value of Activity.RESULT_OK and 0 that of RESULT_CANCELED; codes not listed
        // here show nothing.
        switch (resultCode) {
            case -1:
                if (data != null) {

                    int curSide = data.getIntExtra("extra_card_side", -1);

                    // A side other than 2 passes this test, but nothing is done for it.
                    if (curSide != -1) {

                        //2 表示后面
                        if (curSide == 2) {

                            // The uploaded file is the one named in this result extra, which need
                            // not be backImageFile.
                            String backPath = data.getStringExtra("extra_back_result_image");

                            File backImage = new File(backPath);

                            try {
                                // The crop overwrites the image in place. If it throws, the
                                // uncropped file is still uploaded.
                                BitmapUtils.cropIdCardImage(backImage.getPath(), backImage.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            uploadImage(backImage);
                        }
                    } else {
                        // A missing side reports an error.
                        ToastUtils2.showToastRes(R.string.ocr_idcard_error);
                    }
                } else {
                    // A success code without an Intent shows the OCR error toast.
                    ToastUtils2.showToastRes(R.string.ocr_idcard_error);
                }

                break;

            case 21:
                ToastUtils2.showToastRes(R.string.invalid_arguments);
                break;
            case 4:
                ToastUtils2.showToastRes(R.string.license_file_not_found);
                break;
            case 8:
                ToastUtils2.showToastRes(R.string.license_invalid);
                break;
            case 6:
                ToastUtils2.showToastRes(R.string.license_expire);
                break;
            case 12:
                ToastUtils2.showToastRes(R.string.error_api_key_secret);
                break;
            case 7:
                ToastUtils2.showToastRes(R.string.error_package_name);
                break;
            case 2:
            case 3:
                ToastUtils2.showToastRes(R.string.error_camera);
                break;
            case 11:
                ToastUtils2.showToastRes(R.string.model_not_found);
                break;
            case 13:
                ToastUtils2.showToastRes(R.string.model_expire);
                break;

            case 14:
                ToastUtils2.showToastRes(R.string.error_server);
                break;
            case 9:
                ToastUtils2.showToastRes(R.string.timeout);
                break;
            case 20:
                ToastUtils2.showToastRes(R.string.network_timeout);
                break;
            case 5:
                ToastUtils2.showToastRes(R.string.error_wrong_state);
                break;
            case 10:
                ToastUtils2.showToastRes(R.string.model_fail);
                break;
            case 0:
                ToastUtils2.showToastRes(R.string.scan_canceled);
                break;
        }
    }

}
