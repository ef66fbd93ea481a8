/*
 * Reports the verification service's round-trip times in two forms: the running average and the
 * most recent one.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

public interface FaceImageVerificationNetworkMonitorIf {
    long getAverageRTT();

    long getLastRTT();
}
