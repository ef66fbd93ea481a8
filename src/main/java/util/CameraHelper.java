/*
 * A lazily created singleton whose release() stops the preview if CameraController marks it as
 * previewing, releases the camera and clears the controller's fields. Because the field is
 * cleared, a second call finds no camera and returns.
 */
package util;

import android.hardware.Camera;

import app.camera.CameraController;

/**
 * 释放 CameraController 持有的相机，供预览视图销毁时调用。
 */
public class CameraHelper {

    private static CameraHelper instance;

    private CameraHelper() {
    }

    public static synchronized CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    /**
     * 停止预览并释放相机；没有相机时什么也不做
     */
    public void release() {
        CameraController controller = CameraController.getInstance();
        Camera camera = controller.camera;
        if (camera == null) {
            return;
        }
        if (controller.previewing) {
            camera.stopPreview();
            controller.previewing = false;
        }
        camera.release();
        controller.camera = null;
    }
}
