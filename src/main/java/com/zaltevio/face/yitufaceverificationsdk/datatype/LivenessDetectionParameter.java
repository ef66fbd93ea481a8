/*
 * Holds the settings for a liveness verification run: a pair verification mode, a liveness
 * detection mode, limits on passed and failed actions, and camera preview options. The constructor
 * checks the pair mode and, unless the liveness detection mode is 0, the pass and fail limits. The
 * limit setters check their own ranges, but the plain mode setters check nothing.
 * setImageProcessParameter writes process-wide static fields rather than this object.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

import com.zaltevio.face.utilities.configs.ApplicationParameters;

// 核身的详细参数设置
public class LivenessDetectionParameter {
    /**
     * Defaults to 1; the constructor accepts only 0 through 4 and otherwise throws.
     */
    private int pairVerificationMode = 1;
    private int livenessDetectionMode = 1;

    // set mini pass limit
    private int minPass = 3;
    // set max fail limit
    private int maxFail = 1;

    /**
     * Width over height of the preview, 4:3 by default.
     */
    private float aspectRatio = 4.0f / 3.0f;
    private boolean previewHorizontalFlip = false;
    private boolean previewVerticalFlip = false;
    private int maxPreviewWidth = 1280;
    private boolean backCamera = false;

    public LivenessDetectionParameter(int mode, int livenessDetectMode, int minPass, int maxFail) throws IllegalArgumentException {
        if (mode < 0 || mode > 4) {
            throw new IllegalArgumentException("Invalid pair verification mode parameter: " + mode);
        }

        this.pairVerificationMode = mode;
        this.livenessDetectionMode = livenessDetectMode;
        // With liveness detection mode 0 the pass and fail limits are never checked and keep their
        // defaults of 3 and 1, whatever was passed in.
        if (livenessDetectMode == 0) {
            return;
        }

        setPassAndFailLimits(minPass, maxFail);
    }

    /**
     * The sum check runs before each value's own range check. Example: minPass 3 and maxFail 1 sum
     * to 4 and pass, while 3 and 2 sum to 5 and throw. Because setMinPass runs first, an invalid
     * minPass throws before maxFail changes.
     */
    private void setPassAndFailLimits(int minPass, int maxFail) throws IllegalArgumentException {
        if (minPass + maxFail > 4) {
            throw new IllegalArgumentException("minPass + maxFail > 4");
        }

        setMinPass(minPass);
        setMaxFail(maxFail);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getLivenessDetectionMode() {
        return livenessDetectionMode;
    }

    public int getMaxFail() {
        return maxFail;
    }

    public int getMaxPreviewWidth() {
        return maxPreviewWidth;
    }

    public int getMinPass() {
        return minPass;
    }

    public int getPairVerificationMode() {
        return pairVerificationMode;
    }

    public boolean isPreviewHorizontalFlip() {
        return previewHorizontalFlip;
    }

    public boolean isPreviewVerticalFlip() {
        return previewVerticalFlip;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setCameraPreviewFlip(boolean horizontalFlip, boolean verticalFlip) {
        this.previewHorizontalFlip = horizontalFlip;
        this.previewVerticalFlip = verticalFlip;
    }

    /**
     * These values go into static fields of ApplicationParameters, so they apply to all code that
     * reads them, not just this instance, and the last write wins.
     */
    public void setImageProcessParameter(int faceImageCropWidth, int faceImageCropHeight, float faceCropWidthPercent,
                                         float faceVerticalTopPercent, int preRotationDegree,
                                         boolean faceImageShouldFlip) {
        ApplicationParameters.FACE_IMAGE_CROP_WIDTH = faceImageCropWidth;
        ApplicationParameters.FACE_IMAGE_CROP_HEIGHT = faceImageCropHeight;
        ApplicationParameters.FACE_CROP_WIDTH_PERCENT = faceCropWidthPercent;
        ApplicationParameters.FACE_VERTICAL_TOP_PERCENT = faceVerticalTopPercent;
        ApplicationParameters.PRE_ROTATION_DEGREE = preRotationDegree;
        ApplicationParameters.FACE_IMAGE_SHOULD_FLIP = faceImageShouldFlip;
    }

    public void setLivenessDetectionMode(int livenessDetectionMode) {
        this.livenessDetectionMode = livenessDetectionMode;
    }

    public void setMaxFail(int maxFail) throws IllegalArgumentException {
        // Accepts only 0 through 3.
        if (maxFail > 3 || maxFail < 0) {
            throw new IllegalArgumentException("invalid maxFail value: " + maxFail);
        }
        this.maxFail = maxFail;
    }

    public void setMaxPreviewWidth(int maxPreviewWidth) {
        this.maxPreviewWidth = maxPreviewWidth;
    }

    public void setMinPass(int minPass) throws IllegalArgumentException {
        // Together with the next check, only 2, 3 or 4 are accepted; 1 passes this range check but
        // is refused below.
        if (minPass > 4 || minPass < 1) {
            throw new IllegalArgumentException("invalid minPass value: " + minPass);
        }
        if (minPass < 2) {
            throw new IllegalArgumentException("donot support minPass less than 2 now");
        }
        this.minPass = minPass;
    }

    /**
     * Unlike the constructor, this applies no range check.
     */
    public void setPairVerificationMode(int pairVerificationMode) {
        this.pairVerificationMode = pairVerificationMode;
    }

    public void setUseBackCamera(boolean useBackCamera) {
        this.backCamera = useBackCamera;
    }

    public boolean useBackCamera() {
        return backCamera;
    }
}
