/*
 * Background thread that takes frames from a FrameBuffer, hands each one to the session manager's
 * current verifier, and records timing. For each frame it may queue a save on its own
 * single-thread executor, then runs processFrame and getStatus, timing both for the reporter. When
 * a debug view exists, it also shows FPS and per-frame time. The loop ends on interrupt, a null
 * verifier or any exception, after which the thread drops its references and shuts down the save
 * executor.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.Metric;
import com.zaltevio.face.yitufaceverificationsdk.activities.VerificationActivity;
import com.zaltevio.face.yitufaceverificationsdk.backend.PairVerificationReporter;
import com.zaltevio.face.yitufaceverificationsdk.datatype.Frame;
import com.zaltevio.face.yitufaceverificationsdk.datatype.FrameBuffer;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager.SessionManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FacialActionVerificationWorker extends Thread {
    private FrameBuffer frameBuffer;
    private VerificationActivity debugView;
    private SessionManager session;
    private long lastFrameTime;
    private int frameCount = 0;
    private int fps = 0;
    private long windowStartTime = System.currentTimeMillis();
    private ExecutorService saveExecutor;

    public FacialActionVerificationWorker(SessionManager sessionManager, FrameBuffer frameBuffer, VerificationActivity debugView) {
        session = sessionManager;
        this.frameBuffer = frameBuffer;
        this.debugView = debugView;
    }

    @Override
    public void run() {
        // Created here rather than in the constructor, so it exists only while run executes.
        saveExecutor = Executors.newFixedThreadPool(1);
        while ((frameBuffer != null) && (session != null) && !Thread.interrupted()) {
            try {
                // Blocks until a frame is queued; once the buffer is closed this returns null, and
                // the later frame.data access throws, ending the loop through the
                // NullPointerException handler.
                Frame frame = frameBuffer.take();
                // Fetched on every iteration, so the session manager can switch verifiers between
                // frames.
                FacialActionVerifier verifier = session.getCurrentVerifier();
                if (verifier == null) {
                    LogUtil.e("FacialActionVerificationWorker", "facial action verifier is null");
                    break;
                }

                // calculate FPS for image processing
                long now = System.currentTimeMillis();
                lastFrameTime = now;
                // Frames that arrive within a window of one second are counted; the first frame
                // past the window publishes the count as fps and starts a new window at zero
                // without being counted. Example: 24 frames after the window start, then one at
                // 1001 ms, gives an fps of 24.
                if (now - windowStartTime > 1000) {
                    fps = frameCount;
                    frameCount = 0;
                    windowStartTime = now;
                } else {
                    ++frameCount;
                }

                long startTime = System.currentTimeMillis();
                if (ApplicationParameters.SAVE_IMAGE) {
                    // The save is queued before processing, so it runs alongside processFrame on
                    // the same frame.
                    FrameSaveWorker worker = new FrameSaveWorker(verifier, frame, "frames_processed");
                    saveExecutor.submit(worker);
                }
                verifier.processFrame(frame.data, Frame.faceImageCropper, frame.id, frame.timestamp);
                long delta = System.currentTimeMillis() - startTime;
                PairVerificationReporter.recordFrameProcessTime((int) delta);
                startTime = System.currentTimeMillis();
                // The result is discarded and the call matters only for its side effects; for a
                // FacialActionVerifierImpl, this is where an action whose time has run out becomes
                // TIME_OUT.
                verifier.getStatus();
                PairVerificationReporter.recordStatusCheckTime((int) (System.currentTimeMillis() - startTime));
                if (debugView != null) {
                    Metric.insert("verify_debug_info", "FPS", "" + fps);
                    Metric.insert("verify_debug_info", "Per Frame", delta + "ms");
                    String text = Metric.getDomainInfo("verify_debug_info");
                    debugView.setDebugSpeedText(text);
                }
            } catch (InterruptedException e) {
                LogUtil.w("FacialActionVerificationWorker", "FacialActionVerificationWorker interrupted...");
                break;
            } catch (NullPointerException e) {
                LogUtil.w("FacialActionVerificationWorker", "FacialActionVerificationWorker got a null pointer...");
                break;
            } catch (Exception e) {
                LogUtil.e("FacialActionVerificationWorker", "FacialActionVerificationWorker exception...", e);
                break;
            }
        }
        LogUtil.w("FacialActionVerificationWorker", "worker exit..." + Thread.currentThread().getId() + " this: " + this);
        session = null;
        frameBuffer = null;
        debugView = null;
        // shutdown rather than shutdownNow, so saves already queued still run after the worker
        // exits.
        saveExecutor.shutdown();
        saveExecutor = null;
    }


}
