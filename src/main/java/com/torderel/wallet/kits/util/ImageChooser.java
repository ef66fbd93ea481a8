/*
 * Lets the user take a photo with the camera or pick one from the gallery, optionally crops it,
 * and hands the resulting file path to a PhotoCallback. choosePhoto stores the crop flag, the mode
 * and the callback, then asks for camera or storage permission, either directly or through an
 * action sheet. Once permission is granted, an external activity starts with request code 10001
 * (camera), 10002 (gallery) or 10003 (crop). The host must forward its results to
 * onActivityResult, which reads the photoUri field set before each launch, maps the returned URI
 * to a file path and reports success, failure or cancel. Each launch goes through the launcher if
 * set, else the fragment, else the activity.
 */
package com.torderel.wallet.kits.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.torderel.wallet.kits.R;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.platform.ui.ActionSheetDialog;

import java.io.File;
import java.util.List;

import app.imageutil.ActivityResultListener;
import app.imageutil.BitmapUtils;
import app.imageutil.ToastHelper;
import debug.DebugLog;
import storage.SdCardUtil;
import logging.AppLogger;

public class ImageChooser implements ActivityResultListener {
    /**
     * Read in onActivityResult to choose between returning the file directly and starting the crop
     * step.
     */
    private boolean cropEnabled = false;
    private ChoicePhotoType photoType = ChoicePhotoType.CHOICE_MENU;
    /**
     * Set by choosePhoto, which must run before any permission request because the denial handlers
     * call it.
     */
    private PhotoCallback callback;

    private Activity activity;
    /**
     * URI of the file the camera or crop activity writes to. It is set just before each camera or
     * crop launch and read back when the result arrives, so a second launch replaces the first
     * one's target.
     */
    private Uri photoUri;
    /**
     * When set, it is used for every launch ahead of the fragment and the activity.
     */
    private ActivityLauncher launcher;
    private Fragment fragment;

    private void requestCameraPermission() {

        // Asks for camera and write-storage permission under request code 102; the camera opens
        // only from the granted callback.
        TransferActivity.requestPermission(activity, "拍照需要开打相机权限和存储权限", 102, new PermissionCallback() {
            @Override
            public String[] initPermissions() {
                return new String[] {
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            }

            @Override
            public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
                // A true return from this check reports failure at once; the listener passed in
                // also reports failure when its dialog button is clicked.
                if (TransferActivity.checkDeniedPermissionsNeverAskAgain(activity,
                        activity.getString(R.string.kits_camera_and_storage_ask_again),
                        R.string.kits_setting, R.string.kits_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onFaild();
                            }
                        },
                        deniedPermissions)) {
                    callback.onFaild();
                }
            }

            @Override
            public void onPermissionGranted(int requestCode) {
                // Only the code 102 given above starts the camera.
                if (requestCode == 102) {
                    startCamera();
                }
            }
        });
    }

    public ImageChooser(Activity activity, ActivityLauncher launcher) {
        this.launcher = launcher;
        this.activity = activity;
    }

    /**
     * Resolves a URI to a file path in three tries: the URI path under the external storage root,
     * then the MediaStore DATA column, then the URI path as an absolute file. Returns null for a
     * null URI.
     */
    private String getPathFromUri(Uri uri) throws Exception {
        String[] proj = {MediaStore.Images.Media.DATA};
        String imagePath = null;

        if (uri == null)
            return null;

        // E.g. a URI path "/DCIM/a.jpg" is first tried as the external storage root followed by
        // "/DCIM/a.jpg".
        File file = new File(Environment.getExternalStorageDirectory() + uri.getPath());
        if (file.exists()) {
            return file.getPath();
        }

        Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null, null);
        if (actualimagecursor != null) {
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read; on an empty cursor getString throws, and callers catch
            // that as a failed lookup.
            actualimagecursor.moveToFirst();
            imagePath = actualimagecursor.getString(actual_image_column_index);
            if (Build.VERSION.SDK_INT < 14) {
                actualimagecursor.close();
            }
        } else {
            // With no cursor, the URI path itself is used if such a file exists.
            if (new File(uri.getPath()).exists())
                imagePath = uri.getPath();
        }

        return imagePath;
    }

    /**
     * 裁剪图片
     */
    private void cropPhoto(Uri inputUri) {
        // photoUri starts as the very same object as the input, so the later reference check can
        // tell whether compression replaced it.
        photoUri = inputUri;
        String path = null;
        try {
            path = getPathFromUri(inputUri);
        } catch (Exception e) {
            e.printStackTrace();
            // No crop is started; the failure is reported to the callback.
            if (callback != null)
                callback.onFaild();
            return;//获取文件路径失败
        }

        try {
            AppLogger.debug("original uri;" + path);

            File cropFile = new File(path);
            // The compressed copy sits beside the original with a "crop" prefix, e.g.
            // /sdcard/DCIM/a.jpg gives /sdcard/DCIM/cropa.jpg.
            File compressedImage = new File(cropFile.getParentFile(), "crop" + cropFile.getName());
            // Called with 600 and 800 as its last arguments; if it throws, photoUri keeps the
            // input URI.
            File file = BitmapUtils.compressImageFile(cropFile.getPath(), compressedImage.getPath(), 600, 800);
            AppLogger.debug("new  uri:" + file.getPath());
            if (Build.VERSION.SDK_INT >= 24) {
                photoUri = FileProvider.getUriForFile(activity,
                        activity.getApplicationContext().getPackageName() + ".provider", file);
            } else {
                photoUri = Uri.fromFile(file);
            }


        } catch (OutOfMemoryError e) {
            e.printStackTrace();//扔需要cut这个流程
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri cropSource = photoUri;
        // A reference comparison: photoUri is still the input object only when compression failed.
        // Then the crop reads the original and writes to a new cache file named by the current
        // time in milliseconds; otherwise it reads and overwrites the compressed copy.
        if (photoUri == inputUri) {
            File cropTarget = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            if (Build.VERSION.SDK_INT >= 24) {
                photoUri = FileProvider.getUriForFile(activity,
                        activity.getApplicationContext().getPackageName() + ".provider", cropTarget);
            } else {
                photoUri = Uri.fromFile(cropTarget);
            }
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(cropSource, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Requests a square crop scaled to 100 by 100 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        // The cropped image is written to photoUri instead of being returned in the result Intent,
        // and onActivityResult reads it from there under code 10003.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("return-data", false);

        if (launcher != null)
            launcher.startActivityForResult(intent, 10003);
        else if (fragment != null)
            fragment.startActivityForResult(intent, 10003);
        else
            activity.startActivityForResult(intent, 10003);
    }

    /**
     * 开启相册
     */
    private void pickPhoto() {
        // Picks any image from external media; the result arrives under code 10002, with the
        // chosen URI as the Intent's data.
        Intent pickIntent =
                new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");

        if (launcher != null)
            launcher.startActivityForResult(pickIntent, 10002);
        else if (fragment != null)
            fragment.startActivityForResult(pickIntent, 10002);
        else
            activity.startActivityForResult(pickIntent, 10002);
    }

    /**
     * 开启相机
     */
    private void startCamera() {

        // Without external storage the camera does not open and the callback is not called.
        if (!SdCardUtil.isAvailable()) {
            ToastHelper.showToastRes(activity, R.string.kits_no_default_camera);
            return;
        }

        //cache to app
        if (Build.VERSION.SDK_INT >= 24) {
            // The camera writes its full-size photo to this cache file, named by the current time
            // in milliseconds, and the URI is kept for the 10001 result.
            photoUri = FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + ".provider",
                    new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
        } else {
            photoUri = Uri.fromFile(new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        if (launcher != null)
            launcher.startActivityForResult(intent, 10001);
        else if (fragment != null)
            fragment.startActivityForResult(intent, 10001);
        else
            activity.startActivityForResult(intent, 10001);


    }

    private void requestPickPermission() {
        // Asks for read-storage permission under request code 103; the gallery opens only from the
        // granted callback.
        TransferActivity.requestPermission(activity, "该功能需要打开存储权限", 103, new PermissionCallback() {
            @Override
            public String[] initPermissions() {
                return new String[] {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
            }

            @Override
            public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
                if (TransferActivity.checkDeniedPermissionsNeverAskAgain(activity,
                        activity.getString(R.string.kits_storage_ask_again),
                        R.string.kits_setting, R.string.kits_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onFaild();
                            }
                        },
                        deniedPermissions)) {
                    callback.onFaild();
                }
            }

            @Override
            public void onPermissionGranted(int requestCode) {
                if (requestCode == 103) {
                    pickPhoto();
                }
            }
        });
    }

    /**
     * 调用系统相机或相册选择照片
     */
    public void choosePhoto(boolean crop, ChoicePhotoType choiceType, PhotoCallback callback) {
        // These fields are read when the activity result arrives, so they must be set before any
        // launch.
        this.cropEnabled = crop;
        this.photoType = choiceType;
        this.callback = callback;

        // Returns without calling the callback when no external storage is available.
        if (!SdCardUtil.isAvailable()) {
            ToastHelper.showToastRes(activity, R.string.kits_request_photo_no_sdcard);
            return;
        }

        // A null choiceType, which ChoicePhotoType.from returns for an unknown name, matches no
        // branch, so nothing happens.
        if (photoType == ChoicePhotoType.CHOICE_MENU) {
            //请求权限
            final ActionSheetDialog dialog = new ActionSheetDialog(activity);
            // Each menu item dismisses the sheet before asking for its permission.
            dialog.addItem(activity.getString(R.string.kits_take_photo), ActionSheetDialog.SheetItemColor.GRAY,
                    new ActionSheetDialog.OnItemClickListener() {
                        public void onItemClick(int which) {
                            dialog.dismiss();
                            requestCameraPermission();
                        }
                    });

            dialog.addItem(activity.getString(R.string.kits_pictrue_choose), ActionSheetDialog.SheetItemColor.GRAY,
                    new ActionSheetDialog.OnItemClickListener() {
                        public void onItemClick(int which) {
                            dialog.dismiss();
                            requestPickPermission();
                        }
                    });

            // Closing the sheet without choosing an item reports onCancel.
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ImageChooser.this.callback != null)
                        ImageChooser.this.callback.onCancel();
                }
            });
            dialog.show();

        } else if (photoType == ChoicePhotoType.PICK_PHOTO) {
            //请求权限
            requestPickPermission();

        } else if (photoType == ChoicePhotoType.TAKE_PHOTO) {
            //请求权限
            requestCameraPermission();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes not listed here are ignored, so a host may forward all of its results.
        switch (requestCode) {
            case 10001://打开相机
                if (resultCode == Activity.RESULT_OK) {
                    // With no photoUri this shows a toast and returns without calling the
                    // callback.
                    if (photoUri == null) {
                        ToastHelper.showToastRes(activity, R.string.kits_take_photo_fail);
                        return;
                    }

                    if (cropEnabled) {
                        //裁剪图片
                        cropPhoto(photoUri);
                    } else {
                        //直接获取正片
                        String filePath = null;
                        try {
                            // Without crop, the path of the camera's file is returned directly.
                            filePath = getPathFromUri(photoUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(filePath)) {
                            if (callback != null)
                                callback.onSuccess(filePath);
                        } else {
                            ToastHelper.showToastRes(activity, R.string.kits_take_photo_fail);
                            if (callback != null)
                                callback.onFaild();
                        }
                    }
                } else {
                    if (photoUri != null) {
                        if (TextUtils.equals(photoUri.getScheme(), "file"))
                            DebugLog.deleteFile(photoUri.getPath());
                        else if (TextUtils.equals(photoUri.getScheme(), "content"))
                            activity.getContentResolver().delete(photoUri, null, null);
                    }

                    if (callback != null)
                        callback.onCancel();
                }
                break;
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    Uri inputUri;
                    // The crop output is read from photoUri, which cropPhoto sets before
                    // launching; the Intent's data is used only when photoUri is null.
                    if (photoUri != null) {
                        //裁剪回来可能返回temp file，

                        inputUri = photoUri;
                    } else {
                        inputUri = data.getData();
                    }

                    String filePath = null;
                    try {
                        filePath = getPathFromUri(inputUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If the lookups give nothing, the URI path is used when it names an existing
                    // regular file.
                    if (TextUtils.isEmpty(filePath) && inputUri != null) {
                        File file = new File(inputUri.getPath());
                        if (file.exists() && file.isFile()) {
                            filePath = file.getPath();
                        }
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        if (callback != null)
                            callback.onSuccess(filePath);
                    } else {
                        ToastHelper.showToastRes(activity, R.string.kits_cut_failure);
                        if (callback != null)
                            callback.onFaild();
                    }
                } else {
                    // A cancelled crop deletes the file it would have written, either the
                    // compressed copy or the new cache file.
                    if (photoUri != null) {
                        if (TextUtils.equals(photoUri.getScheme(), "file"))
                            DebugLog.deleteFile(photoUri.getPath());
                        else if (TextUtils.equals(photoUri.getScheme(), "content"))
                            activity.getContentResolver().delete(photoUri, null, null);
                        AppLogger.debug(photoUri.getScheme());
                    }
                    if (callback != null)
                        callback.onCancel();
                }

                break;
            case 10002://打开相册
                if (resultCode == Activity.RESULT_OK) {
                    // With crop on, the picked image goes through cropPhoto, and its result is
                    // reported later under code 10003.
                    if (cropEnabled) {
                        cropPhoto(data.getData());
                    } else {//直接获取正片
                        String filePath = null;
                        try {
                            filePath = getPathFromUri(data.getData());
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        if (!TextUtils.isEmpty(filePath)) {
                            if (callback != null)
                                callback.onSuccess(filePath);
                        } else {
                            ToastHelper.showToastRes(activity, R.string.kits_get_picture_failure);
                            if (callback != null)
                                callback.onFaild();
                        }
                    }
                } else {
                    AppLogger.warn("user canceled");
                    if (callback != null)
                        callback.onCancel();
                }
                break;
        }
    }

    /**
     * Chooses the flow in choosePhoto: gallery only, camera only, or a menu offering both.
     */
    public enum ChoicePhotoType {
        PICK_PHOTO, TAKE_PHOTO, CHOICE_MENU;

        /**
         * Accepts only an exact constant name, e.g. "TAKE_PHOTO". Any other name, such as
         * "take_photo", is logged and gives null.
         */
        public static ChoicePhotoType from(String name) {
            try {
                return ChoicePhotoType.valueOf(name);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Lets a host start activities for the chooser; the host must pass the results back to
     * onActivityResult.
     */
    public interface ActivityLauncher {
        void startActivityForResult(Intent data, int requestCode);
    }

    /**
     * Receives the final file path on success; some early exits, such as missing external storage,
     * call none of these methods.
     */
    public interface PhotoCallback {
        void onSuccess(String path);

        void onCancel();

        void onFaild();
    }
}
