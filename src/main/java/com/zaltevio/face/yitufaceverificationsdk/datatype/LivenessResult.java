/*
 * Session outcomes; DefaultSessionManager gives TIMEOUT ahead of the other two whenever any action
 * timed out.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

public enum LivenessResult {
    IS_LIVENESS, NOT_LIVENESS, TIMEOUT
}
