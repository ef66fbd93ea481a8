/*
 * Sends one captured face frame to a verification service on a background thread and exposes the
 * returned pass/fail result and similarity once that thread has finished. initClient must run
 * first: it parses the URLs, stores credentials, resets the failure counters and creates the
 * thread list that sendImageToVerify and waitAllThreads use. startSession records the user id, and
 * sendImageToVerify either records a failed action locally or starts a worker that posts the frame
 * and writes the result fields, session id and an ActionResult. The result getters block in
 * waitAllThreads before reading those fields. sendSessionResult later uploads every collected
 * ActionResult, sorted by action order.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

import android.util.Base64;

import com.zaltevio.face.utilities.backend.RequestWithSignatureHelper;
import com.zaltevio.face.utilities.backend.ServiceURLs;
import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.utilities.datatype.ActionResult;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.Metric;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceImageVerificationClientImpl2 implements FaceImageVerificationClientIf, FaceImageVerificationNetworkMonitorIf {
    private static final String TAG = "FaceImageVerificationClientImpl2";

    private URL mVerifyServiceURL = null;
    private URL mStartSessionURL  = null;
    private URL mEndSessionURL    = null;

    private String mDeviceId;
    private String mUserId;

    /**
     * Set by the worker when the server answers with rtn 0, or by waitAllThreads when no request
     * was ever started; once true, sendImageToVerify returns at once.
     */
    private Boolean mIsSessionEnd = false;
    
    private AccessInfo mAccessInfo;

    private FaceImageVerificationParameter mPairVerificationConfig;

    /**
     * Starts at 1, so the outcome reads as failed unless the server explicitly returns 0.
     */
    private int   mPairVerificationResult = 1;
    private float mPairVerificationScore = 0;

    private int   mNetworkFailure = 0;
    private int   mServerFailure = 0;
    private int   mSDKFailure = 0;

    private String mSessionId = "onlyliveness";

    // 多线程操作相关
    private List<Thread> mThreadList;
    private Boolean      mAllThreadStopped = false;
    // 活体检测中不会更改验证次数, 控制为1次即可
    private Integer      mVerifyNum = 0;

    private int mTotalTraffic = 0;
    private long mLastRTT = 0L;

    private List<Long> mRequestStartTime = new ArrayList<>();
    private List<Long> mRequestEndTime   = new ArrayList<>();

    private List<ActionResult> mActionResults = new ArrayList<>();

    private  int getPairVerificationResult() {
        waitAllThreads();
        // Passes (0) only when the session ended and the server returned 0; after a failed first
        // action nothing is sent, so this stays 1.
        return mIsSessionEnd && mPairVerificationResult == 0 ? 0 : 1;
    }

    private float getPairVerificationSimilarity() {
        waitAllThreads();
        // With no finished request the score still reads 0, because the worker never set it.
        if (!mIsSessionEnd) {
            LogUtil.e(TAG, "get pair verify similarity before session ended");
            return 0;
        }
        return mPairVerificationScore;
    }

    private void waitAllThreads() {
        // Joins each worker, retrying the join if interrupted, then latches mAllThreadStopped so
        // later calls return immediately.
        if (!mAllThreadStopped) {
            for (Thread thread : mThreadList) {
                while (thread.isAlive()) {
                    try {
                        thread.join();
                    } catch (InterruptedException ex) {
                        LogUtil.w(TAG, ""+ex);
                    }
                }
            }

            // 此处意味着没有发送验证的包, 当然不能用
            // 活体检测的第一个动作就没有检测成功
            if (mThreadList.size() == 0) {
                mIsSessionEnd = true;
            }
            mThreadList.clear();
            mAllThreadStopped = true;
        }
    }

    /**
     * 活体检测验证过程中的结果, 用来传回服务器
     */
    public List<ActionResult> getActionResults() {
        // Sorts the shared list in place by ascending actionOrder and returns that same list, not
        // a copy.
        Collections.sort(mActionResults, new Comparator<ActionResult>() {
            @Override
            public int compare(ActionResult o1, ActionResult o2) {
                if (o1.actionOrder == o2.actionOrder) {
                    return 0;
                }
                return o1.actionOrder < o2.actionOrder ? -1 : 1;
            }
        });
        return mActionResults;
    }

    @Override
    public long getAverageRTT() {
        // 验证未通过, 使用错误的RTT没有意义
        if (mPairVerificationResult != 0) {
            return 0;
        }
        long sumRTT = 0;
        // Adds end minus start for each index up to the number of end times, so a start with no
        // recorded end is skipped; one request from 1000 to 1350 ms gives 350.
        for (int i = 0; i < mRequestEndTime.size(); i++) {
            sumRTT += mRequestEndTime.get(i) - mRequestStartTime.get(i);
        }
        return sumRTT;
    }

    @Override
    public long getLastRTT() {
        return mLastRTT;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public FaceImageVerificationResult getVerificationResult() throws IOException, JSONException {
        FaceImageVerificationResult result = new FaceImageVerificationResult();
        waitAllThreads();
        result.result = getPairVerificationResult();
        result.similarity = getPairVerificationSimilarity();
        return result;
    }

    @Override
    public void initClient(String start_url, String verify_url, String end_url, AccessInfo accessInfo) {
        // A malformed URL is only logged, and the URL fields keep their previous values.
        try {
            mStartSessionURL  = new URL(start_url);
            mVerifyServiceURL = new URL(verify_url);
            mEndSessionURL    = new URL(end_url);
        } catch (MalformedURLException ex) {
            LogUtil.e(TAG, "invalid url", ex);
        }

        mAccessInfo = accessInfo;

        mIsSessionEnd = false;

        // Replaces the list, so threads started before this call are no longer waited on.
        mThreadList = new ArrayList<>();

        mSDKFailure = 0;
        mServerFailure = 0;
        mNetworkFailure = 0;
        return;
    }

    @Override
    public void sendImageToVerify(String server_url, List<DetectionFrame> imageBufferList) throws JSONException, IOException, NullPointerException{
        if (mIsSessionEnd) {
            return;
        }

        // The initial "onlyliveness" and startSession's "invalid" are both non-empty, so this
        // check passes with either of them.
        if (mSessionId.isEmpty()) {
            throw new IllegalStateException("session not started");
        }

        synchronized (mVerifyNum) {
            // 一个session只对一个动作进行校验
            if (mVerifyNum > 0) {
                return;
            }
            mVerifyNum++;
        }

        // Only the first frame is examined and sent; a failed action is recorded without scores
        // and no request is made.
        if (!imageBufferList.get(0).actionSucc) {
            ActionResult info = new ActionResult();
            info.actionOrder = imageBufferList.get(0).actionOrder;
            info.actionType = imageBufferList.get(0).actionType;
            synchronized (mActionResults) {
                mActionResults.add(info);
            }
            LogUtil.e(TAG, "动作检测失败, 不发送身份认证请求");
            return;
        }

        // Captured as final so the anonymous worker can read the frame bytes.
        final byte[] queryImageContent = imageBufferList.get(0).image;
        Thread PairVerifyThread = new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject request = new JSONObject();
                JSONObject response;

                try {
                    request.put("user_id", mUserId);
                    // NO_WRAP keeps the Base64 text free of line breaks inside the JSON string.
                    request.put("query_image_content", Base64.encodeToString(queryImageContent, Base64.NO_WRAP));
                } catch (JSONException ex) {
                    LogUtil.e(TAG, "fail to makeup request", ex);
                    ++mSDKFailure;
                    return;
                }

                try {
                    long requestStartTime = System.currentTimeMillis();
                    mRequestStartTime.add(requestStartTime);
                    response = RequestWithSignatureHelper.requestWithSignature(
                            mVerifyServiceURL, "POST", mAccessInfo,
                            mDeviceId,
                            request, 5000, 15000);
                    long requestEndTime = System.currentTimeMillis();
                    mRequestEndTime.add(requestEndTime);
                    mLastRTT = requestEndTime - requestStartTime;
                    Metric.insert("verify_debug_info", "RTT", ""+(mLastRTT));

                    // A non-zero rtn counts as a server failure and leaves the session open, with
                    // the result still at its default.
                    if (response.getInt("rtn") != 0) {
                        LogUtil.e(TAG, "request error " +
                                response.getString("message"));
                        ++mServerFailure;
                        return;
                    }

                    // 服务器返回结果, session结束即返回成功
                    mIsSessionEnd = true;

                    mPairVerificationResult = response.getInt("pair_verify_result");
                    mPairVerificationScore = (float) response.getDouble("pair_verify_similarity");
                    if (response.has("logid")) {
                        mSessionId = response.getString("logid");
                    } else {
                        // Without a logid the session id becomes "invalid".
                        mSessionId = "invalid";
                    }

                    int actionType = imageBufferList.get(0).actionType;

                    ActionResult info = new ActionResult();
                    info.actionType = actionType;
                    info.actionOrder = imageBufferList.get(0).actionOrder;
                    // 0 marks the action itself as passed; the verification outcome goes in the
                    // separate fields below.
                    info.actionResult = 0;
                    info.verifyResult = mPairVerificationResult;
                    info.verifyScore  = mPairVerificationScore;
                    synchronized (mActionResults) {
                        mActionResults.add(info);
                    }
                } catch (JSONException ex) {
                    LogUtil.e(TAG, "ServerFail: ", ex);
                    ++mServerFailure;
                } catch (IOException ex) {
                    LogUtil.e(TAG, "NetworkFail:", ex);
                    ++mNetworkFailure;
                }
            }
        });

        PairVerifyThread.start();
        // The thread is started before it is added to the list.
        mThreadList.add(PairVerifyThread);
        return;
    }

    public void sendSessionResult() throws JSONException, IOException {

        Collections.sort(mActionResults, new Comparator<ActionResult>() {
            @Override
            public int compare(ActionResult o1, ActionResult o2) {
                if (o1.actionOrder == o2.actionOrder) {
                    return 0;
                }
                return o1.actionOrder < o2.actionOrder ? -1 : 1;
            }
        });

        // The four lists are filled in the same loop, so index i in each array describes the same
        // sorted action.
        List<Integer> actionTypeList    = new ArrayList<>();
        List<Integer> actionResultList  = new ArrayList<>();
        List<Integer> verifyResultList  = new ArrayList<>();
        List<Double>   verifyScoreList   = new ArrayList<>();

        for (ActionResult info : mActionResults) {
            actionTypeList.add(info.actionType);
            actionResultList.add(info.actionResult);
            verifyResultList.add(info.verifyResult);
            verifyScoreList.add((double) info.verifyScore);
        }

        JSONObject request = new JSONObject();

        request.put("action_types", new JSONArray(actionTypeList));
        request.put("action_results", new JSONArray(actionResultList));
        request.put("pair_verify_results", new JSONArray(verifyResultList));
        request.put("pair_verify_similarities", new JSONArray(verifyScoreList));

        // Network and JSON errors propagate to the caller; a non-zero rtn below is only logged.
        URL url = new URL(ServiceURLs.getStatusUploadURL());
        JSONObject response = RequestWithSignatureHelper.requestWithSignature(
                url, "POST", mAccessInfo,
                mDeviceId, request,
                5000, 15000);

        if (response.getInt("rtn") != 0) {
            LogUtil.w(TAG, "upload log err " +
                    response.getString("message"));
        }

        return;
    }

    @Override
    public String startSession(String userID, FaceImageVerificationParameter pairVerificationConfig) throws JSONException, IOException, NullPointerException{
        // The parameter object is ignored, and the session id is always reset to "invalid".
        mUserId = userID;

        mSessionId = "invalid";

        return mSessionId;
    }
}
