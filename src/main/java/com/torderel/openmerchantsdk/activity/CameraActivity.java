/*
 * Gets one photo into a file path chosen by the caller, either from the live camera preview or by
 * copying an image picked from the gallery. It returns that path and the photo source as the
 * activity result. navigateForResult packs the path, title and two flags into the intent. The
 * SurfaceView callbacks open the camera when the preview surface exists and release it when the
 * surface goes away. Both capture paths write through prepareFile and end in finishWithPhoto with
 * RESULT_OK. Cancelling only finishes, so the caller gets Android's default canceled result.
 */
package com.torderel.openmerchantsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.model.PhotoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照界面：用设备相机拍一张照片（或从相册选一张）保存到调用方给的路径，
 * 以 key_path_photo_file（路径）和 source_photo（PhotoModel.IMAGE_FROM_*）返回。
 */
public class CameraActivity extends OpenMerchantBaseActivity implements SurfaceHolder.Callback {
    /**
     * Callers read results back under these exact strings; OpenMerchantIndustryLicenseActivity
     * uses the literals "key_path_photo_file" and "source_photo", so renaming one breaks it.
     */
    private static final String KEY_PATH_PHOTO_FILE = "key_path_photo_file";
    private static final String SOURCE_PHOTO = "source_photo";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_IS_FROM_CALLERY = "extra_is_from_callery";
    private static final String EXTRA_IS_SHOW_ALBUM = "extra_is_show_album";
    /**
     * Request code of the gallery pick; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_CODE_ALBUM = 0x01;

    private String mSavePath;
    private Camera mCamera;
    private View mTakeView;

    /**
     * Shorthand for the usual case: the camera opens first and the album entry is shown.
     */
    public static void navigateForResult(Activity activity, int requestCode, String savePath, String title) {
        navigateForResult(activity, requestCode, savePath, title, false, true);
    }

    /**
     * @param isFromCallery 为 true 时直接打开相册
     * @param isShowAlbum   拍照界面是否显示“相册”入口
     */
    public static void navigateForResult(Activity activity, int requestCode, String savePath, String title, boolean isFromCallery, boolean isShowAlbum) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(KEY_PATH_PHOTO_FILE, savePath);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_FROM_CALLERY, isFromCallery);
        intent.putExtra(EXTRA_IS_SHOW_ALBUM, isShowAlbum);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_merchant_camera);
        Intent intent = getIntent();
        mSavePath = intent.getStringExtra(KEY_PATH_PHOTO_FILE);

        TextView titleTv = findViewById(R.id.camera_title_tv);
        titleTv.setText(intent.getStringExtra(EXTRA_TITLE));
        SurfaceView previewSv = findViewById(R.id.camera_preview_sv);
        previewSv.getHolder().addCallback(this);

        mTakeView = findViewById(R.id.camera_take_btn);
        mTakeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        findViewById(R.id.camera_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View albumView = findViewById(R.id.camera_album_tv);
        albumView.setVisibility(intent.getBooleanExtra(EXTRA_IS_SHOW_ALBUM, true) ? View.VISIBLE : View.GONE);
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });

        // Checking savedInstanceState opens the gallery only on first creation, so a recreation
        // such as a rotation does not launch a second picker.
        if (intent.getBooleanExtra(EXTRA_IS_FROM_CALLERY, false) && savedInstanceState == null) {
            openAlbum();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private void takePicture() {
        if (mCamera == null) {
            displayToast("相机不可用");
            return;
        }
        // 拍照期间禁止再次点击，保存失败后恢复
        mTakeView.setEnabled(false);
        // Only the third callback is given, the JPEG one, so data holds the encoded picture
        // written unchanged to the file.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                try {
                    OutputStream out = new FileOutputStream(prepareFile());
                    try {
                        out.write(data);
                    } finally {
                        // Closing in finally releases the file even when the write throws.
                        out.close();
                    }
                    finishWithPhoto(PhotoModel.IMAGE_FROM_CAMERA);
                } catch (IOException e) {
                    displayToast("照片保存失败");
                    mTakeView.setEnabled(true);
                    // The preview stops after takePicture, so it is restarted here to allow
                    // another shot once the save has failed.
                    camera.startPreview();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ALBUM != requestCode) {
            return;
        }
        // Needs RESULT_OK and a non-null Uri; otherwise nothing is copied, and the screen only
        // closes when it was opened straight into the gallery.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                copyToSavePath(data.getData());
                finishWithPhoto(PhotoModel.IMAGE_FROM_GALLERY);
            } catch (IOException e) {
                // On a read failure the screen stays open, so the user can pick again or use the
                // camera.
                displayToast("照片读取失败");
            }
        } else if (getIntent().getBooleanExtra(EXTRA_IS_FROM_CALLERY, false)) {
            // 直接进入相册时，取消选择即返回调用方
            finish();
        }
    }

    private void copyToSavePath(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        // ContentResolver.openInputStream can return null, and that case is turned into the same
        // IOException path as a failed read.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(prepareFile());
            try {
                // Copies in 8 KB chunks until read returns -1, so an image of any size is streamed
                // without being loaded whole.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            // The nested finally blocks close the output first and then the input, even when the
            // copy or an inner close throws.
            in.close();
        }
    }

    private File prepareFile() throws IOException {
        // A null or empty path raises an IOException, which both callers turn into a toast instead
        // of a crash.
        if (TextUtils.isEmpty(mSavePath)) {
            throw new IOException("no save path");
        }
        File file = new File(mSavePath);
        File parent = file.getParentFile();
        // The parent is null when the path has no folder part; a mkdirs failure counts only if the
        // folder still does not exist afterwards.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        return file;
    }

    private void finishWithPhoto(String source) {
        Intent intent = new Intent();
        // The result carries the same path the caller passed in, now holding the photo.
        intent.putExtra(KEY_PATH_PHOTO_FILE, mSavePath);
        intent.putExtra(SOURCE_PHOTO, source);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() takes the first back-facing camera and returns null when the device
            // has none, hence the check below.
            mCamera = Camera.open();
            if (mCamera == null) {
                displayToast("相机不可用");
                return;
            }
            // Rotates only the on-screen preview by 90 degrees for portrait display.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            // 相机被占用或没有权限
            releaseCamera();
            displayToast("相机不可用");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing when the surface goes away frees the camera for other apps; surfaceCreated
        // opens it again when the surface comes back.
        releaseCamera();
    }

    private void releaseCamera() {
        // The null check makes release harmless when opening failed or the camera was already
        // released.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
