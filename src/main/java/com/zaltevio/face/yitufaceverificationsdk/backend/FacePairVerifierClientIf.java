package com.zaltevio.face.yitufaceverificationsdk.backend;

import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import org.json.JSONException;

import java.io.IOException;
import java.util.List;

/**
 * Face-pair verification of a liveness session's action images against the user's stored image.
 * Status: 0 ok, 1 server error, 2 SDK error, 3 network error.
 */
public interface FacePairVerifierClientIf {
    void pairVerify(String userId, String citizenId, String userName, List<DetectionFrame> frames, Object extra);

    void endPairVerificationSession(int livenessResult) throws JSONException, IOException;

    int getPairVerificationStatus();

    float getPairVerificationSimilarity();
}
