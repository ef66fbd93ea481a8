/*
 * Callbacks a session driver calls to show prompts, countdowns, progress, sample videos, toasts
 * and the final outcome; the implementer owns the screen and decides how each update is shown.
 */
package com.zaltevio.face.yitufaceverificationsdk.activities;

import com.zaltevio.face.utilities.datatype.ActionResult;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.yitufaceverificationsdk.backend.FacePairVerifierClientIf;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import java.util.List;

/**
 * What the liveness screen shows while VerificationManager runs a session.
 * updateUI codes: 1 next action, 3 passed, 5 timed out, 9 failed, 32 live, 64 not live.
 */
public interface VerificationView {
    /**
     * The kind of outcome that goes with a progress value in updateProgress.
     */
    enum ProgressState {
        PROGRESS_PASS, PROGRESS_FAILED, PROGRESS_TIME_OUT
    }

    void playAudio(int audioId);

    void onPairVerificationImg(List<DetectionFrame> frames, String actionName);

    void updateTimeOut(long remainingMillis);

    void nextAction(int actionId, long remainingMillis);

    void readyVideo(int actionId);

    void updateUI(int code, String actionResult, String nextAction);

    void updateProgress(int progress, ProgressState state);

    void playSampleVideo(int actionId);

    void stopSampleVideo();

    void updateReadyNotification(boolean ready);

    void popWaitToast(int seconds, String text);

    void withDrawToast();

    /**
     * The final callback carries the overall code, similarity, status text, per-action results,
     * the user and the pair-verification client, so the implementer can read that client's status
     * and similarity itself.
     */
    void onFacialVerificationFinish(int successCode, float similarity, String status, List<ActionResult> actionResults,
                                    UserInfo userInfo, FacePairVerifierClientIf pairVerifierClient);
}
