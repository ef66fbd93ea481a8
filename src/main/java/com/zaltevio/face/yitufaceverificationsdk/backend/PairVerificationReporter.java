/*
 * Process-wide static accumulator: report and record calls add to shared fields from any thread
 * under the class lock, and submitReport logs one line and resets all fields, so figures gathered
 * between two submits end up in one report.
 */
package com.zaltevio.face.yitufaceverificationsdk.backend;

import com.zaltevio.face.utilities.utils.LogUtil;

/**
 * Collects a session's figures (action results, session result, timings) and logs them as one
 * report.
 */
public class PairVerificationReporter {
    private static final StringBuilder actions = new StringBuilder();
    private static String session = "";
    private static long frameTime, statusTime;
    private static int frames;

    public static synchronized void reportActionResult(boolean passed) {
        // One character per action, in call order: pass, fail, pass gives "101".
        actions.append(passed ? '1' : '0');
    }

    public static synchronized void reportSessionResult(boolean live, boolean samePerson, int similarity,
                                                        boolean passed) {
        // Only the last call counts, since each one overwrites the previous text.
        session = "live=" + live + " same=" + samePerson + " similarity=" + similarity + " passed=" + passed;
    }

    /**
     * frameMs divided by frames gives the mean: frames of 30, 40 and 50 ms give frameMs=120 and
     * frames=3, 40 ms each.
     */
    public static synchronized void recordFrameProcessTime(int millis) {
        frameTime += millis;
        frames++;
    }

    public static synchronized void recordStatusCheckTime(int millis) {
        statusTime += millis;
    }

    public static synchronized String submitReport() throws Exception {
        String report = "actions=" + actions + " " + session + " frames=" + frames
                + " frameMs=" + frameTime + " statusMs=" + statusTime;
        LogUtil.i("PairVerificationReporter", report);
        actions.setLength(0);
        session = "";
        // Reset after logging so the next report starts from zero.
        frameTime = statusTime = frames = 0;
        return report;
    }
}
