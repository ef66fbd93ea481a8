package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import org.json.JSONException;

import java.io.IOException;
import java.util.List;

/**
 * Client of the face-pair verification service: a session is started for a user, action images
 * are sent to it, and the session's result is read at the end.
 */
public interface FaceImageVerificationClientIf {
    void initClient(String startSessionUrl, String verifyServiceUrl, String endSessionUrl, AccessInfo accessInfo);

    String startSession(String userId, FaceImageVerificationParameter parameter)
            throws JSONException, IOException, NullPointerException;

    void sendImageToVerify(String verifyType, List<DetectionFrame> images)
            throws JSONException, IOException, NullPointerException;

    FaceImageVerificationResult getVerificationResult() throws IOException, JSONException;

    String getSessionId();
}
