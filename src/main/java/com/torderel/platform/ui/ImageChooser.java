/*
 * Lets a fragment obtain a local image file path from the camera or the gallery, optionally
 * passing it through the system crop activity first. startChoose records the crop flag, mode and
 * callback, reserves a MediaStore row as the camera target, then either shows a two-item sheet or
 * launches one source directly. Each launch uses its own request code (10001 camera, 10002
 * gallery, 10003 crop), and onActivityResult dispatches on it. With cropping on, a camera or
 * gallery result goes to cropImage, whose own result comes back as 10003. imageUri is state shared
 * across these calls: it holds the camera target first, then the crop output.
 */
package com.torderel.platform.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torderel.platform.R;
import app.util.BitmapLoader;
import app.util.StringUtils;
import app.log.LogUtil2;
import app.imageutil.ActivityResultListener;

import java.io.File;

public class ImageChooser implements ActivityResultListener {
    private Activity activity;
    /**
     * Camera output target set by startChoose and replaced by the crop output in cropImage; read
     * back when results 10001 and 10003 arrive.
     */
    private Uri imageUri;
    private Fragment fragment;
    private ChooseCallback callback;
    /**
     * Read only when a result arrives, so startChoose must have set it before the launched
     * activity returns.
     */
    private boolean cropEnabled = false;
    private ChoicePhotoType photoType = ChoicePhotoType.CHOICE_MENU;

    public enum ChoicePhotoType {
        PICK_PHOTO, TAKE_PHOTO, CHOICE_MENU
    }

    /**
     * The activity is taken from the fragment here, so the fragment must already be attached:
     * every later query, toast and fallback launch goes through this activity.
     */
    public ImageChooser(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
    }

    /**
     * Reads the MediaStore DATA column of the first row. When the query gives no cursor, the URI's
     * own path is used if that file exists. Returns null for a null URI, a missing column, an
     * empty result or a missing file.
     */
    private String getPathFromUri(Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String imagePath = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0 && cursor.moveToFirst()) {
                imagePath = cursor.getString(column_index);
            }

            // Cursors from managedQuery are handed to the activity to manage, so here they are
            // closed only below API level 14.
            if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                cursor.close();
            }
        } else {
            File file = new File(contentUri.getPath());
            if (file.exists()) {
                imagePath = contentUri.getPath();
            }
        }
        return imagePath;
    }

    /**
     * The crop input is always the given URI, and the output goes to imageUri. After a resize to
     * fit 600x800, the output is a sibling file: IMG_1.jpg becomes cropIMG_1.jpg. If the path
     * lookup or the resize fails, the output is a new file in the external cache dir, so the
     * source image is never overwritten.
     */
    private void cropImage(Uri uri) {
        // Set before the resize, so that if any step below throws, imageUri still equals uri and
        // the cache-file branch is taken.
        imageUri = uri;
        String originalPath = getPathFromUri(imageUri);
        try {
            LogUtil2.log("original uri;" + originalPath);
            // A null originalPath makes this constructor throw NullPointerException, which the
            // catch below absorbs like a failed resize.
            File file = new File(originalPath);
            File newFile = new File(file.getParentFile(), "crop" + file.getName());
            File resizeFile = BitmapLoader.resizeImage(file.getPath(), newFile.getPath(), 600, 800);
            LogUtil2.log("new  uri;" + resizeFile.getPath());
            imageUri = Uri.fromFile(resizeFile);
        } catch (OutOfMemoryError e) {
            // 压缩图片失败
            Log.e("Exception", "error", e);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }

        // This is a reference comparison: imageUri differs from uri only when the resize
        // succeeded.
        if (imageUri == uri) {
            imageUri = Uri.fromFile(new File(activity.getExternalCacheDir(), "crop" + System.currentTimeMillis() + ".jpg"));
        }

        // The crop activity reads the original uri and writes a 1:1, 100x100 result to imageUri.
        // return-data false asks for the file rather than a bitmap in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        if (fragment != null) {
            // Request code 10003 routes the crop result to the third branch of onActivityResult.
            fragment.startActivityForResult(intent, 10003);
        } else {
            activity.startActivityForResult(intent, 10003);
        }
    }

    public void chooseImage(ChooseCallback callback) {
        chooseImageWithCrop(false, callback);
    }

    /**
     * All three settings are stored before the SD card check. Without a card, only a toast is
     * shown and no callback method is called.
     */
    public void startChoose(boolean enable, ChoicePhotoType photoType, final ChooseCallback callback) {
        cropEnabled = enable;
        this.photoType = photoType;
        this.callback = callback;
        if (!StringUtils.hasSdCard()) {
            ToastUtils2.showText(activity, "无SD卡，不能拍照或选择图片");
            return;
        }
        // 预先创建用于保存拍照结果的Uri
        ContentValues values = new ContentValues();
        // The empty MediaStore row is inserted in every mode, gallery included, and its URI
        // becomes the camera's EXTRA_OUTPUT. If the insert returns null, a later camera success
        // shows take_photo_fail.
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (photoType == ChoicePhotoType.CHOICE_MENU) {
            ActionSheetDialog dialog = new ActionSheetDialog(activity);
            dialog.addItem(activity.getString(R.string.take_photo), ActionSheetDialog.SheetItemColor.GRAY,
                    new ActionSheetDialog.OnItemClickListener() {

                        @Override
                        public void onItemClick(int which) {
                            // 拍照
                            takePhoto();
                        }
                    });
            dialog.addItem(activity.getString(R.string.pictrue_choose), ActionSheetDialog.SheetItemColor.GRAY,
                    new ActionSheetDialog.OnItemClickListener() {

                        @Override
                        public void onItemClick(int which) {
                            pickFromGallery();
                        }
                    });
            // Only the sheet reports cancellation; onActivityResult acts on nothing but RESULT_OK,
            // so backing out of a launched activity calls no callback method.
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ImageChooser.this.callback != null) {
                        ImageChooser.this.callback.onCancel();
                    }
                }
            });
            dialog.show();
        } else if (photoType == ChoicePhotoType.PICK_PHOTO) {
            // 从相册选择
            pickFromGallery();
        } else if (photoType == ChoicePhotoType.TAKE_PHOTO) {
            // 拍照
            takePhoto();
        }
    }

    public void chooseImageWithCrop(boolean enable, ChooseCallback callback) {
        startChoose(enable, ChoicePhotoType.CHOICE_MENU, callback);
    }

    /**
     * The gallery returns the chosen content URI in data.getData(), which is handled under request
     * 10002.
     */
    private void pickFromGallery() {
        Intent localIntent = new Intent("android.intent.action.PICK", null);
        localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (fragment != null) {
            fragment.startActivityForResult(localIntent, 10002);
        } else {
            activity.startActivityForResult(localIntent, 10002);
        }
    }

    /**
     * The camera writes into imageUri, so request 10001 reads the file from there and does not use
     * the result intent.
     */
    private void takePhoto() {
        if (StringUtils.hasSdCard()) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            if (fragment != null) {
                fragment.startActivityForResult(intentFromCapture, 10001);
            } else {
                activity.startActivityForResult(intentFromCapture, 10001);
            }
        } else {
            ToastUtils2.showTextRes(activity, R.string.no_default_camera1);
        }
    }

    /**
     * Results reach this method only when the host forwards them. Unknown request codes and
     * results other than RESULT_OK end without any callback call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10001:
                if (resultCode == Activity.RESULT_OK) {
                    // imageUri is null here when the MediaStore insert in startChoose returned
                    // null.
                    if (imageUri == null) {
                        ToastUtils2.showTextRes(activity, R.string.take_photo_fail);
                        return;
                    }
                    if (cropEnabled) {
                        cropImage(imageUri);
                    } else {
                        String imagePath = getPathFromUri(imageUri);
                        if (TextUtils.isEmpty(imagePath)) {
                            ToastUtils2.showTextRes(activity, R.string.take_photo_fail);
                            return;
                        }
                        if (callback != null) {
                            callback.onSuccess(imagePath);
                        }
                    }
                }
                break;
            case 10002:
                if (resultCode == Activity.RESULT_OK) {
                    if (cropEnabled) {
                        // With cropping on, the gallery URI becomes the crop input, and only the
                        // later 10003 result calls back.
                        cropImage(data.getData());
                    } else {
                        String imagePath = getPathFromUri(data.getData());
                        if (TextUtils.isEmpty(imagePath)) {
                            ToastUtils2.showTextRes(activity, R.string.get_picture_failure);
                            if (callback != null) {
                                callback.onFaild();
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onSuccess(imagePath);
                        }
                    }
                }
                break;
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop output set by cropImage is preferred; the result intent's URI is
                    // used only when none was set.
                    Uri tmpUri = imageUri;
                    if (tmpUri == null) {
                        tmpUri = data.getData();
                    }
                    String imagePath = getPathFromUri(tmpUri);
                    // Second fallback: if the lookup gave no path, the URI's path is accepted when
                    // it names an existing regular file.
                    if (TextUtils.isEmpty(imagePath) && tmpUri != null) {
                        File file = new File(tmpUri.getPath());
                        if (file.exists() && file.isFile()) {
                            imagePath = file.getPath();
                        }
                    }
                    if (TextUtils.isEmpty(imagePath)) {
                        ToastUtils2.showTextRes(activity, R.string.cut_failure);
                        if (callback != null) {
                            callback.onFaild();
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(imagePath);
                    }
                }
                break;
        }
    }

    /**
     * onSuccess receives a file system path, and onCancel comes only from the sheet. onFaild is
     * called only when a gallery or crop result yields no path; a camera failure shows a toast
     * without it.
     */
    public interface ChooseCallback {
        void onSuccess(String filePath);

        void onCancel();

        void onFaild();
    }
}
