/*
 * Stateless helper, reached through a lazily created singleton, that edits a Camera.Parameters
 * object in place. Each method checks the supported values before setting one, so unsupported
 * options keep their previous value; nothing reaches the camera until the caller passes the
 * parameters to setParameters.
 */
package app.cameraparams;

import android.hardware.Camera;

import java.util.List;

/**
 * 相机参数设置：ISO、预览帧率、白平衡与场景。只改支持的项，最终由调用方 setParameters 生效。
 */
public class CameraParamConfigurator {

    private static CameraParamConfigurator instance;

    private CameraParamConfigurator() {
    }

    public static synchronized CameraParamConfigurator getInstance() {
        if (instance == null) {
            instance = new CameraParamConfigurator();
        }
        return instance;
    }

    /**
     * ISO 设为自动（厂商参数 "iso"，可选值在 "iso-values" 中）
     */
    public void setIso(Camera.Parameters parameters) {
        String values = parameters.get("iso-values");
        // A substring check on the comma-separated list: for example "auto,100,200" contains
        // "auto".
        if (values != null && values.contains("auto")) {
            parameters.set("iso", "auto");
        }
    }

    /**
     * 预览帧率取支持的最大值
     */
    @SuppressWarnings("deprecation")
    public void setFrameRate(Camera.Parameters parameters) {
        List<Integer> rates = parameters.getSupportedPreviewFrameRates();
        if (rates == null || rates.isEmpty()) {
            return;
        }
        // Starts from the first entry and keeps the largest: for [15, 30, 24] the result is 30.
        int max = rates.get(0);
        for (Integer rate : rates) {
            if (rate != null && rate > max) {
                max = rate;
            }
        }
        parameters.setPreviewFrameRate(max);
    }

    /**
     * 白平衡与场景设为自动
     */
    public void applyParameters(Camera.Parameters parameters) {
        List<String> whiteBalance = parameters.getSupportedWhiteBalance();
        // The null check guards devices that report no list; those keep their default white
        // balance and scene mode.
        if (whiteBalance != null && whiteBalance.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        }
        List<String> sceneModes = parameters.getSupportedSceneModes();
        if (sceneModes != null && sceneModes.contains(Camera.Parameters.SCENE_MODE_AUTO)) {
            parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
        }
    }
}
