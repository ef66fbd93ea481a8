/*
 * Saves one frame through a verifier under a tag, as a task submitted to an executor. It lowers
 * the running thread's priority for the save, restores it afterwards, and logs any save failure
 * rather than rethrowing it.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.datatype.Frame;

public class FrameSaveWorker extends Thread {
    private FacialActionVerifier verifier;
    private Frame frame;
    private String tag;

    public FrameSaveWorker(FacialActionVerifier verifier, Frame frame, String tag) {
        this.frame = frame;
        this.verifier = verifier;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (verifier == null) {
            return;
        }

        Thread current = Thread.currentThread();
        int priority = current.getPriority();
        // The change applies to the pool thread running the task, which is why finally restores
        // it.
        current.setPriority(MIN_PRIORITY);
        try {
            verifier.saveFrame(frame.data, Frame.faceImageCropper, frame.id, frame.timestamp, tag);
        } catch (Exception e) {
            LogUtil.e("SaveFrameWorker", "failed to save frame, frame id: " + frame.id, e);
        } finally {
            current.setPriority(priority);
        }
    }
}
