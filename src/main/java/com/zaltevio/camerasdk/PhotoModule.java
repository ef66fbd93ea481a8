/*
 * Runs the device camera inside a host view for photos: init adds a SurfaceView to the root,
 * onResume opens the camera named by the activity intent's EXTRA_CAMERA_FACING (0 when absent) and
 * onPause releases it. The preview surface and the camera can appear in either order, and
 * whichever comes second links them. captureWithCallBack sends the JPEG bytes to the shutter
 * callback, with this module as the CameraProxy.
 */
package com.zaltevio.camerasdk;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Takes photos with the device camera inside a given view: the camera the activity's intent names
 * (extra android.intent.extras.CAMERA_FACING, else the first), opened on resume and closed on pause;
 * captureWithCallBack hands the JPEG to the shutter callback.
 */
public class PhotoModule implements CameraManager.CameraProxy {
    public static final String EXTRA_CAMERA_FACING = "android.intent.extras.CAMERA_FACING";
    private Activity activity;
    private View root;
    private Camera camera;
    private SurfaceHolder previewHolder;
    private boolean started;
    private boolean planeMode, mirror;
    private CameraManager.CameraPictureCallback shutterCallback;

    /**
     * Must run before onResume, which opens nothing while activity is null. A preview surface is
     * added only when root is a ViewGroup.
     */
    public void init(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
        if (root instanceof ViewGroup) {
            SurfaceView preview = new SurfaceView(activity);
            ((ViewGroup) root).addView(preview);
            preview.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // Kept so that onResume can attach a camera opened after the surface exists.
                    // If the camera is already open, it is attached here instead.
                    previewHolder = holder;
                    try {
                        if (camera != null) {
                            camera.setPreviewDisplay(holder);
                        }
                    } catch (Exception e) {
                        Log.e("PhotoModule", "Failed to set preview display", e);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Cleared so that a later onResume does not attach a destroyed surface.
                    previewHolder = null;
                }
            });
        }
    }

    public void setPlaneMode(boolean planeMode, boolean mirror) {
        this.planeMode = planeMode;
        this.mirror = mirror;
    }

    public void setShutterRawDataCallback(CameraManager.CameraPictureCallback callback) {
        this.shutterCallback = callback;
    }

    public void onStart() {
        started = true;
    }

    public void onResume() {
        // Opens at most one camera per resume and pause cycle. With no extra in the intent, this
        // calls Camera.open(0).
        if (camera == null && activity != null) {
            camera = Camera.open(activity.getIntent().getIntExtra(EXTRA_CAMERA_FACING, 0));
            if (previewHolder != null) {
                try {
                    camera.setPreviewDisplay(previewHolder);
                } catch (Exception e) {
                    Log.e("PhotoModule", "Failed to set preview display", e);
                }
            }
            // Preview starts even without a surface; surfaceCreated attaches one later.
            camera.startPreview();
        }
    }

    public void onPause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // After this, captureWithCallBack returns false and the next onResume reopens the
            // camera.
            camera = null;
        }
    }

    public void onStop() {
        started = false;
    }

    /**
     * Takes a picture; false when the camera is not open.
     */
    public boolean captureWithCallBack() {
        if (camera == null) {
            return false;
        }
        // With the three-argument takePicture, the shutter and raw callbacks are null and the
        // third callback gets the JPEG. The preview stops when the picture is taken, so the
        // callback restarts it.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                if (shutterCallback != null) {
                    shutterCallback.onPictureTaken(data, PhotoModule.this);
                }
                // onPause may have released the camera before the picture arrived.
                if (camera != null) {
                    camera.startPreview();
                }
            }
        });
        return true;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public Camera.Parameters getParameters() {
        return camera == null ? null : camera.getParameters();
    }
}
