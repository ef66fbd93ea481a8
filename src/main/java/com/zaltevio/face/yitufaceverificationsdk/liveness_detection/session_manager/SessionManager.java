package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager;

import com.zaltevio.face.yitufaceverificationsdk.datatype.LivenessResult;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier;

/**
 * The order of a liveness session's actions: the verifier now asked, the move to the next, and
 * the session's verdict.
 */
public interface SessionManager {
    FacialActionVerifier getCurrentVerifier();

    FacialActionVerifier getNextVerifier();

    FacialActionVerifier.ActionStatus getCurrentState();

    int getCurrentActionOrder();

    LivenessResult getSessionResult();

    int getPendingPrimary();

    int getPendingSecondary();

    int getPendingOther();

    void shutdown();
}
