/*
 * Interface for verifying one facial action over a stream of frames: callers feed frames with
 * processFrame, poll getStatus and the remaining time, and can restart the timer. The ActionStatus
 * codes 1000, 1001 and 1002 correspond to the session result codes for pass, fail and undecided.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.nativecode.facial_action.FaceImageCropper;

public interface FacialActionVerifier {
    enum ActionStatus {
        START(0), PASS(1000), FAIL(1001), NOT_SURE(1002), TIME_OUT(1003);

        ActionStatus(int status) {
            this.code = status;
        }

        private int code;
    }

    String getActionName();

    int getCurrentActionId();

    ActionStatus getStatus();

    byte[] getCroppedImage(int channels, boolean isFlipped);

    long getRemainingTime();

    void restartTimer();

    void saveFrame(byte[] data, FaceImageCropper cropChecker, int height, long timestamp, String tag);

    void processFrame(byte[] data, FaceImageCropper cropChecker, int height, long timestamp);

    boolean isPrimaryGroup();

    boolean isSecondaryGroup();
}
