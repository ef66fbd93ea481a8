package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

/**
 * result 0: the same person; similarity 0-100.
 */
public class FaceImageVerificationResult {
    public int result;
    public float similarity;
}
