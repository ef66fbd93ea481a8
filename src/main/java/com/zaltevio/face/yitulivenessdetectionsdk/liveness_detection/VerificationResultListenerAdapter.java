/*
 * Turns the verification handler callbacks into calls on a VerificationResultListener made on the
 * UI thread. onVerificationFail or onVerificationSuccess stores the outcome, score and explanation
 * in fields. onPairVerificationImg then gathers the frame images and posts a runnable that reports
 * success or failure from those fields. The outcome callback has to come first, because the
 * runnable reads the fields only when it runs; without it isSuccess is false and the failure path
 * runs with whatever reason is stored, null by default.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection;

import android.app.Activity;

import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;
import com.zaltevio.face.yitufaceverificationsdk.handler.LivenessVerificationHandlerIf;

import java.util.ArrayList;
import java.util.List;

public class VerificationResultListenerAdapter implements LivenessVerificationHandlerIf {

    private static final String TAG = "VerificationResultListenerAdapter";

    /**
     * Defaults to false, so the failure path runs unless onVerificationSuccess was called.
     */
    private boolean isSuccess;

    public VerificationResultListenerAdapter(Activity activity, VerificationResultListener verificationResultListener) {
        this.mVerificationResultListener = verificationResultListener;
        this.mActivity = activity;
    }

    private VerificationResultListener mVerificationResultListener;

    private float mPairVerificationScore;

    private String mScoreExplanation;

    private VerificationResultListener.VerificationFailReason mFailureReason;

    private Activity mActivity;

    @Override
    public void onPairVerificationImg(List<DetectionFrame> detectionFrames, String sessionId, String logId) {
        final List<byte[]> images = new ArrayList<>();
        // With a null listener nothing is posted and only an error is logged; null frames give an
        // empty image list.
        if (mVerificationResultListener != null) {
            if (detectionFrames != null) {
                for (DetectionFrame detectionFrame : detectionFrames) {
                    images.add(detectionFrame.image);
                }
            }

            // Each branch passes its own arguments: only the success callback receives logId, and
            // only the failure callback receives the failure reason.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isSuccess) {
                        mVerificationResultListener.onVerificationSuccess(mPairVerificationScore, mScoreExplanation, images,
                                sessionId, logId);
                    } else {
                        mVerificationResultListener.onVerificationFail(mFailureReason, mPairVerificationScore, mScoreExplanation, images,
                                sessionId);
                    }
                }
            });
        } else {
            LogUtil.e(TAG, "错误: mVerificationResultListener = null");
        }
    }

    @Override
    public void onVerificationFail(int failReason, float score, String scoreExplanation) {
        // 失败原因码映射为失败原因
        switch (failReason) {
            case 64:
                mFailureReason = VerificationResultListener.VerificationFailReason.网络出错;
                break;
            case 128:
                mFailureReason = VerificationResultListener.VerificationFailReason.SDK内部错误;
                break;
            case 32:
                mFailureReason = VerificationResultListener.VerificationFailReason.检测过程被用户取消;
                break;
            case 4:
                mFailureReason = VerificationResultListener.VerificationFailReason.检测到的人脸不是用户本人;
                break;
            case 256:
                mFailureReason = VerificationResultListener.VerificationFailReason.服务器出错;
                break;
            case 16:
                mFailureReason = VerificationResultListener.VerificationFailReason.活体检测失败;
                break;
            case 2:
                mFailureReason = VerificationResultListener.VerificationFailReason.检测过程中未出现人脸;
                break;
            case 8:
                mFailureReason = VerificationResultListener.VerificationFailReason.检测超时;
                break;
            case 1:
                mFailureReason = VerificationResultListener.VerificationFailReason.用户未注册;
                // 用户未注册, 属于验证失败, 下面设置分值信息
        }
        // These assignments run for every code, so a score that comes with a failure is still
        // reported.
        mPairVerificationScore = score;
        mScoreExplanation = scoreExplanation;
        isSuccess = false;
    }

    @Override
    public void onVerificationSuccess(float score, String scoreExplanation) {
        mPairVerificationScore = score;
        mScoreExplanation = scoreExplanation;
        isSuccess = true;
    }
}
