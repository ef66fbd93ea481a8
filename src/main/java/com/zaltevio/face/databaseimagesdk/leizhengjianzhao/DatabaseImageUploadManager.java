/*
 * Receives a taken picture, turns it upright, hands it to the capture listener and starts an
 * UploadTask for it. The task runs off the UI thread. For image type 3 it crops the picture to a
 * face area derived from the sizes of the on-screen face outline and the preview. It then requires
 * exactly one detected face at least 200 px wide and high before it sends a JPEG along with the
 * device's ANDROID_ID. Back on the UI thread, the task's Boolean-and-message result drives the
 * fragment's and the activity's upload callbacks. databaseImageType, userInfo and the progress bar
 * are supplied through setters.
 */
package com.zaltevio.face.databaseimagesdk.leizhengjianzhao;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaltevio.camerasdk.CameraManager;
import com.zaltevio.camerasdk.utils.ExifUtil;
import com.zaltevio.camerasdk.utils.FrameCaptureEventListener;
import com.zaltevio.face.databaseimagesdk.upload.DatabaseImageUploaderImpl;
import com.zaltevio.face.utilities.algorithms.DetectedRect;
import com.zaltevio.face.utilities.algorithms.FaceDetectionUtil;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.ImageUtil;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.ResourceGetter;

import java.util.List;

public class DatabaseImageUploadManager implements
        Camera.AutoFocusCallback,
        CameraManager.CameraPictureCallback,
        FrameCaptureEventListener {
    private static String TAG = "DBImageUploadManager";
    /**
     * Static, so it is shared by every manager and overwritten by each UploadTask constructor.
     */
    private static int imageQuality = 100;
    /**
     * 2 adds a -90° turn to the picture, 3 crops to the face area, and any other value uploads the
     * whole picture.
     */
    private int databaseImageType;

    private OnUploadResultListener uploadResultListener;
    private OnCaptureIDCardEventListener captureListener;
    private ProgressBar uploadProgressBar;

    private Fragment fragment;
    private byte[] imageData;
    private String userId;
    private UploadTask uploadTask;
    private UserInfo userInfo;

    /**
     * Computed on the first type-3 upload and reused afterwards, so later layout changes are not
     * picked up.
     */
    private RectF faceArea;
    /**
     * Enlarges the face outline's width and height by 20% when the crop box is derived.
     */
    private float faceAreaScale = 1.2f;

    /**
     * Cancels only the most recent task, because each picture replaces uploadTask. It returns true
     * whenever a task has ever been created, even one that already finished.
     */
    public boolean cancelUploadTask() {
        if (uploadTask != null) {
            uploadTask.cancel(true);
            return true;
        }

        return false;
    }

    @Override
    public boolean handleImageCallback(final byte[] data,
                                       CameraManager.CameraProxy cameraProxy,
                                       ImageView leftPreview,
                                       ImageView rightPreview) {
        // This frame callback and the one below only log and return true.
        Log.i(TAG, "in handleImageCallback(final byte[] data,...)...");
        return true;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.i(TAG, "onAutoFocus..." + success);
        Log.i(TAG, "onAutoFocus done");
    }

    @Override
    public void onPictureTaken(byte[] data, CameraManager.CameraProxy cameraProxy) {
        LogUtil.i(TAG, "onPictureTaken...");

        // Type 2 turns the picture a further -90° on top of the base turn below.
        float rotation = 0;
        if (databaseImageType == 2) {
            rotation = -90;
        }

        int orientation = ExifUtil.getOrientation(ExifUtil.getExif(data));
        Bitmap captureBmp = ImageUtil.convertByteArrayToBitmap(data, cameraProxy.getCamera());
        // Adding 720 keeps the sum non-negative before the modulo. Type 3 with EXIF 90 gives (0 -
        // 90 - 90 + 720) % 360 = 180, and type 2 with EXIF 270 gives (-90 - 90 - 270 + 720) % 360
        // = 270.
        captureBmp = ImageUtil.getRotateBitmap(captureBmp, (rotation - 90 - orientation + 720) % 360);
        // The listener gets the full upright bitmap here, and the task later sends it the cropped
        // one.
        captureListener.onCaptured(captureBmp);
        uploadTask = new UploadTask(captureBmp, imageQuality);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { //for 3.0 and higher
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // allow parallel processing
        } else {
            uploadTask.execute();
        }

        LogUtil.i(TAG, "onPictureTaken done");
    }

    public void setDatabaseImageType(int databaseImageType) {
        this.databaseImageType = databaseImageType;
    }

    public void setUploadProgressView(ProgressBar progressIndicator) {
        this.uploadProgressBar = progressIndicator;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The fragment must also implement OnUploadResultListener, since showUploadResult casts it to
     * that type.
     */
    public DatabaseImageUploadManager(Fragment fragment,
                                      String userID,
                                      OnUploadResultListener uploadResultListener,
                                      OnCaptureIDCardEventListener captureListener) {
        this.fragment = fragment;
        this.uploadResultListener = uploadResultListener;
        this.captureListener = captureListener;
        this.userId = userID;
    }

    public interface OnCaptureIDCardEventListener {
        void onCaptured(Bitmap imageBmp);
    }

    /**
     * Returns fractions of the preview size, clamped to 0..1; the box is always centred
     * horizontally, while its vertical centre follows the outline's centre. Example: a 600×800
     * outline at top 400 in a 1080×1920 preview gives width 600 / 1080 × 1.2 ≈ 0.667, so left ≈
     * 0.167 and right ≈ 0.833. Its centre y is (400 + 400) / 1920 ≈ 0.417 and its height 800 /
     * 1920 × 1.2 = 0.5, so top ≈ 0.167 and bottom ≈ 0.667.
     */
    private RectF computeFaceArea() {
        RectF area = new RectF();
        String packageName = fragment.getActivity().getPackageName();
        int faceSkeletonID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_faceSkeletonImageLayout");
        // Both views are found through the fragment's activity, and this runs on the upload task's
        // background thread.
        View skeletonLayout = fragment.getActivity().findViewById(faceSkeletonID);

        int cameraViewID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_cameraPreviewView");
        View cameraPreviewView = fragment.getActivity().findViewById(cameraViewID);

        Float widthPercent = skeletonLayout.getWidth() * 1.0f / cameraPreviewView.getWidth() *
                faceAreaScale;
        Float heightPercent = skeletonLayout.getHeight() * 1.0f / cameraPreviewView.getHeight() *
                faceAreaScale;
        Float faceCenterYPercent =
                (skeletonLayout.getTop() + skeletonLayout.getHeight() / 2) * 1.0f /
                        cameraPreviewView.getHeight();

        area.left = Math.max((1.0f - widthPercent) / 2, 0);
        area.right = Math.min((1.0f + widthPercent) / 2, 1.0f);
        area.top = Math.max(faceCenterYPercent - heightPercent / 2, 0);
        area.bottom = Math.min(faceCenterYPercent + heightPercent / 2, 1.0f);

        Rect rect = new Rect();
        skeletonLayout.getDrawingRect(rect);
        Log.i(TAG, "skeleton layout size: " + rect);
        cameraPreviewView.getDrawingRect(rect);
        Log.i(TAG, "preview view size: " + rect);
        Log.i(TAG, "face area ratio percent: " + area);

        return area;
    }

    @Override
    public boolean handleImageCallback(Bitmap imageBmp, ImageView leftPreview,
                                       ImageView rightPreview) {
        Log.i(TAG, "in handleImageCallback()...");
        return true;
    }

    private class UploadTask extends AsyncTask<Void,
            Integer,
            Pair<Boolean, String>> {
        private Bitmap sourceBitmap;

        /**
         * Besides keeping the bitmap, this overwrites the shared static imageQuality.
         */
        public UploadTask(Bitmap sourceBitmap, final int quality) {
            this.sourceBitmap = sourceBitmap;
            imageQuality = quality;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        protected Pair<Boolean, String> uploadImage(Void... params) {
            Log.i(TAG, "crop image to display area");
            Rect displayAreaCropRect = new Rect();
            Bitmap displayBitmap;
            if (databaseImageType == 3) { // semi id card
                if (faceArea == null) {
                    faceArea = computeFaceArea();
                }
                // Left and top are truncated fractions of the bitmap size, and width and height
                // are rounded down to even: a 1000 px wide bitmap with area width 0.503 gives 503,
                // then 502. Because the area is clamped to 0..1, left plus width stays inside the
                // bitmap.
                displayAreaCropRect.left = (int)(sourceBitmap.getWidth() * faceArea.left);
                displayAreaCropRect.top = (int)(sourceBitmap.getHeight() * faceArea.top);
                displayAreaCropRect.right = displayAreaCropRect.left +
                        (int)(sourceBitmap.getWidth() * faceArea.width()) / 2 * 2;
                displayAreaCropRect.bottom = displayAreaCropRect.top +
                        (int)(sourceBitmap.getHeight() * faceArea.height()) / 2 * 2;

                displayBitmap = Bitmap.createBitmap(sourceBitmap,
                        displayAreaCropRect.left,
                        displayAreaCropRect.top,
                        displayAreaCropRect.width(),
                        displayAreaCropRect.height());
            } else {
                displayBitmap = sourceBitmap;
                displayAreaCropRect = new Rect(0,
                        0,
                        displayBitmap.getWidth(),
                        displayBitmap.getHeight());
            }

            // Drops the task's reference to the full picture once the crop exists; in the
            // uncropped branch displayBitmap is that same bitmap.
            sourceBitmap = null;
            Log.i(TAG, "display image crop rect: " + displayAreaCropRect);

            // Called from the background thread; the fragment's onCaptured posts its view work to
            // the UI thread.
            captureListener.onCaptured(displayBitmap);

            Log.i(TAG, "TODO: illumination test");

            Log.i(TAG, "detect face on display image...");
            List<DetectedRect> rectList = FaceDetectionUtil.DetectAndroid(displayBitmap);
            Log.i(TAG, "detect face on display image...find " + rectList.size() + " faces");
            // Only a single face passes: zero or several faces return false with a message, and so
            // does one face smaller than 200 px in either dimension.
            if (rectList.size() > 1) {
                return new Pair<>(false, "上传图像中有多张人脸");
            } else if (rectList.size() == 0) {
                return new Pair<>(false, "上传图像中没有检测到人脸");
            } else {
                DetectedRect face = rectList.get(0);
                Log.i(TAG, "detect face on display image...face size: " +
                        face.rect + ", score: " + face.score);

                if (face.rect.width() < 200 || face.rect.height() < 200) {
                    return new Pair<>(false, "上传图像中的人脸太小");
                }
            }
            Log.i(TAG, "find a suitable face, uploading...");

            // The screen may have closed by the time the task runs, and that case also returns
            // false.
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return new Pair<>(false, "界面已关闭");
            }
            Context context = activity.getApplicationContext();
            String deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            int errorCode = 0;
            String message = "上传成功";
            // Any exception while building or sending returns a null flag, which showUploadResult
            // treats as failure; otherwise an error code of 0 means true and anything else false.
            try {
                DatabaseImageUploaderImpl uploader = new DatabaseImageUploaderImpl(deviceId);
                errorCode = uploader.UploadUserImage(userInfo,
                        3, // semi id card
                        ImageUtil.convertBitmapToJPEGByteArray(displayBitmap, 80));
            } catch (Exception e) {
                message = e.toString();
                return new Pair<Boolean, String>(null, message);
            }

            boolean isSuccess = errorCode == 0;

            return new Pair<>(isSuccess, message);
        }

        @Override
        protected void onPostExecute(Pair<Boolean, String> uploadResult) {
            showUploadResult(uploadResult);
        }

        @Override
        protected Pair<Boolean, String> doInBackground(Void... params) {
            return uploadImage(params);
        }

        /**
         * Shows the third value, so any publishProgress call must pass at least three.
         */
        protected void updateProgress(Integer... result) {
            if (uploadProgressBar != null) {
                uploadProgressBar.setProgress(result[2]);
            }
        }

        protected void showUploadResult(Pair<Boolean, String> result) {
            Boolean success = result.first;
            String message = result.second;
            Log.i(TAG, "database image upload message: " + message);
            // A null flag reports failure to the activity, and to the fragment only while it is
            // still added. true reports success and false reports refused, but only while the
            // fragment is still added.
            if (success == null) //error occurred
            {
                if (fragment.isAdded()) {
                    ((OnUploadResultListener)fragment).onUploadFail();
                }
                uploadResultListener.onUploadFail();
            } else if (success) {
                if (fragment.isAdded()) {
                    ((OnUploadResultListener)fragment).onUploadSuccess();
                    uploadResultListener.onUploadSuccess();
                }
                Log.i(TAG, "upload database image success");
            } else {
                if (fragment.isAdded()) {
                    ((OnUploadResultListener)fragment).onUploadRefused();
                    uploadResultListener.onUploadRefused();
                }
                Log.i(TAG, "upload database image failed");
            }
        }
    }
}
