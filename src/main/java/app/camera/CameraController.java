/*
 * Configures and starts the camera preview through one shared instance. startPreview reads the
 * camera's parameters and lets CameraParamConfigurator adjust ISO and frame rate. It then picks
 * picture and preview sizes through CameraSizeSelector and sets portrait orientation and focus,
 * before writing the parameters back and attaching the preview to a surface. The caller must
 * assign the camera field first, or startPreview does nothing.
 */
package app.camera;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import app.cameraparams.CameraParamConfigurator;
import app.camerasize.CameraSizeSelector;

import java.io.IOException;
import java.util.List;

public class CameraController {
    private static CameraController instance;
    public Camera camera;
    public boolean previewing = false;

    private Camera.Parameters parameters;
    private CameraController() {
    }

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls share one
     * object.
     */
    public static synchronized CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    public void startPreview(SurfaceHolder surfaceHolder, float rateF) {
        // When a preview is already running, the call only stops it and returns, and the
        // previewing flag keeps its value.
        if (previewing) {
            camera.stopPreview();
            return;
        }
        if (camera != null) {
            parameters = camera.getParameters();
            List<int[]> list = parameters.getSupportedPreviewFpsRange();
            for (int k = 0;k<list.size();k++){
                int[] arra = list.get(k);
                for (int m = 0;m<arra.length;m++){
                }
            }
            parameters.setPictureFormat(PixelFormat.JPEG);
            CameraParamConfigurator.getInstance().setIso(parameters);
            CameraParamConfigurator.getInstance().setFrameRate(parameters);
            // set picture size
            Camera.Size pictureSize = CameraSizeSelector.getInstance().choosePictureSize(parameters.getSupportedPictureSizes(), 600);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            // set preview size
            Camera.Size previewSize = CameraSizeSelector.getInstance().choosePreviewSize(parameters.getSupportedPreviewSizes(), 600);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            // Rotates the preview display by 90 degrees so the camera image is shown turned for a
            // portrait screen.
            camera.setDisplayOrientation(90);
            CameraParamConfigurator.getInstance().applyParameters(parameters);
            // Continuous video focus is set only when the device lists it as supported; otherwise
            // the current focus mode is kept.
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // The changes made above reach the camera only here, before the surface is attached
            // and the preview started.
            camera.setParameters(parameters);
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The flag is set only once the preview display was set, so a failed attempt can be
            // retried.
            previewing = true;
            // Reads the parameters back so that the field holds the values the camera actually
            // applied.
            parameters = camera.getParameters();
        }
    }

    public Camera getCamera() {
        return camera;
    }
}
