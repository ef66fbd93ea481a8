/*
 * Lets the page get an image from the camera or gallery, upload it and receive the uploaded
 * image's URL. handle stores the callback name and checks permissions; an action sheet then starts
 * the camera (request 10001) or the gallery picker (10002). onActivityResult resolves the returned
 * URI to a file path, routes it through a crop step (10003) when needCrop is true, and passes the
 * file to uploadImage. photoUri and result are shared across these steps, so a second request on
 * the same instance overwrites them.
 */
package app.idcard;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.log.LogUtil2;
import app.market.ApiConfig;
import app.market.MarketApi;
import callback.ProgressCallback;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import app.util.BitmapLoader;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.platform.ui.ActionSheetDialog;
import com.imipay.hqk.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureFeedbackHandler extends BaseHandler {

    public PictureFeedbackHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    private static final String logTag = "q0";
    /**
     * All three must be granted before the choice sheet appears; otherwise they are requested
     * under code 124.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};


    /**
     * Holds the camera output URI from takePhotoWithCamera, or, after cropImage, the compressed
     * copy that the crop output targets.
     */
    private Uri photoUri;
    /**
     * When true, camera and gallery results both go through cropImage before upload; when false
     * they are uploaded directly.
     */
    private boolean needCrop = false;
    private String pictureCallbackName;
    /**
     * Reused for every reply from this instance; uploadImage removes imageUrl first so a failed
     * upload replies without an earlier URL.
     */
    private JSONObject result = new JSONObject();


    /**
     * Resolves a content URI through the MediaStore DATA column; if the query returns no cursor,
     * the URI's path is treated as a file path and returned only when that file exists. A null URI
     * gives null.
     */
    private String getFilePathFromUri(Uri uri) {

        if (uri == null) {
            return null;
        }

        String path = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            int fileIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            cursor.moveToFirst();
            path = cursor.getString(fileIndex);

            if (Integer.parseInt(Build.VERSION.SDK) < 14)
                cursor.close();
        } else {
            File file = new File(uri.getPath());

            if (file.exists()) {
                path = uri.getPath();
            }
        }
        return path;
    }

    /**
     * Before cropping, the source file is compressed with BitmapLoader.compress (arguments 600 and
     * 800) into a sibling with a "crop" prefix, e.g. dir/IMG_1.jpg becomes dir/cropIMG_1.jpg, and
     * photoUri points at that copy; if compression throws, photoUri stays the original URI.
     */
    private void cropImage(Uri uri) {
        photoUri = uri;

        String filePath = getFilePathFromUri(photoUri);
        try {
            LogUtil2.debug("original uri;" + filePath);

            // A null filePath makes this throw NullPointerException, which the Exception catch
            // absorbs, leaving photoUri unchanged.
            File source = new File(filePath);
            File dest = new File(source.getParentFile(), "crop" + source.getName());

            File cropFile = BitmapLoader.compress(source.getPath(), dest.getPath(),  600, 800);

            LogUtil2.debug("new  uri;" + cropFile.getPath());
            photoUri = Uri.fromFile(cropFile);
        } catch (OutOfMemoryError oe) {
			Log.e("Exception", "error", oe);
        } catch (Exception e) {
			Log.e("Exception", "error", e);
        }
        Intent intent = new Intent("com.android.camera.action.CROP");

        // The crop reads the original URI while its output goes to photoUri, so the 10003 result
        // finds the cropped image through photoUri.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1); // 这两项为裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100); // 这两项为返回图片大小
        intent.putExtra("outputY", 100);

        intent.putExtra("scale", true);

        // 是否将数据返回给Intent，持久化到uri中
        intent.putExtra("return-data", false);
        intent.putExtra("output", photoUri);

        startForResult(intent, 10003);
    }

    private void pickFromGallery() {

        // 从相册中选取
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startForResult(intent, 10002);
    }

    /**
     * The empty ContentValues insert creates a new MediaStore image entry whose URI the camera app
     * is asked to write into; request code 10001 brings control back to onActivityResult.
     */
    private void takePhotoWithCamera() {
        // 检测是否有相机
        if (StringUtils.isCameraAvailable()) {
            // 从照相机中获取
            ContentValues values = new ContentValues();
            photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                    photoUri);
            startForResult(intent, 10001);

        } else {
            ToastUtils2.showToast(activity,
                    R.string.no_default_camera1);
        }
    }

    /**
     * EasyPermissions links this method to request code 124 so it can run again once the
     * permissions are granted.
     */
    @AfterPermissionGranted(124)
    private void takePhotoPermission() {
        if (EasyPermissions.hasPermissions(activity, permissions)) {

            // 弹出对话框选择由照相机还是相册得到图片
            ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(activity);
            mActionSheetDialog
                    .addItem(activity.getString(R.string.take_photo),
                            ActionSheetDialog.SheetItemColor.GRAY,
                            new ActionSheetDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int which) {
                                    // 从相机中获取
                                    takePhotoWithCamera();
                                }
                            });

            mActionSheetDialog
                    .addItem(activity.getString(R.string.pictrue_choose),
                            ActionSheetDialog.SheetItemColor.GRAY,
                            new ActionSheetDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int which) {
                                    pickFromGallery();
                                }
                            });

            // Cancelling the sheet replies to the page with null instead of a result object.
            mActionSheetDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendResult(pictureCallbackName, null);
                }
            });

            mActionSheetDialog.show();
        } else {
            // When permissions are missing, nothing is sent to the page at this point.
            EasyPermissions.requestPermissions(activity,
                    activity.getString(R.string.rationale_permission),
                    124,
                    permissions);
        }
    }

    @Override
    public JSONObject handle(JSONObject param) {
        // A request without parameters gets no reply at all, since no callback name is known.
        if (param == null) {
            return null;
        }
        pictureCallbackName = param.optString("callbackName");
        takePhotoPermission();
        return null;
    }

    /**
     * Uploads the file while a progress dialog is shown; success, failure and error each dismiss
     * the dialog and reply to pictureCallbackName, and on success imageUrl is
     * ApiConfig.IMAGE_BASE_URL followed by the returned string.
     */
    public void uploadImage(File src) {

        result.remove("imageUrl");
        final MaterialDialog dialog = ToastUtils2.showProgressDialog(activity, R.string.image_upload_waiting, false);
        MarketApi.getInstance().uploadImage(src, new ProgressCallback<String>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                sendResult(pictureCallbackName, result);
                ToastUtils2.dismissDialog(dialog);
            }

            @Override
            public void onError(VolleyError error) {
                sendResult(pictureCallbackName, result);
                ToastUtils2.dismissDialog(dialog);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String data) {
                try {
                    result.put("imageUrl", ApiConfig.IMAGE_BASE_URL + data);
                } catch (JSONException e) {
                    Log.e(logTag, "onSuccess: ", e);
                }
                ToastUtils2.dismissDialog(dialog);
                sendResult(pictureCallbackName, result);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: photoUri was set before the camera started, so data is not read here;
            // a null photoUri means the MediaStore insert returned null.
            case 10001: // 拍照

                if (resultCode == Activity.RESULT_OK) {
                    if (photoUri == null) {
                        ToastUtils2.showToast(activity,
                                R.string.take_photo_fail);
                    } else {
                        if (needCrop) {
                            cropImage(photoUri);
                        } else {
                            String filePath = getFilePathFromUri(photoUri);
                            if (!TextUtils.isEmpty(filePath)) {
                                uploadImage(new File(filePath));
                            } else {
                                ToastUtils2.showToast(activity,
                                        R.string.take_photo_fail);
                            }
                        }
                    }
                }
                break;
            // Gallery result: the picked image's URI comes from data; a result other than
            // RESULT_OK sends nothing to the page.
            case 10002: // 取出相册中的照片
                if (resultCode == Activity.RESULT_OK) {
                    if (needCrop) {
                        cropImage(data.getData());
                    } else {
                        String filePath = getFilePathFromUri(data.getData());
                        if (!TextUtils.isEmpty(filePath)) {
                            uploadImage(new File(filePath));
                        } else {
                            ToastUtils2.showToast(activity,
                                    R.string.get_picture_failure);
                        }
                    }
                }
                break;
            // Crop result: photoUri is preferred because the crop was told to write there; data's
            // URI is used only when photoUri is null.
            case 10003: // 裁剪之后的
                if (resultCode == Activity.RESULT_OK) {
                    Uri tempUri = photoUri;
                    if (tempUri == null) {
                        tempUri = data.getData();
                    }

                    String filePath = getFilePathFromUri(tempUri);
                    // A second fallback reads the URI's path directly when the lookup yields an
                    // empty path, and accepts it only if it names an existing regular file.
                    if (TextUtils.isEmpty(filePath) && tempUri != null) {
                        File f = new File(tempUri.getPath());
                        if (f.exists() && f.isFile()) {
                            filePath = f.getPath();
                        }
                    }
                    if (!TextUtils.isEmpty(filePath)) {

                        uploadImage(new File(filePath));
                    } else {
                        ToastUtils2.showToast(activity,
                                R.string.cut_failure);
                    }
                }
                break;
        }
    }
}
