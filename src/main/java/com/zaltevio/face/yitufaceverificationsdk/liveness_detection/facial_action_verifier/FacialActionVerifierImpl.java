/*
 * Verifies one facial action by driving a FacialActionSession and tracking its status against a
 * timeout. The constructor begins the session and starts the timer. While status is START, frames
 * serve to choose an action: the session's candidates are intersected with this verifier's list,
 * one is picked at random, and status becomes NOT_SURE. Later frames move it to PASS or FAIL on
 * session result codes 1000 and 1001, and running out of time gives TIME_OUT. A semaphore, if
 * given, is released on selection and after every later processed frame.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.nativecode.facial_action.FaceImageCropper;
import com.zaltevio.face.utilities.configs.ApplicationParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Semaphore;

public class FacialActionVerifierImpl implements FacialActionVerifier {
    private FacialActionSession session;
    private volatile ActionStatus status;
    private int actionId = 0;
    private Semaphore semaphore;
    private boolean finished;
    private long startTime;
    private long timeoutMillis = 10000;
    private List<Integer> candidateActions;

    public FacialActionVerifierImpl(FacialActionSession session, Integer actionId, Semaphore semaphore, long timeoutMillis, Boolean ensureFirst) {
        this.session = session;
        this.session.begin();
        this.status = ActionStatus.START;
        this.actionId = actionId;
        this.timeoutMillis = timeoutMillis;
        this.candidateActions = new ArrayList<Integer>();
        candidateActions.add(actionId);
        // With ensureFirst the given id stays only in the candidate list; actionId reads 0 until a
        // frame selects the action, so both group checks return false until then.
        if (ensureFirst) {
            this.actionId = 0;
        }

        startAction(semaphore);
    }

    private void startAction(Semaphore semaphore) {
        this.finished = false;
        this.semaphore = semaphore;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public long getRemainingTime() {
        long remainingTime = 0;
        switch (status) {
            case START:
            case FAIL:
            case NOT_SURE:
                // When startTime holds Long.MAX_VALUE, the full timeout is reported as remaining.
                if (startTime == Long.MAX_VALUE) {
                    return timeoutMillis;
                } else {
                    // Negative results are clamped to 0. Example: a 10000 ms timeout with 12000 ms
                    // elapsed leaves 0; TIME_OUT falls to default and also yields 0.
                    long timeLeft = timeoutMillis - (System.currentTimeMillis() - startTime);
                    if (timeLeft >= 0) {
                        remainingTime = timeLeft;
                    }
                    break;
                }
            case PASS:
                remainingTime = 0;
                break;
            default:
                break;
        }
        return remainingTime;
    }

    @Override
    public void restartTimer() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public ActionStatus getStatus() {
        // Timing out is detected here as well as in processFrame, so polling alone can end the
        // action.
        if (!finished) {
            if (getRemainingTime() == 0) {
                finished = true;
                status = ActionStatus.TIME_OUT;
            }
        }

        if (finished) {
            return status;
        } else {
            // For 300 ms after the start or after restartTimer, any status other than START that
            // is not yet final is reported as NOT_SURE.
            if (System.currentTimeMillis() - startTime < 300 &&
                    status != ActionStatus.START) {
                return ActionStatus.NOT_SURE;
            } else {
                return status;
            }
        }
    }

    @Override
    public boolean isSecondaryGroup() {
        return (actionId == 54 ||
                actionId == 53 ||
                actionId == 51 ||
                actionId == 52);
    }
    @Override
    public boolean isPrimaryGroup() {
        return (actionId == 3 ||
                actionId == 4 ||
                actionId == 2 ||
                actionId == 1);
    }

    @Override
    public String getActionName() {
        return session.getCurrentLabel();
    }

    @Override
    public int getCurrentActionId() {
        return actionId;
    }

    @Override
    public void processFrame(byte[] data, FaceImageCropper cropChecker, int height, long timestamp) {
        // Once finished, frames still reach the session only when extra images are wanted for the
        // last action, and the return after processing keeps them from changing status.
        if (finished && !ApplicationParameters.SAVE_EXTRA_IMAGE_IN_LAST_ACTION) {
            return;
        }
        if (!finished && getRemainingTime() <= 0) {
            finished = true;
            status = ActionStatus.TIME_OUT;
            return;
        }

        this.session.processFrame(data, cropChecker, height, timestamp);
        VerificationResult result = session.getLastResult();
        if (finished) {
            return;
        }

        // 1000: pass, 1001: fail, 1002: not decided yet
        if ((status == ActionStatus.START) && (result.code == 1002)) {
            List<Integer> sessionActions = session.getCandidateActions();
            List<Integer> intersection = new ArrayList<Integer>();
            for (int i = 0; i < sessionActions.size(); ++i) {
                for (int j = 0; j < candidateActions.size(); ++j) {
                    if (sessionActions.get(i) == candidateActions.get(j)) {
                        intersection.add(sessionActions.get(i));
                    }
                }
            }

            if (!intersection.isEmpty()) {
                Random random = new Random(System.currentTimeMillis());
                int pos = random.nextInt(intersection.size());
                int selectedActionId = intersection.get(pos);
                actionId = selectedActionId;
                session.selectAction(actionId);
                status = ActionStatus.NOT_SURE;
                if (this.semaphore != null) {
                    this.semaphore.release();
                }
            }

            return;
        }

        try {
            switch (result.code) {
                case 1000:
                    finished = true;
                    status = ActionStatus.PASS;
                    break;
                case 1001:
                    finished = true;
                    status = ActionStatus.FAIL;
                    break;
                case 1002:
                    break;
            }
        } finally {
            // Being in finally, this releases one permit per frame, even for undecided results.
            // Example: three undecided frames followed by a pass release four permits.
            if (this.semaphore != null) {
                this.semaphore.release();
            }
        }
    }

    @Override
    public void saveFrame(byte[] data, FaceImageCropper cropChecker, int height, long timestamp, String tag) {
        session.saveFrame(data, cropChecker, height, timestamp, tag);
    }

    @Override
    public byte[] getCroppedImage(int channels, boolean isFlipped) {
        return this.session.getCroppedImage(channels, isFlipped);
    }
}
