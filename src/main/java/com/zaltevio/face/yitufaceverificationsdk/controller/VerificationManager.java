/*
 * Runs a face-verification session from camera preview frames. After a short warm-up, each preview
 * frame is wrapped and pushed into a single-slot frame buffer, where a worker thread feeds it to
 * the session manager's facial-action verifiers. A session thread polls the session manager,
 * waking on a shared semaphore or after at most 100 ms. When the current action ends, that thread
 * crops an image, records the result, may send it for pair verification, moves to the next
 * verifier and updates the view. At the end it combines liveness with the pair-verification status
 * into one code, reports it and hands everything to the view.
 */
package com.zaltevio.face.yitufaceverificationsdk.controller;

import static com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier.ActionStatus.FAIL;
import static com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier.ActionStatus.NOT_SURE;
import static com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier.ActionStatus.PASS;
import static com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier.ActionStatus.START;
import static com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier.ActionStatus.TIME_OUT;

import android.hardware.Camera;
import android.widget.TextView;

import com.zaltevio.camerasdk.CameraManager;
import com.zaltevio.face.nativecode.facial_action.FaceImageCropper;
import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.configs.FacialActionType;
import com.zaltevio.face.utilities.datatype.ActionResult;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.activities.VerificationActivity;
import com.zaltevio.face.yitufaceverificationsdk.activities.VerificationView;
import com.zaltevio.face.yitufaceverificationsdk.backend.FacePairVerifierClientIf;
import com.zaltevio.face.yitufaceverificationsdk.backend.PairVerificationReporter;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;
import com.zaltevio.face.yitufaceverificationsdk.datatype.Frame;
import com.zaltevio.face.yitufaceverificationsdk.datatype.FrameBuffer;
import com.zaltevio.face.yitufaceverificationsdk.datatype.LivenessResult;
import com.zaltevio.face.yitufaceverificationsdk.fragment.LivenessDetectionFragment;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerificationWorker;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifierRegistry;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager.DefaultSessionManager;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager.SessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Receives preview frames as the camera callback. It owns the frame buffer, the session manager
 * and the two threads built in start() and torn down in release(), so start() must run before
 * release().
 */
public class VerificationManager implements CameraManager.CameraPreviewDataCallback {
    private static String logTag = "yituVerificationManager";
    /**
     * Rebuilt on every start() and shared with the worker and session threads. Its instance also
     * serves as the lock around audio playback in the session thread.
     */
    private SessionManager sessionManager;
    private FrameBuffer frameBuffer; //everytime a new frame is captured, put into frameBuffer
    private SessionWorkerThread sessionThread; //a thread that listens for the completion of verification

    /**
     * Starts with one permit, so the session loop's first wait returns at once. The same semaphore
     * goes to the session manager, and the 100 ms timeout makes the loop a timed poll when no
     * permit is free.
     */
    private Semaphore wakeupSemaphore;

    //updating use interface
    VerificationView view = null;
    private TextView statusTextView;
    /**
     * Counts actions that ended in PASS. When liveness is disabled, the final result compares this
     * count against verificationCount.
     */
    private volatile int passedCount = 0;
    /**
     * Number of pair-verification requests already sent. Each concluded action sends one only
     * while this is below verificationCount.
     */
    private int sentFrameCount = 0;
    /**
     * Limits pair-verification requests and is the pass threshold when liveness is disabled. Zero
     * turns off the comparison at session end.
     */
    private int verificationCount = 0;
    /**
     * Gets one entry per concluded action whose cropped image was not null, and is passed to the
     * view when the session finishes.
     */
    private List<ActionResult> actionResults = new ArrayList<>();
    /**
     * Incremented together with passedCount on every passed action.
     */
    private Integer passedActions = 0;

    /**
     * Only stores configuration and creates the semaphore. The buffer, session manager and threads
     * are created later, in start().
     */
    public VerificationManager(LivenessDetectionFragment fragment, FacialActionVerifierRegistry mVerifierRegistry,
                               FacePairVerifierClientIf pairVerifierClient,boolean sessionFlag,int verificationCount,
                               boolean livenessEnabled, int actionCounter, int tiemoutSeconds) {
        this.fragment = fragment;
        this.verifierRegistry = mVerifierRegistry;
        this.pairVerifierClient = pairVerifierClient;
        this.sessionFlag = sessionFlag;
        this.wakeupSemaphore = new Semaphore(1);
        this.passedCount = 0;
        this.sentFrameCount = 0;
        this.verificationCount = verificationCount;
        this.actionCount = actionCounter;
        this.timeoutSeconds = tiemoutSeconds;
        this.livenessEnabled = livenessEnabled;
        this.passedActions = 0;
    }

    /**
     * The video data is sent to this class of the onPreviewFrame(byte[] data) method,
     * and the loop shoots the video again and again.
     */
    private int frameCounter = 0; //counts the received preview frames

    @Override
    public void onPreviewFrame(byte[] data, CameraManager.CameraProxy camera, int angle) {
        Frame frame = new Frame(); //make a new frame class whenever a frame is captured
        frame.data = data;
        // Both indices take the count before it is incremented, so the first frame of a session is
        // numbered 0.
        frame.sequenceNumber = frame.frameIndex = frameCounter;
        frame.timestamp = System.currentTimeMillis();

        //Skip the first 10 frames
        if (++frameCounter < 10) {
            return;
        }
        // The cropper is static on Frame, so it is shared by all frames and sessions. It is built
        // later on the UI thread, so this frame, and any frame that arrives before that runnable
        // has run, is not buffered.
        if (Frame.faceImageCropper == null) {
            setupFaceCropper(camera);
        } else {
            try {
                // With SAVE_IMAGE set, the verifier active at capture time goes along with the
                // frame; otherwise null is passed.
                if (ApplicationParameters.SAVE_IMAGE) {
                    frameBuffer.put(frame, sessionManager.getCurrentVerifier());
                } else {
                    frameBuffer.put(frame, null);
                }
            } catch (InterruptedException e) {
                LogUtil.e(logTag, "failed to put to mFrameBuffer", e);
            } catch (NullPointerException nullPointerException) {
                LogUtil.e(logTag, "fialed to put to frame buffer");
            }
        }
    }

    /**
     * Interrupts the session thread, whose semaphore wait ends its loop on interruption. It then
     * interrupts and joins the worker, so the worker has stopped reading before the buffer is
     * closed and the session manager shut down. It dereferences the threads, so it needs a prior
     * start().
     */
    public void release() {
        sessionThread.interrupt();
        sessionThread = null;
        workerThread.interrupt();
        try {
            workerThread.join();
        } catch (InterruptedException e) {
            LogUtil.e(logTag, "FacialActionVerificationWorker InterruptedException ", e);
        }
        workerThread = null;
        fragment = null;
        view = null;
        verifierRegistry = null;
        frameBuffer.close();
        frameBuffer = null;
        sessionManager.shutdown();
        sessionManager = null;
        statusTextView = null;
    }

    private UserInfo userInfo;
    private String userId;
    private String citizenId;
    private String userName;

    /**
     * The argument is dereferenced, so it must not be null. The copied id, citizen id and name go
     * into every pairVerify call, and userInfo is handed to the view at the end.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        this.userId = userInfo.getUserId();
        this.citizenId = userInfo.getCitizenId();
        this.userName = userInfo.getUserName();
    }

    public void setView(VerificationView view) {
        this.view = view;
    }

    // Functions related to facial verification

    private FacialActionVerifierRegistry verifierRegistry; //Facial Action Verifier Registry, a  facial verifier list
    private FacePairVerifierClientIf pairVerifierClient;  //client for the face pair verification requests

    private final int actionCount;
    private final int timeoutSeconds;
    private final boolean livenessEnabled;
    private LivenessDetectionFragment fragment;

    /**
     * Start the verification process
     */
    public void start() {
        // Resetting the counter makes the new session skip its first frames again.
        frameCounter = 0;
        this.frameBuffer = new FrameBuffer(1);
        // The buffer and session manager are built before either thread starts, because both
        // threads read them from their first iteration.
        this.sessionManager = new DefaultSessionManager(this.verifierRegistry, this.actionCount, this.timeoutSeconds, wakeupSemaphore, livenessEnabled);
        this.sessionThread = new SessionWorkerThread(this.sessionManager);
        this.sessionThread.start();
        // The cast requires the fragment to be hosted by a VerificationActivity; otherwise a
        // ClassCastException is thrown here.
        workerThread = new FacialActionVerificationWorker(this.sessionManager, this.frameBuffer, (VerificationActivity) this.fragment.getActivity());
        workerThread.start();
        if (view != null) {
            try {
                view.playAudio(10);
            } catch (NullPointerException e) {
                LogUtil.e(logTag, "fail to play get ready audio", e);
            }
        }

    }


    private boolean sessionFlag;
    private Thread workerThread;

    /**
     * Reads the preview size on the calling thread, then builds the shared cropper on the UI
     * thread from that size and the crop settings in ApplicationParameters. It needs the fragment
     * to be attached to an activity.
     */
    public void setupFaceCropper(CameraManager.CameraProxy camera) {
        final Camera.Size previewSize = camera.getParameters().getPreviewSize();
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Frame.faceImageCropper = new FaceImageCropper(previewSize.width, previewSize.height,
                        ApplicationParameters.FACE_IMAGE_CROP_WIDTH, ApplicationParameters.FACE_IMAGE_CROP_HEIGHT,
                        ApplicationParameters.FACE_CROP_WIDTH_PERCENT, ApplicationParameters.FACE_VERTICAL_TOP_PERCENT,
                        ApplicationParameters.PRE_ROTATION_DEGREE, ApplicationParameters.HORIZONTAL_WHITE_MARGIN,
                        ApplicationParameters.FACE_IMAGE_SHOULD_FLIP);

            }
        });
    }

    /**
     * Sends the frames with the stored user identifiers to the pair-verification client. A
     * RuntimeException is logged and swallowed so the session loop keeps running; the caller
     * ignores the returned value.
     */
    private float verifyFrames(List<DetectionFrame> detectionFrames){
        float similarity = -1;
        try {
            pairVerifierClient.pairVerify(userId,citizenId,userName,
                    detectionFrames, null);
        }catch (RuntimeException e){
            LogUtil.e(logTag,e.toString());
        }
        return similarity;
    }

    /**
     * Sends 1 for IS_LIVENESS and 0 for any other result. Failures are only logged as warnings, so
     * the caller still goes on to query the verification status.
     */
    private void endSession(LivenessResult sessionResult){
        try {
            pairVerifierClient.endPairVerificationSession(sessionResult == LivenessResult.IS_LIVENESS ? 1 : 0);
        }catch (JSONException | IOException | RuntimeException e){
            LogUtil.w(logTag, "end session" + e);
        }
    }

    /**
     * The ui fields hold what the previous loop iteration saw; comparing them with the session
     * manager's current values is how the loop detects state transitions.
     */
    private class SessionWorkerThread extends Thread {
        private SessionManager sessionManager = null;
        //the current facial verifier that is obtained from the session manager that handles the verification and action switching
        private FacialActionVerifier uiCurrentVerifier = null;
        //the current action stage ui
        private FacialActionVerifier.ActionStatus uiVerifierState;
        //the stage of verification of the current action
        private FacialActionVerifier.ActionStatus currentVerificationState = START;

        public SessionWorkerThread(SessionManager sessionManager) {
            this.sessionManager = sessionManager;
            LogUtil.e("SessionManagerThread", "mUICurrentVerifier: " + uiCurrentVerifier);
            uiVerifierState = START;
        }

        @Override
        public void run() {

            try {

                // The first getNextVerifier call gets the first action, and its result becomes the
                // previous verifier for the first transition.
                uiCurrentVerifier = sessionManager.getNextVerifier();
                LogUtil.e("SessionManagerThread", "first verifier");

                while (true) {

                    //wait for a wake-up signal, at most 100 ms
                    try {
                        // The boolean result is ignored: the loop runs both when a permit arrives
                        // and when the 100 ms timeout expires. Only an interruption, as sent by
                        // release(), breaks out.
                        wakeupSemaphore.tryAcquire(100, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        LogUtil.e("SessionManagerThread", "Wake up tryAquire() in SessionManagerThread...exit..." +
                                "这是界面销毁时的正常现象", e);
                        break;
                    }

                    FacialActionVerifier currentVerifier = sessionManager.getCurrentVerifier();

                    // Returns directly instead of breaking, so the field clearing after the loop
                    // does not happen on this path.
                    if (currentVerifier == null) {
                        LogUtil.e("SessionManagerThread", "currentVerifier == null");
                        return;
                    }
                    currentVerificationState = sessionManager.getCurrentState();


                    // Terminal states for the current action. This branch records the result and
                    // moves the session on to the next verifier or to the end.
                    if (currentVerificationState == PASS
                            || currentVerificationState == FAIL
                            || currentVerificationState == TIME_OUT) {

                        // When the flag is set, waits one second before reading the cropped image
                        // for action order 2 or for a failed action.
                        if (ApplicationParameters.SAVE_EXTRA_IMAGE_IN_LAST_ACTION
                                && (sessionManager.getCurrentActionOrder() == 2 || currentVerificationState == FAIL)) {
                            sleep(1000, 0);
                        }

                        List<DetectionFrame> detectionFrames = new ArrayList<>();
                        final int actionIndex = sessionManager.getCurrentActionOrder();
                        final boolean actionSuccess =
                                (currentVerificationState == PASS);
                        // Stored in ActionResult as 0 for a pass and 1 for FAIL or TIME_OUT.
                        final int actionResult = actionSuccess ? 0 : 1;
                        // Decided before sentFrameCount is incremented. Example: with
                        // verificationCount 2, the first two concluded actions send requests and
                        // the third does not.
                        final boolean sendMatchRequest = sentFrameCount < verificationCount;
                        try {
                            long startGetImageTimestamp = System.currentTimeMillis();
                            byte[] croppedBytes = currentVerifier.getCroppedImage(actionIndex, ApplicationParameters.SAVE_IMAGE);
                            final String actionName = currentVerifier.getActionName();
                            // With a null image no DetectionFrame or ActionResult is added, but an
                            // empty list is still sent below if sendMatchRequest holds.
                            if (croppedBytes != null) {
                                DetectionFrame mFrame = new DetectionFrame();
                                mFrame.actionOrder = actionIndex;
                                mFrame.actionType = currentVerifier.getCurrentActionId();
                                mFrame.actionSucc = actionSuccess;
                                mFrame.image = croppedBytes;
                                mFrame.imageType = 2;

                                detectionFrames.add(mFrame);

                                ActionResult actionResult1 = new ActionResult();
                                actionResult1.actionResult = actionResult;
                                actionResult1.actionType = currentVerifier.getCurrentActionId();
                                actionResults.add(actionResult1);
                                view.onPairVerificationImg(detectionFrames,actionName);
                            } else {
                                LogUtil.e("SessionManagerThread", "捕获的图片内容为NULL");
                            }
                        } catch (NullPointerException e) {
                            LogUtil.e("SessionManagerThread", "", e);
                        }


                        // Both counters move together. Only passedCount is read later, in the
                        // final result when liveness is disabled.
                        if (actionSuccess) {
                            passedActions++;
                            passedCount++;
                        }

                        if (sendMatchRequest) {
                            sentFrameCount++;
                            verifyFrames(detectionFrames);
                        }
                        // Read before getNextVerifier, so it is the order of the action that just
                        // ended, and it is used as the progress slot to mark.
                        final int progress = sessionManager.getCurrentActionOrder();


                        FacialActionVerifier nextVerifier = sessionManager.getNextVerifier();

                        // Without liveness, the session ends after the first concluded action,
                        // whatever verifiers remain, and the previous action's result is not
                        // reported.
                        if (!livenessEnabled) {
                            updateUiOnSessionEnd(sessionManager.getSessionResult());
                            break;
                        }

                        if (nextVerifier == null) { //now is the end of the liveness detection action sequence, verification finished.
                            // With a null next verifier, the report shows the final action's
                            // outcome with an empty next-action name.
                            reportVerifierChange(progress, uiCurrentVerifier, nextVerifier, currentVerificationState);
                            updateUiOnSessionEnd(sessionManager.getSessionResult());
                            break;
                        } else {

                            reportVerifierChange(progress, uiCurrentVerifier, nextVerifier, currentVerificationState);
                            // The view shows the next verifier's remaining time, and its action is
                            // shown with one second less, floored at 0. Its timer is restarted
                            // only after the UI has been told.
                            view.updateTimeOut(nextVerifier.getRemainingTime());
                            view.nextAction(nextVerifier.getCurrentActionId(), Math.max(0, nextVerifier.getRemainingTime() - 1));
                            nextVerifier.restartTimer();
                        }
                        // Keeps uiCurrentVerifier pointing at the verifier that is now active once
                        // the loop end stores it.
                        currentVerifier = nextVerifier;
                    } else if (uiVerifierState == START && currentVerificationState == START) {
                        // Restart the timer while the first action has not begun
                        if(sessionManager.getCurrentActionOrder()==0){
                            currentVerifier.restartTimer();
                        }
                    } else if (uiVerifierState == START && uiVerifierState != currentVerificationState) {
                        showSampleVideo(uiCurrentVerifier, uiVerifierState);
                        // Types without a mapping give 0, so no audio thread is started.
                        final int audioRID = actionTypeToIndex(sessionManager.getCurrentVerifier().getCurrentActionId());
                        final int actionIndex = sessionManager.getCurrentActionOrder();
                        if (audioRID > 0) {
                            // Audio runs on its own thread so the 1.5 s pause does not stall
                            // polling. For actions after the first, audio 9 plays before the
                            // pause, then the action's own audio.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (actionIndex != 0) {
                                            // Locks on the outer session manager, as
                                            // updateUiOnSessionEnd does, so these calls cannot
                                            // interleave with the final audio. It returns if the
                                            // session has no current verifier.
                                            synchronized (VerificationManager.this.sessionManager) {
                                                if (VerificationManager.this.sessionManager.getCurrentVerifier() == null) {
                                                    return;
                                                }
                                                view.playAudio(9);
                                            }
                                            try {
                                                Thread.sleep(1500);
                                            } catch (InterruptedException e) {

                                            }
                                        }
                                        synchronized (VerificationManager.this.sessionManager) {
                                            // Plays the instruction only if the session is still
                                            // on the same action after the pause, so a stale
                                            // prompt is dropped when the action has already
                                            // changed.
                                            if (sessionManager != null && sessionManager.getCurrentActionOrder() == actionIndex
                                                    && sessionManager.getCurrentVerifier() != null) {
                                                view.playAudio(audioRID);
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        LogUtil.e("SessionManagerThread", "", e);
                                    }
                                }
                            }).start();
                        }

                        // Show the ready notification when all pending counts are zero
                        if ( sessionManager.getPendingPrimary()+ sessionManager.getPendingOther() +  sessionManager.getPendingSecondary() == 0
                                && view != null) {
                            view.updateReadyNotification(true);
                            view.updateTimeOut(currentVerifier.getRemainingTime());
                            view.nextAction(currentVerifier.getCurrentActionId(), currentVerifier.getRemainingTime() - 1);
                        }

                    } else if (uiVerifierState == NOT_SURE) {
                        // Do nothing
                    } else {
                        LogUtil.e("SessionManagerThread",
                                "in SessionManagerThread, neither concluded nor start, mUIVerifierState = " + uiVerifierState + ", currentVerificationState = " + currentVerificationState);
                    }
                    // Stores this iteration's verifier and state for transition checks in the next
                    // iteration.
                    uiCurrentVerifier = currentVerifier; //update uiCurrentVerifier and uiVerifierState
                    uiVerifierState = currentVerificationState;
                }
                // Reached only through a break: the end of the sequence, the no-liveness end or an
                // interruption.
                sessionManager = null;
                uiCurrentVerifier = null;
                LogUtil.e("SessionManagerThread", "Verification Manager exit...");
            } catch (Exception e) {
                LogUtil.e("SessionManagerThread", "", e);
            }

        }


        /**
         * Returns when the verifier did not change. Otherwise it maps the previous verifier's own
         * status, not the newStatus argument (which is never read), to a result code, text and
         * progress state, and reports pass or fail. Non-terminal statuses return without touching
         * the view.
         */
        private void reportVerifierChange(int actionProgress, FacialActionVerifier prevVerifier, FacialActionVerifier nextVerifier,
                                          FacialActionVerifier.ActionStatus newStatus) {

            if (prevVerifier == nextVerifier) {
                LogUtil.e("SessionManagerThread", "currentVerifier is equal to previousVerifier");
                return;
            }
            int prevActionId = prevVerifier.getCurrentActionId();
            FacialActionVerifier.ActionStatus prevVerifierState = prevVerifier.getStatus();
            // Stays -1 when there is no next verifier, and that value is passed to readyVideo.
            int currActionId = -1;
            String nextActionName = null;
            if (nextVerifier != null) {
                currActionId = nextVerifier.getCurrentActionId();
                nextActionName = FacialActionType.FacialActionTypeToString(currActionId);
            }
            int actionResultCode; //UI code for the outcome of the previous action
            String prevActionResult; //action result shown in public view
            VerificationView.ProgressState progressState;


            if (prevVerifierState == PASS) {
                actionResultCode = 3;
                prevActionResult = "通过";
                PairVerificationReporter.reportActionResult(true);
                progressState = VerificationView.ProgressState.PROGRESS_PASS;
            } else if (prevVerifierState == FAIL) {
                actionResultCode = 9;
                prevActionResult = "失败";
                PairVerificationReporter.reportActionResult(false);
                progressState = VerificationView.ProgressState.PROGRESS_FAILED;
            } else if (prevVerifierState == TIME_OUT) {
                actionResultCode = 5;
                prevActionResult = "超时";
                PairVerificationReporter.reportActionResult(false);
                progressState = VerificationView.ProgressState.PROGRESS_TIME_OUT;
            } else {
                LogUtil.e("SessionManagerThread", "previousVerifierState is: " + prevVerifierState);
                return;
            }
            String nextAction4Action = nextVerifier==null? "" :nextActionName;
            view.readyVideo(currActionId);
            view.updateUI(actionResultCode, prevActionResult, nextAction4Action);
            view.updateProgress(actionProgress, progressState);
        }

        /**
         * Plays the sample video for the verifier's action and updates the UI with code 1 and that
         * action's name. A null verifier is only logged.
         */
        private void showSampleVideo(FacialActionVerifier verifier, FacialActionVerifier.ActionStatus status) {
            if (verifier == null) {
                LogUtil.e("SessionManagerThread", "currentVerifier is null");
                return;
            }
            final int nextActionId = verifier.getCurrentActionId();
            String nextAction = null;
            nextAction = FacialActionType.FacialActionTypeToString(nextActionId);
            view.playSampleVideo(nextActionId);
            view.updateUI(1, null, nextAction);
        }

        // Maps a facial action type to the index of its instruction audio
        private int actionTypeToIndex(int actionType) {
            // Any type not listed falls to the default, which logs and returns 0; the caller plays
            // audio only for values above 0.
            switch (actionType) {
                case 1:
                    return 2;
                case 3:
                    return 1;
                case 51:
                    return 3;
                case 52:
                    return 6;
                case 53:
                    return 5;
                case 54:
                    return 4;
                default:
                    LogUtil.e("SessionManagerThread", "Invalid action Type");
                    return 0;
            }
        }

        /**
         * Sets verificationResult first. Without liveness it is 0 when passedCount reaches
         * verificationCount and 2 otherwise: with verificationCount 1, one pass gives 0. With
         * liveness, IS_LIVENESS gives 0, NOT_LIVENESS 1, TIMEOUT 8, and anything else -1.
         */
        private void updateUiOnSessionEnd(LivenessResult sessionResult) {


            String verificationStatus = "";
            int successCode = 2;

            int verificationResult;
            float similarity = -1;

            if(!livenessEnabled){
                verificationResult = passedCount>=verificationCount?0:2;
                LogUtil.e("SessionManagerThread","livenessDetectionDisabled, verification result: "+verificationResult);
            }else {
                if (sessionResult == LivenessResult.IS_LIVENESS) {
                    verificationResult = 0;
                    view.updateUI(32, "", "");
                } else if (sessionResult == LivenessResult.NOT_LIVENESS) {
                    verificationResult = 1;
                    view.updateUI(64, "", "");
                } else if (sessionResult == LivenessResult.TIMEOUT) {
                    verificationResult = 8;
                    view.updateUI(64, "", "");
                } else {
                    LogUtil.e("SessionManagerThread", "updateUISessionEnded called with LivenessVerificationResult: " + sessionResult);
                    verificationResult = -1;
                }
            }

            // Pair comparison runs only when liveness succeeded and requests were enabled. The
            // wait toast covers both endSession and the status query.
            if (verificationResult==0&&verificationCount>0) {
                int pairCheckResult = 0;
                view.stopSampleVideo();
                view.popWaitToast(15,"正在比对中");
                endSession(sessionManager.getSessionResult());
                pairCheckResult = pairVerifierClient.getPairVerificationStatus();
                view.withDrawToast();
                // Status codes 3, 2 and 1 give successCode 6, 5 and 4; status 0 uses the
                // similarity score; any other status passes verificationResult through.
                if (pairCheckResult == 3) {
                    successCode = 6;
                    verificationStatus = "网络错误";
                } else if (pairCheckResult == 2) {

                    successCode = 5;
                    verificationStatus = "SDK错误";

                } else if (pairCheckResult == 1) {
                    successCode = 4;
                    verificationStatus = "服务器异常";
                } else if (pairCheckResult == 0) {
                    similarity = pairVerifierClient.getPairVerificationSimilarity();
                    // Below 66, successCode stays at its initial 2. From 66 up it takes
                    // verificationResult, which is 0 here. Example: similarity 70 gives
                    // successCode 0, and 60 gives 2.
                    if (similarity < 66) {
                        verificationStatus = "不是同一个人";
                    } else if (similarity < 75) {
                        successCode = verificationResult;
                        verificationStatus = "可能是同一个人";
                    } else { //score >=75 判定相似
                        successCode = verificationResult;
                        verificationStatus = "是同一个人";
                    }
                } else {
                    successCode = verificationResult;
                    verificationStatus = "未获得比对结果";
                }
            } else {
                // Without a comparison, the code is the liveness-derived result itself.
                successCode = verificationResult;
                if (verificationCount==0){
                    verificationStatus = "未开启身份验证";
                }else {
                    verificationStatus = "未获得比对结果";
                }
            }

            // Reports the liveness flag, whether similarity reached 66, and the similarity
            // truncated to int. That value is -1 when no comparison ran.
            PairVerificationReporter.reportSessionResult(sessionResult == LivenessResult.IS_LIVENESS, similarity >= 66, (int) similarity, sessionResult == LivenessResult.IS_LIVENESS);
            try {
                PairVerificationReporter.submitReport();
            } catch (Exception e) {
                LogUtil.e("SessionManagerThread", "test code failed", e);
            }
            // Audio choice in order: full success first; then liveness passed but the comparison
            // did not succeed; then a timeout as the last seen state; otherwise the remaining
            // case.
            synchronized (VerificationManager.this.sessionManager) {
                if (0 == successCode) {
                    view.playAudio(8);
                } else if (LivenessResult.IS_LIVENESS == sessionResult) {
                    view.playAudio(11);
                } else if (currentVerificationState == TIME_OUT) {
                    view.playAudio(12);
                } else {
                    view.playAudio(7);
                }
            }

            final double finalSimilarity = similarity;
            final String finalVerificationStatus = verificationStatus;
            // Gives the view the final code, the similarity, the status text, every recorded
            // action result, the user info and the client.
            view.onFacialVerificationFinish(successCode,(float)finalSimilarity,finalVerificationStatus,actionResults,userInfo,pairVerifierClient);
        }
    }
    /**
     * A null argument is ignored, keeping any previously set view.
     */
    public void setStatusTextView(TextView statusTextView) {
        if (statusTextView != null) {
            this.statusTextView = statusTextView;
        }
    }

}
