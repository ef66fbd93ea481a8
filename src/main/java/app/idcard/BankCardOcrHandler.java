/*
 * Bridges a page request to a bank-card scan and returns the card number, bank name and uploaded
 * image URL to the page's JavaScript callback. handle stores the callback name and calls openOcr,
 * which checks permissions, prepares an empty photo file and starts the scan screen for request
 * code 22222. onActivityResult routes the scan outcome: the success code leads to a crop and
 * upload, the two fallback codes open the photo picker for request code 10002, and any other code
 * shows an error toast. Picked photos are compressed off the main thread and then uploaded with an
 * empty card number and bank name. Every successful path ends in uploadCardPhoto, which is the
 * only place sendResult is called.
 */
package app.idcard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.imipay.hqk.R;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.imagecompress.ImageCompressUtils;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.util.ToastUtils;
import com.torderel.platform.activity.bank.H5BankCardActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import debug.DebugLog;
import app.imageutil.BitmapUtils;
import logging.AppLogger;
import app.market.ApiConfig;
import app.market.MarketApi;
import callback.ProgressCallback;
import app.util.StorageUtils;
import com.torderel.platform.ui.ToastUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BankCardOcrHandler extends BaseHandler {
    /**
     * Set by openOcr to the empty file whose absolute path is handed to the scan screen.
     */
    private File photoFile;


    /**
     * openOcr asks for all three permissions together and continues only when every one is held.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public BankCardOcrHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    @Override
    public JSONObject handle(JSONObject request) {
        if (request == null) {
            return null;
        }
        // Without this key, callbackName keeps whatever value it already had, so the later
        // sendResult targets that earlier callback.
        if (request.has("callbackName")) {
            callbackName = request.optString("callbackName");
        }
        openOcr();
        return null;
    }

    /**
     * The source argument is not read here. Both compression outcomes are delivered on the main
     * thread, so the toast and the upload dialog can touch the UI directly.
     */
    private void compressAndUpload(final String photoPath, final String source) {
        compressImage(activity, photoPath, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressFailed() {
                ToastUtils.toastShort(activity, "图片压缩失败");
            }

            @Override
            public void onCompressSuccess(String compressedPath) {
                DebugLog.print(photoPath);
                File imageFile = new File(compressedPath);
                // Photos picked by hand carry no recognised data, so the card number and bank name
                // are sent as empty strings.
                uploadCardPhoto("", "", imageFile);
            }
        });
    }

    /**
     * nextInt can be negative, so a name may look like "bank-42.jpg". Two calls can return the
     * same name, which is why openOcr deletes any existing file first.
     */
    private String newPhotoName() {
        Random random = new Random();

        return "bank" + random.nextInt() + ".jpg";
    }

    /**
     * 123 is the request code passed to requestPermissions below.
     */
    @AfterPermissionGranted(123)
    private void openOcr() {
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            try {
                File photoDir = getPhotoDir();
                // A null directory means getPhotoDir has already shown a toast and finished the
                // activity, so there is nothing left to do.
                if (photoDir == null) {
                    return;
                }
                if (!photoDir.exists()) {
                    photoDir.mkdir();
                }
                String photoName = newPhotoName();
                photoFile = new File(photoDir, photoName);
                if (photoFile.exists()) {
                    photoFile.delete();
                }
                // The scan screen receives only the path, so the file is created empty before it
                // is launched.
                photoFile.createNewFile();
                // Registration is needed so that the browser activity forwards the result for code
                // 22222 to onActivityResult here. A host of any other type does not forward it.
                if (activity instanceof InnerBrowserActivity) {
                    ((InnerBrowserActivity) activity).addOnActivityResultListener(BankCardOcrHandler.this);
                }
                H5BankCardActivity.navigateForResult(activity, photoFile.getAbsolutePath(), 22222);
            } catch (IOException e) {
                Log.e("Exception", "error", e);
                Toast.makeText(activity, R.string.ocr_bankcard_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // When permissions are missing, this call only asks for them. The scan is not started
            // here.
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission), 123, permissions);
        }

    }

    /**
     * The compression runs on the io scheduler and the listener is called on the main thread. When
     * compressImageFileInSync returns null, the original path is passed on unchanged, so only an
     * exception leads to onCompressFailed.
     */
    public void compressImage(final Context context, final String path, final PhotoManager.ICompressPhotoListener listener) {
        final Context appContext = context.getApplicationContext();
        io.reactivex.Observable.just(path).map(new Function<String, String>() {
            @Override
            public String apply(String path) throws Exception {
                File imageFile = ImageCompressUtils.compressImageFileInSync(appContext, path);
                if (imageFile != null) {
                    return imageFile.getAbsolutePath();
                } else
                    return path;
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String imagePath) throws Exception {
                        listener.onCompressSuccess(imagePath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onCompressFailed();
                    }
                });
    }


    public File getPhotoDir() {
        // When storage is missing or StorageUtils reports less than 5 units of free space, the
        // host activity is finished as well as toasted, so the whole browser screen closes.
        if (!StorageUtils.isExternalStorageAvailable() || StorageUtils.getAvailableSpace() < 5) {
            ToastUtils2.showToast(activity, "SD卡不存在或者内存空间不足");
            activity.finish();
            return null;
        }
        File rootDir = Environment.getExternalStorageDirectory();
        File picDir = new File(rootDir, "torderelPicture");
        if (!picDir.exists()) {
            // mkdir creates only the last directory level, which is enough because the parent is
            // the external storage root.
            picDir.mkdir();
        }
        return picDir;
    }


    private void handleOcrResult(int result, Intent data) {
        switch (result) {
            // 识别成功
            case -1995:
                // A success code that arrives with no Intent is treated as a failure.
                if (data == null) {
                    Toast.makeText(activity, R.string.ocr_bankcard_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                String bankNum = data.getStringExtra("extra_card_number");
                String bankName = data.getStringExtra("extra_bank_name");
                String image = data.getStringExtra("extra_card_result_image");
                File cardImage = new File(image);
                // A crop failure is only printed, so the uncropped image at the same path is still
                // uploaded.
                try {
                    // The image is cropped in place, because source and destination are the same
                    // path.
                    BitmapUtils.cropIdCardImage(cardImage.getPath(), cardImage.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                uploadCardPhoto(bankNum, bankName, cardImage);
                break;
            // Each known code maps to its own string resource. Codes 2 and 3 share one message,
            // and any unlisted code falls to the generic error toast.
            case 0:
                ToastUtils2.showToast(R.string.scan_canceled);
                break;
            case 5:
                ToastUtils2.showToast(R.string.error_wrong_state);
                break;
            case 21:
                ToastUtils2.showToast(R.string.invalid_arguments);
                break;
            case 4:
                ToastUtils2.showToast(R.string.license_file_not_found);
                break;
            case 11:
                ToastUtils2.showToast(R.string.model_not_found);
                break;
            case 12:
                ToastUtils2.showToast(R.string.error_api_key_secret);
                break;
            case 14:
                ToastUtils2.showToast(R.string.error_server);
                break;
            case 6:
                ToastUtils2.showToast(R.string.license_expire);
                break;
            case 13:
                ToastUtils2.showToast(R.string.model_expire);
                break;
            case 10:
                ToastUtils2.showToast(R.string.model_fail);
                break;
            case 7:
                ToastUtils2.showToast(R.string.error_package_name);
                break;
            case 2:
            case 3:
                ToastUtils2.showToast(R.string.error_camera);
                break;
            case 8:
                ToastUtils2.showToast(R.string.license_invalid);
                break;
            case 9:
                ToastUtils2.showToast(R.string.timeout);
                break;
            case 20:
                ToastUtils2.showToast(R.string.network_timeout);
                break;
            default:
                Toast.makeText(activity, R.string.ocr_bankcard_error, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    private void openCamera(boolean openCamera, boolean openAlbum) {
        // The Application must implement IGetOpenMerchantSdkApplication, or this cast throws.
        MerchantDetailInfoModel merchantDetailInfo =
                ((IGetOpenMerchantSdkApplication) activity.getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        String phoneToFolderName = null;
        try {
            // The save path is derived from the merchant's mobile number. If it cannot be
            // obtained, the picker is not opened.
            phoneToFolderName = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(activity, merchantDetailInfo.getMchtMobile(), "H5银行卡正面照");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.toastShort(activity, "照片保存路径获取失败");
            return;
        }
        if (activity instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) activity).addOnActivityResultListener(BankCardOcrHandler.this);
        }
        // The two flags choose camera, album or both. onActivityResult passes exactly one of them
        // as true, and the result comes back under code 10002.
        CameraActivity.navigateForResult(activity, 10002, phoneToFolderName, "银行卡正面照", openCamera, openAlbum);
    }

    private void uploadCardPhoto(final String cardNum, final String cardName, final File imageFile) {
        // The loading dialog is created with false for its last argument, and each of the three
        // outcomes below dismisses it.
        final MaterialDialog dialog = ToastUtils2.showLoadingDialog(activity, R.string.image_upload_waiting, false);
        ProgressCallback<String> callback = new ProgressCallback<String>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cardNum", cardNum);
                    jsonObject.put("cardName", cardName);
                    // Example: if the upload returns "a/b.jpg", cardUrl is
                    // ApiConfig.IMAGE_BASE_URL followed by "a/b.jpg".
                    jsonObject.put("cardUrl", ApiConfig.IMAGE_BASE_URL + result);
                } catch (JSONException e) {
                    AppLogger.logError(e.getMessage());
                }
                ToastUtils2.dismissDialog(dialog);
                // The object is sent even if a put failed, so it may lack some keys.
                sendResult(callbackName, jsonObject);

            }

            @Override
            public void onError(VolleyError error) {
                ToastUtils2.dismissDialog(dialog);
                ToastUtils.toastShort(activity, "照片上传失败");
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                ToastUtils2.dismissDialog(dialog);
                ToastUtils.toastShort(activity, "照片上传失败");
            }
        };

        MarketApi.getInstance().uploadImage(imageFile, callback);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 10002:
                // If the picker returns no Intent, the flow ends silently with no toast and no
                // callback.
                if (intent != null) {
                    String photoSavePath = intent.getStringExtra("key_path_photo_file");

                    String photoSource = intent.getStringExtra("source_photo");

                    compressAndUpload(photoSavePath, photoSource);
                }
                break;
            case 22222:
                // -100 opens the album only and -101 opens the camera only. Every other result
                // code, including the success code, goes to handleOcrResult.
                if (resultCode == -100) {
                    openCamera(false, true);
                } else if (resultCode == -101) {
                    openCamera(true, false);
                } else {
                    handleOcrResult(resultCode, intent);
                }
                break;

        }
    }
}
