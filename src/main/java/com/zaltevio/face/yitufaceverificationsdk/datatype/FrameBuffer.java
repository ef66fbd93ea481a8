/*
 * Bounded frame queue between a producer calling put and a consumer calling take, which thins
 * incoming frames as the queue fills. Put counts every arriving frame and, depending on how full
 * the queue is, keeps every frame, every second, every third or every fourth. Frames it drops, or
 * that the full queue refuses, go to a single background thread for saving under the tag
 * "frames_dropped". Take blocks for the next frame and numbers frames in the order they are
 * consumed, and close ends both paths.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FrameSaveWorker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class FrameBuffer {
    private int capacity;
    /**
     * Set at construction; isBeforeStart rejects frames that arrive while the clock reads earlier
     * than this.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Counts every frame passed to put, accepted or not, and drives the thinning in
     * shouldAcceptFrame.
     */
    private Long frameCounter = 0L;
    private Long previousCounter = 0L;
    /**
     * Stamped onto frames as they are taken, so indices have no gaps even when put drops frames.
     */
    private int nextFrameIndex = 0;
    private Object lock = new Object();
    private LinkedBlockingDeque<Frame> frames;
    private ExecutorService dropExecutor;

    public FrameBuffer(int capacity) {
        frames = new LinkedBlockingDeque<Frame>(capacity);
        this.capacity = capacity;
        // One thread, so saves of dropped frames run one at a time in submission order.
        dropExecutor = Executors.newFixedThreadPool(1);
    }

    private boolean isBeforeStart() {
        long now = System.currentTimeMillis();
        if (now < startTime) {
            long remain = startTime - now;
            LogUtil.w("FrameBuffer", "reject frame: " + now + " < " + startTime + ", remain: " + remain + "ms");
            return true;
        }
        return false;
    }

    public boolean put(Frame frame, FacialActionVerifier verifier) throws InterruptedException {
        if (frames == null) {
            return false;
        }

        boolean result = false;
        try {
            // The counter is incremented before the check, so the first frame is checked with 1.
            boolean acceptFrame = shouldAcceptFrame(++frameCounter);
            boolean beforeStart = isBeforeStart();
            if (!acceptFrame || beforeStart) {
                LogUtil.w("FrameBuffer", "put(): drop a frame: " + frameCounter);
            } else {
                // offer does not block; on a full queue it returns false, and the frame falls
                // through to the drop path below.
                result = frames.offer(frame);
            }

            if (!result) {
                FrameSaveWorker worker = new FrameSaveWorker(verifier, frame, "frames_dropped");
                dropExecutor.submit(worker);
            }
        } catch (NullPointerException e) {
            LogUtil.e("FrameBuffer", "buffer put:", e);
        }
        return result;
    }

    /**
     * After this, put returns false and take returns null. shutdownNow interrupts pending saves.
     */
    public void close() {
        dropExecutor.shutdownNow();
        dropExecutor = null;
        frames = null;
    }

    // Retrieves and removes the head of this buffer, waiting if necessary until an element becomes available.
    public Frame take() throws InterruptedException {
        if (frames == null) {
            return null;
        }

        Frame frame = null;
        try {
            frame = frames.take();
            frame.index = nextFrameIndex++;
        } catch (NullPointerException e) {
            LogUtil.e("FrameBuffer", "buffer take: ", e);
        }
        return frame;
    }

    /**
     * The fill level picks a rate n, and a frame is kept only when its counter is a multiple of n.
     * Example: with capacity 10 and 6 queued the level is 0.6 and the rate is 2, so counters 12
     * and 14 pass and 13 is dropped; with 9 queued the rate is 4.
     */
    private boolean shouldAcceptFrame(long frameCounter) {
        // how full the buffer is
        double remainPercent = (double) frames.size() / (double) capacity;
        int frameAcceptRate;
        // 空闲时，认为处理的很快，全收
        if (remainPercent < 0.5) {
            return true;
        } else if (remainPercent >= 0.5 && remainPercent < 0.8) { // [50%, 80%),
            frameAcceptRate = 2;
        } else if (remainPercent >= 0.8 && remainPercent < 0.9) { // [80, 90%)
            frameAcceptRate = 3;
        } else if (remainPercent >= 0.9) { // >= 90%
            frameAcceptRate = 4;
        } else {
            frameAcceptRate = 100000;
        }

        return frameCounter % frameAcceptRate == 0;
    }
}
