// Stand-in for the SenseID OCR sample's com.sensetime.sample.common.bankcard.AbstractBankCardActivity
// (vendor sample module, not served): the camera screen that card scanners build on. It shows the
// camera preview with a card-shaped mask, a title, an action button and a loading view, and hands
// every preview frame to onPreviewFrame. Without the camera permission or a camera it finishes at
// once with the SDK's result code (3 or 2).
package com.sensetime.sample.common.bankcard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.File;

public abstract class AbstractBankCardActivity extends Activity implements Camera.PreviewCallback {

    /**
     * Folder of the licence and model files; it ends with a separator. Set in onCreate.
     */
    protected static String FILES_PATH;

    protected TextView mTitleView;
    protected TextView mActionView;
    protected View mLoadingView;
    protected CameraHolder mCamera;
    protected CameraPreview mCameraPreview;
    protected OverlayView mOverlayView;

    /**
     * The action button was clicked.
     */
    protected abstract void actionClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FILES_PATH = getFilesDir().getAbsolutePath() + File.separator;
        mCamera = new CameraHolder();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mCameraPreview = new CameraPreview(this, mCamera);
        root.addView(mCameraPreview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mOverlayView = new OverlayView(this);
        root.addView(mOverlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mTitleView = new TextView(this);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(18);
        mTitleView.setPadding(0, 48, 0, 0);
        mTitleView.setVisibility(View.GONE);
        root.addView(mTitleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        mLoadingView = new ProgressBar(this);
        mLoadingView.setVisibility(View.GONE);
        root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mActionView = new TextView(this);
        mActionView.setTextColor(Color.WHITE);
        mActionView.setTextSize(16);
        mActionView.setPadding(32, 24, 32, 48);
        mActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionClick();
            }
        });
        root.addView(mActionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(ActivityUtils.convertResultCode(ResultCode.STID_E_NO_CAMERA_PERMISSION));
            finish();
            return;
        }
        if (!mCamera.open()) {
            setResult(ActivityUtils.convertResultCode(ResultCode.STID_E_CAMERA));
            finish();
            return;
        }
        mCameraPreview.startPreview(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCamera.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BankCardApi.release();
    }

    /**
     * The back camera.
     */
    public static class CameraHolder {
        private Camera camera;
        private Size previewSize;
        private int rotationDegrees;

        /**
         * False when there is no camera or it can't be opened.
         */
        public boolean open() {
            if (camera != null) {
                return true;
            }
            try {
                if (Camera.getNumberOfCameras() == 0) {
                    return false;
                }
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(0, info);
                camera = Camera.open(0);
                if (camera == null) {
                    return false;
                }
                Camera.Size size = camera.getParameters().getPreviewSize();
                previewSize = new Size(size.width, size.height);
                rotationDegrees = info.orientation;
                camera.setDisplayOrientation(rotationDegrees);
                return true;
            } catch (RuntimeException e) {
                close();
                return false;
            }
        }

        public void close() {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        public Camera getCamera() {
            return camera;
        }

        public Size getPreviewSize() {
            return previewSize;
        }

        /**
         * How far the frames are turned from the screen: 0, 90, 180 or 270.
         */
        public int getRotationDegrees() {
            return rotationDegrees;
        }
    }

    /**
     * Shows the camera preview.
     */
    public static class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        private final CameraHolder cameraHolder;
        private Camera.PreviewCallback callback;
        private boolean surfaceReady;

        public CameraPreview(Context context, CameraHolder cameraHolder) {
            super(context);
            this.cameraHolder = cameraHolder;
            getHolder().addCallback(this);
        }

        public void startPreview(Camera.PreviewCallback callback) {
            this.callback = callback;
            Camera camera = cameraHolder.getCamera();
            if (camera == null || !surfaceReady) {
                return;
            }
            try {
                camera.setPreviewDisplay(getHolder());
                camera.setPreviewCallback(callback);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A rect of this view in the coordinates of the (unturned) preview frame.
         */
        public Rect convertViewRectToCameraPreview(Rect rect) {
            Size size = cameraHolder.getPreviewSize();
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            if (rect == null || size == null || viewWidth <= 0 || viewHeight <= 0) {
                return rect;
            }
            int degrees = cameraHolder.getRotationDegrees();
            if (degrees == 90 || degrees == 270) {
                float sx = size.getWidth() / (float) viewHeight;
                float sy = size.getHeight() / (float) viewWidth;
                return new Rect((int) (rect.top * sx), (int) ((viewWidth - rect.right) * sy),
                        (int) (rect.bottom * sx), (int) ((viewWidth - rect.left) * sy));
            }
            float sx = size.getWidth() / (float) viewWidth;
            float sy = size.getHeight() / (float) viewHeight;
            return new Rect((int) (rect.left * sx), (int) (rect.top * sy), (int) (rect.right * sx),
                    (int) (rect.bottom * sy));
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            if (callback != null) {
                startPreview(callback);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
        }
    }

    /**
     * Darkens the screen around a card-shaped frame (85.6 x 54 mm) in the middle.
     */
    public static class OverlayView extends View {
        private final Paint maskPaint = new Paint();
        private final Paint framePaint = new Paint();
        private final Rect maskBounds = new Rect();

        public OverlayView(Context context) {
            super(context);
            maskPaint.setColor(0x99000000);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(4);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            int width = w * 9 / 10;
            int height = width * 54 / 86;
            maskBounds.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
        }

        public Rect getMaskBounds() {
            return new Rect(maskBounds);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            canvas.drawRect(0, 0, w, maskBounds.top, maskPaint);
            canvas.drawRect(0, maskBounds.bottom, w, h, maskPaint);
            canvas.drawRect(0, maskBounds.top, maskBounds.left, maskBounds.bottom, maskPaint);
            canvas.drawRect(maskBounds.right, maskBounds.top, w, maskBounds.bottom, maskPaint);
            canvas.drawRect(maskBounds, framePaint);
        }
    }
}
