package com.zaltevio.face.utilities.configs;

/**
 * Settings of the face SDK, set by LivenessDetectionParameter and read by the session.
 */
public class ApplicationParameters {
    public static boolean SAVE_IMAGE = false;
    public static boolean SAVE_EXTRA_IMAGE_IN_LAST_ACTION = false;
    public static boolean FACE_IMAGE_SHOULD_FLIP = false;
    public static int FACE_IMAGE_CROP_WIDTH = 200;
    public static int FACE_IMAGE_CROP_HEIGHT = 200;
    public static int PRE_ROTATION_DEGREE = 0;
    public static float FACE_CROP_WIDTH_PERCENT = 0.6f;
    public static float FACE_VERTICAL_TOP_PERCENT = 0.2f;
    public static int HORIZONTAL_WHITE_MARGIN = 0;
    public static int VERIFY_TYPE = 1;
}
