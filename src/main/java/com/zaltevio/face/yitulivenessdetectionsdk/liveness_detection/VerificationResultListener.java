package com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection;

import java.util.List;

/**
 * What the app is told at the end of a liveness session, on its main thread.
 */
public interface VerificationResultListener {
    enum VerificationFailReason {
        网络出错, SDK内部错误, 检测过程被用户取消, 检测到的人脸不是用户本人, 服务器出错, 活体检测失败, 检测过程中未出现人脸, 检测超时, 用户未注册
    }

    void onVerificationSuccess(float score, String scoreExplanation, List<byte[]> images, String sessionId, String logId);

    void onVerificationFail(VerificationFailReason reason, float score, String scoreExplanation, List<byte[]> images,
                            String sessionId);
}
