package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

/**
 * A session's verdict on the frames so far: 1000 pass, 1001 fail, 1002 not decided yet.
 */
public class VerificationResult {
    public int code = 1002;

    public VerificationResult(int code) {
        this.code = code;
    }
}
