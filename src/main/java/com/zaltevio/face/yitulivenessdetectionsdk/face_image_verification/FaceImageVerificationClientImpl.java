/*
 * Runs a face-image verification session against a remote service through signed POST requests.
 * startSession opens the session and stores its id, and sendImageToVerify then sends each pair of
 * action frames on its own background thread. Those threads share the session flag, the final
 * score, the per-action results, the timing lists and the failure counters. getVerificationResult
 * joins the threads before it reads the outcome, and sendSessionResult uploads the collected
 * action results ordered by action. The expected call order is initClient, startSession, repeated
 * sendImageToVerify, getVerificationResult, then sendSessionResult.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

import android.util.Base64;

import com.zaltevio.face.utilities.algorithms.CipherHelper;
import com.zaltevio.face.utilities.algorithms.HexConverter;
import com.zaltevio.face.utilities.backend.RequestWithSignatureHelper;
import com.zaltevio.face.utilities.backend.ServiceURLs;
import com.zaltevio.face.utilities.configs.ApplicationParameters;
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

public class FaceImageVerificationClientImpl implements FaceImageVerificationClientIf, FaceImageVerificationNetworkMonitorIf {
    private static final String TAG = "FaceImageVerificationClientImpl";
    /**
     * Created in initClient, so sendImageToVerify and waitAllThreads need initClient to have run
     * first, or they throw NullPointerException on this null list.
     */
    private List<Thread> mThreadList;
    private FaceImageVerificationParameter mPairVerificationConfig;
    private URL mVerifyServiceURL = null;
    private URL mStartSessionURL = null;
    private URL mEndSessionURL = null;

    /**
     * Set by a worker when the server flags the session as finished, or by waitAllThreads when no
     * request was ever sent; once true, sendImageToVerify returns at once.
     */
    private Boolean mIsSessionEnd = false;
    /**
     * Starts at 1 and is only overwritten from the server's session result; 0 counts as a pass in
     * getPairVerificationResult and getAverageRTT.
     */
    private int mPairVerificationResult = 1;
    private float mPairVerificationScore = 0;
    /**
     * Failure counters, bumped by worker threads and reset in initClient.
     */
    private int mNetWorkFailure = 0;
    private int mServerFailure = 0;
    private int mSDKFailure = 0;
    private String mSessionId = "";
    /**
     * Once true, later calls to waitAllThreads skip the joins entirely.
     */
    private Boolean mAllThreadStopped = false;
    /**
     * Shared counter read and incremented while holding this instance's lock, so each request gets
     * its own verify_num.
     */
    private Integer mVerifyNum = 0;

    private AccessInfo mAccessInfo;

    private int mTotalTraffic = 0;
    private long mLastRTT = 0;
    /**
     * Start times, appended together with mRequestEndTime while holding that list's lock, so entry
     * i of each list belongs to the same request.
     */
    private List<Long> mRequestStartTime = new ArrayList<>();

    private List<Long> mRequestEndTime = new ArrayList<>();

    /**
     * One entry per action: either a locally failed action or a server-verified pair.
     */
    private List<ActionResult> mActionResults = new ArrayList<>();

    private String mDeviceId;

    public FaceImageVerificationClientImpl() {
    }

    /**
     * Returns 0 only when the session has ended and the server reported 0; for example, a session
     * the server never closed yields 1 whatever the pair scores were.
     */
    private int getPairVerificationResult() {
        waitAllThreads();
        return mIsSessionEnd && (mPairVerificationResult == 0) ? 0 : 1;
    }

    private float getPairVerificationSimilarity(){
        waitAllThreads();
        if (!mIsSessionEnd) {
            LogUtil.e(TAG, "get pair verify similarity before session ended");
            return 0;
        }
        return mPairVerificationScore;
    }

    /**
     * Loops on isAlive so that a join cut short by an interrupt is retried until the thread
     * finishes. A list that is empty here means no request was sent, and the session is then
     * marked ended.
     */
    private void waitAllThreads() {
        if (!mAllThreadStopped) {
            for (Thread thread : mThreadList) {
                while(thread.isAlive()) {
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        LogUtil.w(TAG, e + "");
                    }
                }
            }
            if (mThreadList.size() == 0) {
                mIsSessionEnd = true;
            }
            mThreadList.clear();
            mAllThreadStopped = true;
        }
    }

    /**
     * Collections.sort is stable, so entries with the same actionOrder keep their insertion order;
     * the list is sorted in place and that same list object is returned.
     */
    public List<ActionResult> getActionResults() {
        Collections.sort(mActionResults, new Comparator<ActionResult>() {
            @Override
            public int compare(ActionResult o1, ActionResult o2) {
                int ret = 0;
                if (o1.actionOrder == o2.actionOrder) {
                    ret = 0;
                } else if (o1.actionOrder < o2.actionOrder) {
                    ret = -1;
                } else {
                    ret = 1;
                }
                return ret;
            }
        });
        return mActionResults;
    }

    @Override
    public long getAverageRTT() {
        // Reports 0 unless the server's session result was a pass.
        if (mPairVerificationResult != 0) {
            return 0;
        }

        long rtt = 0;
        // Pairs start and end times by index and adds up the differences. For example, starts 100
        // and 300 with ends 120 and 350 give 20 + 50 = 70 ms. A request that throws records
        // neither time.
        synchronized (mRequestEndTime) {
            for (int i = 0; i < mRequestEndTime.size(); ++i) {
                rtt += mRequestEndTime.get(i) - mRequestStartTime.get(i);
            }
        }
        return rtt;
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
        // Joins the workers first, so the fields read below reflect every reply that arrived.
        waitAllThreads();
        result.result = getPairVerificationResult();
        result.similarity = getPairVerificationSimilarity();
        return result;
    }

    @Override
    public void initClient(String startSessionUrl,
                           String verifyServiceUrl,
                           String endSessionUrl,
                           AccessInfo accessInfo) {
        // A malformed URL is only logged: it and any URL after it in this order keep their earlier
        // value, which is null on a fresh client.
        try {
            mStartSessionURL = new URL(startSessionUrl);
            mVerifyServiceURL = new URL(verifyServiceUrl);
            mEndSessionURL = new URL(endSessionUrl);
        } catch (MalformedURLException e) {
            LogUtil.e(TAG, "invalid url", e);
        }
        mAccessInfo = accessInfo;
        mIsSessionEnd = false;
        mThreadList = new ArrayList<Thread>();
        mSDKFailure = 0;
        mServerFailure = 0;
        mNetWorkFailure = 0;
    }

    @Override
    public void sendImageToVerify(String verifyType,
                                  List<DetectionFrame> actionImages) throws JSONException, IOException, NullPointerException {
        // Returns without sending after the session has ended, and also when fewer than two frames
        // are given.
        if(mIsSessionEnd) {
            return;
        }
        // startSession must have produced a non-empty id, including a successfully decrypted
        // token.
        if (mSessionId.isEmpty()) {
            throw new IllegalStateException("session not started");
        }
        if (actionImages.size() < 2) {
            return;
        }
        // A failed action is recorded with only its order and type, and no request is sent for it.
        if (!actionImages.get(0).actionSucc) {
            ActionResult ret = new ActionResult();
            ret.actionOrder = actionImages.get(0).actionOrder;
            ret.actionType = actionImages.get(0).actionType;
            synchronized (mActionResults) {
                mActionResults.add(ret);
            }
            LogUtil.e(TAG, "动作检测失败, 不发送身份认证请求");
            return;
        }

        // The first frame's image is sent only for the action with order 0; for later actions an
        // empty array goes in its place.
        byte[] lastFaceImage = actionImages.get(0).actionOrder == 0 ? actionImages.get(0).image : new byte[0];
        byte[] currentFaceImage = actionImages.get(1).image;

        // Each call starts its own thread, which captures both images and the frame list.
        Thread imageVerify = new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonRequest = new JSONObject();
                int currentVerifyNum = 0;
                // Numbers are handed out in the order threads take the lock (0, 1, 2, ...), which
                // need not match the order of the calls.
                synchronized (FaceImageVerificationClientImpl.this) {
                    currentVerifyNum = mVerifyNum;
                    mVerifyNum += 1;
                }
                try {
                    jsonRequest.put("verify_num", currentVerifyNum);
                    jsonRequest.put("session_id", mSessionId);
                    jsonRequest.put("query_image_content",
                            Base64.encodeToString(lastFaceImage, Base64.NO_WRAP));
                    jsonRequest.put("query_image_content_action",
                            Base64.encodeToString(currentFaceImage, Base64.NO_WRAP));
                } catch (JSONException jsonException) {
                    LogUtil.e(TAG, "fail to makeup request", jsonException);
                    ++mSDKFailure;
                    return;
                }
                try {
                    // The timestamps bracket only the signed request, not the building of the
                    // JSON.
                    long requestStart = System.currentTimeMillis();
                    JSONObject result = RequestWithSignatureHelper.requestWithSignature(mVerifyServiceURL, "POST", mAccessInfo,
                            mDeviceId, jsonRequest, 5000, 15000);
                    long requestEnd = System.currentTimeMillis();
                    // Both lists are appended under one lock so the index pairing used by
                    // getAverageRTT stays aligned.
                    synchronized (mRequestEndTime) {
                        mRequestStartTime.add(requestStart);
                        mRequestEndTime.add(requestEnd);
                    }
                    mLastRTT = requestEnd - requestStart;
                    Metric.insert("verify_debug_info","RTT", mLastRTT + "");
                    int rtn = result.getInt("rtn");
                    // A non-zero rtn counts as a server failure, and no action result is recorded
                    // for this pair.
                    if (rtn != 0) {
                        String response = result.getString("message");
                        LogUtil.e(TAG, "request error " + response);
                        ++mServerFailure;
                        return;
                    }
                    boolean sessionEnd = result.getBoolean("session_result_flag");
                    // The outer check avoids the lock in the common case. The re-check inside the
                    // lock lets only the first thread that sees the end flag store the final score
                    // and result; a later thread that finds it already set returns without
                    // recording its pair.
                    if (sessionEnd && !mIsSessionEnd) {
                        synchronized (FaceImageVerificationClientImpl.this) {
                            if (mIsSessionEnd) {
                                return;
                            }
                            mPairVerificationScore = (float) result.getDouble("session_pair_verify_similarity");
                            mPairVerificationResult = result.getInt("session_pair_verify_result");
                            mIsSessionEnd = sessionEnd;
                        }
                    }
                    // Per-pair outcome, recorded with actionResult 0 under the list's lock.
                    double similarity = result.getDouble("pair_verify_similarity");
                    int verifyResult = result.getInt("pair_verify_result");
                    synchronized(mActionResults) {
                        int actionId = actionImages.get(0).actionType;
                        ActionResult ret = new ActionResult();
                        ret.actionType = actionId;
                        ret.actionOrder = actionImages.get(0).actionOrder;
                        ret.actionResult = 0;
                        ret.verifyResult = verifyResult;
                        ret.verifyScore = similarity;
                        mActionResults.add(ret);
                    }
                } catch (JSONException jsonException) {
                    LogUtil.e(TAG, "ServerFail: ", jsonException);
                    ++mServerFailure;
                } catch (IOException ioException) {
                    LogUtil.e(TAG, "NetworkFail:", ioException);
                    ++mNetWorkFailure;
                }
            }
        });
        // The thread is added to the list after it starts, and waitAllThreads later joins it.
        imageVerify.start();
        mThreadList.add(imageVerify);
    }

    /**
     * Sorts the results by actionOrder and sends four index-aligned arrays. For example, results
     * recorded with orders 1 then 0 are sent as order 0 first, then 1. A non-zero rtn is only
     * logged, not thrown.
     */
    public void sendSessionResult() throws JSONException, IOException {
        Collections.sort(mActionResults, new Comparator<ActionResult>() {
            @Override
            public int compare(ActionResult o1, ActionResult o2) {
                int ret = 0;
                if (o1.actionOrder == o2.actionOrder) {
                    ret = 0;
                } else if (o1.actionOrder < o2.actionOrder) {
                    ret = -1;
                } else {
                    ret = 1;
                }
                return ret;
            }
        });

        List<Integer> actionTypeList = new ArrayList<>();
        List<Integer> actionResultList = new ArrayList<>();
        List<Integer> verifyResultList = new ArrayList<>();
        List<Double> verifySimilarityList = new ArrayList<>();

        for (ActionResult actionResult : mActionResults) {
            actionTypeList.add(actionResult.actionType);
            actionResultList.add(actionResult.actionResult);
            verifyResultList.add(actionResult.verifyResult);
            verifySimilarityList.add(actionResult.verifyScore);
        }
        JSONObject requestBody = new JSONObject();
        requestBody.put("action_types", new JSONArray(actionTypeList));
        requestBody.put("action_results", new JSONArray(actionResultList));
        requestBody.put("pair_verify_results", new JSONArray(verifyResultList));
        requestBody.put("pair_verify_similarities", new JSONArray(verifySimilarityList));
        URL url = new URL(ServiceURLs.getStatusUploadURL());
        JSONObject result = RequestWithSignatureHelper.requestWithSignature(url, "POST", mAccessInfo,
                mDeviceId, requestBody, 5000, 15000);
        int rtn = result.getInt("rtn");
        if(rtn != 0) {
            String response = result.getString("message");
            LogUtil.w(TAG, "upload log err " + response);
        }
    }

    @Override
    public String startSession(String verifyType,
                               FaceImageVerificationParameter pairVerificationConfig)
            throws JSONException, IOException, NullPointerException {
        // Sends user_id set to verifyType, plus a config holding the number of query images, the
        // verify type and a fixed true-negative rate given as a string.
        mPairVerificationConfig = pairVerificationConfig;
        LogUtil.e(TAG, "pairVerificationConfig num: " + pairVerificationConfig.getPairVerificationNum());
        JSONObject request = new JSONObject();
        request.put("user_id", verifyType);

        JSONObject verifyCfg = new JSONObject();
        verifyCfg.put("query_image_number", pairVerificationConfig.getPairVerificationNum());
        verifyCfg.put("verify_type", ApplicationParameters.VERIFY_TYPE);
        verifyCfg.put("true_negative_rate", "99.99");

        request.put("verification_config", verifyCfg);

        JSONObject result = RequestWithSignatureHelper.requestWithSignature(mStartSessionURL, "POST", mAccessInfo,
                mDeviceId, request, 2000, 15000);
        int rtn = result.getInt("rtn");
        // A non-zero rtn aborts with IllegalStateException carrying the server's message, and
        // mSessionId is left as it was.
        if (rtn != 0) {
            LogUtil.e(TAG, "fail to start session, with rtn: " + rtn);
            LogUtil.e(TAG, " with message: " + result.getString("message"));
            throw new IllegalStateException("无法启动比对会话: " + result.getString("message"));
        }

        // The id comes either from an encrypted token (Base64-decoded, then AES-128-CBC-decrypted
        // with the hex access key turned into bytes) or from the plain session_id field. If
        // decryption fails, the id is left empty, so a later sendImageToVerify throws
        // IllegalStateException.
        if (result.has("session_token")) {
            try {
                byte[] encryptedSessionId = android.util.Base64.decode(result.getString("session_token"), android.util.Base64.NO_WRAP);
                byte[] key = HexConverter.hexToBytes(mAccessInfo.getAccessKey());
                byte[] decryptedSessionId = CipherHelper.decryptAES128CBC(encryptedSessionId, key);
                // new String here decodes the bytes with the platform default charset.
                mSessionId = new String(decryptedSessionId);
            } catch (Exception ex) {
                LogUtil.e(TAG, "invalid session_token", ex);
                mSessionId = "";
            }
        } else {
            mSessionId = result.getString("session_id");
        }
        return mSessionId;
    }
}
