// Stand-in for the face SDK's native facial-action session (com.zaltevio.face.nativecode.facial_action,
// a JNI library that does not ship), behind the project's FacialActionSession interface. It has no
// face model: it looks at the cropped face area of the frames it is given and takes a change of
// its mean brightness by more than CHANGE from the first frame as the action done (1000); until
// then the result is undecided (1002). A frame it cannot crop fails the action (1001).
package com.zaltevio.face.nativecode.facial_action;

import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionSession;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.VerificationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FacialActionDetector implements FacialActionSession {
    public static final int CHANGE = 40;
    private final List<Integer> actions = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 51, 52, 53, 54));
    private VerificationResult lastResult = new VerificationResult(1002);
    private int baseline = -1;
    private int actionId;
    private byte[] lastCrop;
    private String tag;

    @Override
    public void begin() {
        baseline = -1;
        lastCrop = null;
        lastResult = new VerificationResult(1002);
    }

    @Override
    public void setCurrentTag(String currentTag) {
        tag = currentTag;
    }

    @Override
    public void processFrame(byte[] data, FaceImageCropper cropChecker, int height, long timestamp) {
        byte[] crop = cropChecker == null ? null : cropChecker.crop(data);
        if (crop == null) {
            lastResult = new VerificationResult(1001);
            return;
        }
        long sum = 0;
        for (byte b : crop) {
            sum += b & 0xff;
        }
        int mean = (int) (sum / crop.length);
        lastCrop = crop;
        if (baseline < 0) {
            baseline = mean;
            lastResult = new VerificationResult(1002);
        } else {
            lastResult = new VerificationResult(Math.abs(mean - baseline) > CHANGE ? 1000 : 1002);
        }
    }

    @Override
    public void saveFrame(byte[] data, FaceImageCropper cropChecker, int height, long timestamp, String tag) {
    }

    @Override
    public void selectAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public byte[] getCroppedImage(int channels, boolean isFlipped) {
        return lastCrop;
    }

    @Override
    public void removeAction(int action) {
        actions.remove(Integer.valueOf(action));
    }

    @Override
    public String getCurrentLabel() {
        return com.zaltevio.face.utilities.configs.FacialActionType.FacialActionTypeToString(actionId);
    }

    @Override
    public VerificationResult getLastResult() {
        return lastResult;
    }

    @Override
    public List<Integer> getCandidateActions() {
        return actions;
    }
}
