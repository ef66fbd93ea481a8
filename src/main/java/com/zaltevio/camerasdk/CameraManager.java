package com.zaltevio.camerasdk;

import android.hardware.Camera;

/**
 * The camera module's callbacks: a picture taken, a preview frame; both come with the camera
 * they came from.
 */
public class CameraManager {
    public interface CameraProxy {
        Camera getCamera();

        Camera.Parameters getParameters();
    }

    public interface CameraPictureCallback {
        void onPictureTaken(byte[] data, CameraProxy camera);
    }

    public interface CameraPreviewDataCallback {
        void onPreviewFrame(byte[] data, CameraProxy camera, int angle);
    }
}
