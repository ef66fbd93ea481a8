/*
 * Contract for the face-action session a verifier drives: begin starts it, processFrame feeds it
 * frames, getLastResult and getCandidateActions report the outcome, and selectAction fixes which
 * action is checked.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.nativecode.facial_action.FaceImageCropper;

import java.util.List;

public interface FacialActionSession {
    void begin();

    void setCurrentTag(String currentTag);

    void processFrame(byte[] data, FaceImageCropper cropChecker, int height, long timestamp);

    void saveFrame(byte[] data, FaceImageCropper cropChecker, int height, long timestamp, String tag);

    void selectAction(int actionId);

    byte[] getCroppedImage(int channels, boolean isFlipped);

    void removeAction(int blinkEyes);

    String getCurrentLabel();

    VerificationResult getLastResult();

    List<Integer> getCandidateActions();
}
