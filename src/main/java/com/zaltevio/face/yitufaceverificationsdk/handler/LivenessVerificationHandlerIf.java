/*
 * Callbacks for a session's end: the action images with session and log ids, a failure with reason
 * and score, or a success with score.
 */
package com.zaltevio.face.yitufaceverificationsdk.handler;

import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import java.util.List;

public interface LivenessVerificationHandlerIf {
    void onPairVerificationImg(List<DetectionFrame> detectionFrames, String sessionId, String logId);

    void onVerificationFail(int failReason, float score, String scoreExplanation);

    void onVerificationSuccess(float score, String scoreExplanation);
}
