package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

/**
 * How many action images of a session are compared with the user's stored image.
 */
public class FaceImageVerificationParameter {
    private final int pairVerificationNum;

    public FaceImageVerificationParameter(int pairVerificationNum) {
        this.pairVerificationNum = pairVerificationNum;
    }

    public int getPairVerificationNum() {
        return pairVerificationNum;
    }
}
