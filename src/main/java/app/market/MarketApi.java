/*
 * Builds JSON request bodies for the app's backend calls and passes each body, with the caller's
 * callback, to the matching method on PlatformApiProvider.get(). Results reach the caller only
 * through that callback; the request methods return nothing. Most methods follow one pattern:
 * create a JSONObject, put the access token and the arguments under fixed keys, log any
 * JSONException, and send the body anyway. Some methods take the token as an argument, while
 * others read it from the current user held by IApplication. The class also owns one lazily built
 * Volley RequestQueue, which addRequest, addRequestWithTag and cancelAllRequests share.
 */
package app.market;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.BadgeInfoModel;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.model.DynamicMoudleAllModel;
import com.torderel.platform.model.DynamicMsgListModel;
import com.torderel.platform.model.DynamicMsgTypeModel;
import com.torderel.platform.model.HqkMerchantTypeModel;
import com.torderel.platform.model.MerchantFeeListModel;
import com.torderel.platform.model.MessageModel;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.model.TerminalBaseResponseModel;
import com.torderel.platform.model.TerminalBranchResponseModel;
import com.torderel.platform.model.TerminalDetail2ResponseModel;
import com.torderel.platform.model.TerminalDetailResponseModel;
import com.torderel.platform.model.TerminalRecordResponseModel;
import com.torderel.platform.model.UpCardBinModel;
import com.torderel.platform.model.UpdateInfo;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.escrow.AuthRequestModel;
import com.torderel.platform.model.escrow.BankInfoIsUpdatedModel;
import com.torderel.platform.model.escrow.HomeTransModel;
import com.torderel.platform.model.escrow.MerStatisticsModel;
import com.torderel.platform.model.escrow.MerStatisticsModel2;
import com.torderel.platform.model.escrow.searchModel.HistoryModel;
import com.torderel.platform.model.escrow.searchModel.MerchantSearchModel;
import com.torderel.platform.model.escrow.searchModel.TerminalSearchModel;
import com.torderel.platform.model.escrow.searchModel.TranStatisticsModel2;
import com.torderel.platform.model.escrow.searchModel.TransactionSearchModel;
import com.igexin.sdk.PushManager;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiCallback;
import callback.ProgressCallback;
import network.OkHttpStack;
import app.api.PlatformApiProvider;
import com.android.volley.toolbox.Volley;
import app.request.MultipartUploadRequest;
import app.log.LogUtil2;

/**
 * One instance serves the whole process through getInstance(). Its only field is the request
 * queue, so each request method depends only on its arguments and on the user that IApplication
 * currently holds.
 */
public class MarketApi {

    /**
     * Stays null until getRequestQueue() first runs. After that, this one queue serves every add
     * and cancel in this class.
     */
    private RequestQueue requestQueue;

    /**
     * Returns Holder.INSTANCE. The JVM builds it when Holder is first initialized, which happens
     * on the first call here and happens only once.
     */
    public static MarketApi getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The constructor is private, so Holder.INSTANCE is the only instance that can exist.
     */
    private MarketApi() {
    }

    private static class Holder {
        private static MarketApi INSTANCE = new MarketApi();
    }


    /**
     * The user argument is sent under "access_token" and is the only key in the body. The reply
     * arrives as a RealNameAuthModel.
     */
    @SuppressWarnings("ConstantConditions")
    public void queryRealNameAuth(String user, ApiCallback<RealNameAuthModel> callback) {
        JSONObject jobj = new JSONObject();
        try {
            // If user is null, the "access_token" key is left out of the body, because Android's
            // JSONObject.put removes a mapping when given a null value; the same holds for every
            // put in this class.
            jobj.put("access_token", user);
        } catch (JSONException e) {
            // A failed put is only logged. The provider call below still goes out with whatever
            // keys were added before the failure; every method here follows this pattern.
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryRealNameAuth(jobj, callback);
    }

    /**
     * On first use, builds the queue from the application context, with OkHttpStack wrapping a new
     * OkHttpClient as its transport. Every later call returns that same queue, so all requests
     * added through this class share one queue and cancelAllRequests reaches them.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(IApplication.getApplication(), new OkHttpStack(new OkHttpClient()));
        }
        return requestQueue;
    }

    /**
     * Besides the token, kw is sent unchanged under "kw", searchId is sent as "user", operCode as
     * "type" and operatorId as "operatorId".
     */
    @SuppressWarnings("ConstantConditions")
    public void queryHistory(String user, String kw, String searchId, String operCode, String operatorId, ApiCallback<HistoryModel> listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
            jsonObject.put("kw", kw);
            jsonObject.put("user", searchId);
            jsonObject.put("type", operCode);
            jsonObject.put("operatorId", operatorId);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryHistory(jsonObject, listener);
    }

    /**
     * Takes no token argument and reads it from the stored user instead. A null getUserInfo()
     * therefore throws NullPointerException before any request is sent, and the JSONException
     * catch does not handle that.
     */
    @SuppressWarnings("ConstantConditions")
    public void queryUserMap(ApiCallback<Map> listener) {
        JSONObject jsonObject = new JSONObject();
        String user = IApplication.getApplication().getUserInfo().getAccessToken();
        try {
            jsonObject.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryMap(jsonObject, listener);
    }

    /**
     * Each argument fills the key in the same position. From the second argument on, the keys are
     * status, type, timeType, termInfo, pageNum, pageSize, application and activeState. For
     * example, the sixth argument (pageSize) is sent as "termInfo", and the last argument
     * (operator) as "activeState".
     */
    @SuppressWarnings("ConstantConditions")
    public void queryTerminals(String user, String activeState, String termInfo, String pageNum, String pageSize, String selectType, String value, String kw, String operator, ApiCallback<TerminalSearchModel> listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
            jsonObject.put("status", activeState);
            jsonObject.put("type", termInfo);
            jsonObject.put("timeType", pageNum);
            jsonObject.put("termInfo", pageSize);
            jsonObject.put("pageNum", selectType);
            jsonObject.put("pageSize", value);
            jsonObject.put("application", kw);
            jsonObject.put("activeState", operator);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().searchTerminals(jsonObject, listener);
    }

    /**
     * Looks up one terminal by its serial number snNo. The body goes to queryTerminalDetail2 and
     * the reply arrives as TerminalDetail2ResponseModel, which is a different call from the
     * queryTerminalDetail used by queryTerminalAllocate.
     */
    @SuppressWarnings("ConstantConditions")
    public void queryTerminalDetail(String user, String snNo, ApiCallback<TerminalDetail2ResponseModel> listener) {
        JSONObject paramsInfo = new JSONObject();
        try {
            paramsInfo.put("access_token", user);
            paramsInfo.put("snNo", snNo);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryTerminalDetail2(paramsInfo, listener);
    }

    /**
     * oprNo is sent as "operatorId" and code as "user", next to the token.
     */
    public void queryHomeTrans(String user, String oprNo, String code, ApiCallback<HomeTransModel> callback) {
        JSONObject paramsInfo = new JSONObject();
        try {
            paramsInfo.put("access_token", user);
            paramsInfo.put("operatorId", oprNo);
            paramsInfo.put("user", code);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryHomeTrans(paramsInfo, callback);

    }

    /**
     * Fourteen arguments map by position onto fourteen keys. The last six go out as tradeType
     * (cycleType), acType (cardType), discCycle (startTime), beginDate (endTime), endDate
     * (endDate) and user (delayType), so each argument's position decides its key.
     */
    public void searchTransactions(String user, String pageNum, String pageSize, String selectType, String code, String operCode, String payType, String dateType, String cycleType, String cardType, String startTime, String endTime, String endDate, String delayType, ApiCallback<TransactionSearchModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("selectType", selectType);
            jsonObject.put("code", code);
            jsonObject.put("operatorId", operCode);
            jsonObject.put("paymentMethod", payType);
            jsonObject.put("timeType", dateType);
            jsonObject.put("tradeType", cycleType);
            jsonObject.put("acType", cardType);
            jsonObject.put("discCycle", startTime);
            jsonObject.put("beginDate", endTime);
            jsonObject.put("endDate", endDate);
            jsonObject.put("user", delayType);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().searchTransactions(jsonObject, callback);
    }

    /**
     * Token plus productTypeId, sent to queryTransStatistics. queryMerStatistics and
     * queryMerStatistics2 build the same body and differ only in the provider method and the reply
     * model.
     */
    public void queryTranStatistics(String user, String productTypeId, ApiCallback<TranStatisticsModel2> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
            jsonObject.put("productTypeId", productTypeId);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryTransStatistics(jsonObject, callback);
    }

    /**
     * The body has only the "bank_resv" key and no access token, like the login and SMS calls in
     * this class.
     */
    @SuppressWarnings("ConstantConditions")
    public void queryBankList(String bank_resv, ApiCallback<ArrayList<BankModel>> callback) {
        JSONObject paramsInfo = new JSONObject();
        try {
            paramsInfo.put("bank_resv", bank_resv);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().listBankModels(paramsInfo, callback);
    }

    /**
     * 用户登录
     */
    @SuppressWarnings("ConstantConditions")
    public void doLogin(String paramsInfo, String paramsInfo2, String paramsInfo3, ApiCallback<UserModel> callback) {
        // The three arguments go out in order as systemName, systemPW and systemType. No token is
        // sent, and the reply arrives as a UserModel.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("systemName", paramsInfo);
            jsonObject.put("systemPW", paramsInfo2);
            jsonObject.put("systemType", paramsInfo3);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryUser(jsonObject, callback);
    }

    /**
     * Token-only body. The reply reaches the callback as a plain String through fetchStringValue.
     */
    public void queryAccountStatus(String user, ApiCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().fetchStringValue(jsonObject, callback);
    }

    /**
     * Arguments land by position. The first is sent as "mchtNo", the second as "access_token", the
     * third as the new "mchtDiscId" and the fourth (mchtno) as "oldMchtDiscId".
     */
    @SuppressWarnings("ConstantConditions")
    public void updateMerchantDiscount(String paramsInfo, String user, String paramsInfo3, String mchtno, ApiCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mchtNo", paramsInfo);
            jsonObject.put("oldMchtDiscId", mchtno);
            jsonObject.put("mchtDiscId", paramsInfo3);
            jsonObject.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().fetchStringResult(jsonObject, callback);
    }

    /**
     * The callback is a raw ApiCallback, so its result type is whatever submitAction delivers.
     * smsCode is sent as "verifyCode".
     */
    public void verifySmsCode(String mobile, String smsCode, String accessToken, ApiCallback callback) {
        JSONObject paramsInfo = new JSONObject();
        try {
            paramsInfo.put("access_token", accessToken);
            paramsInfo.put("mobile", mobile);
            paramsInfo.put("verifyCode", smsCode);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().submitAction(paramsInfo, callback);

    }

    /**
     * Upload picture.
     *
     * @param file     The selected file.
     * @param listener Handle the steps of uploading.
     */
    public void uploadPicture(File file, ProgressCallback<String> listener) {
        // The token comes from the stored user, and picType is fixed to the eighth entry of
        // MultipartUploadRequest.codes, so only the file and the listener vary per call. The file
        // is passed to uploadImage with the string "image".
        JSONObject parameters = new JSONObject();
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        try {
            // If getUserInfo() returns null, this line throws NullPointerException, which the
            // JSONException catch does not handle.
            parameters.put("access_token", userInfo.getAccessToken());
            parameters.put("picType", MultipartUploadRequest.codes[7]);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().uploadImage(parameters, "image", file, listener);
    }

    /**
     * Get Opr Info State.
     *
     * @param code     Service id.
     * @param listener Handle the result.
     */
    public void queryOprInfoState(String code, ApiCallback<OprInfoStateModel> listener) {
        // code is sent as "serviceId". The token always comes from the stored user.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            parameters.put("serviceId", code);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryOprInfoState(parameters, listener);

    }

    /**
     * Branches are filtered by brhName. This method takes the token as an explicit argument rather
     * than reading the stored user.
     */
    @SuppressWarnings("ConstantConditions")
    public void queryTerminalBranches(String brhName, String accessToken, ApiCallback<TerminalBranchResponseModel> listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brhName", brhName);
            jsonObject.put("access_token", accessToken);

        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryTerminalBranch(jsonObject, listener);
    }

    /**
     * Sends a token-only body to listMerchantTypes. queryMerchantTypes and
     * queryHqkMerchantTypeList build the same body but send it to fetchMerchantTypes and
     * loadMerchantTypes.
     */
    @SuppressWarnings("ConstantConditions")
    public void queryHqkMerchantTypes(String accessToken, ApiCallback<List<HqkMerchantTypeModel>> callback) {
        JSONObject paramsInfo = new JSONObject();
        try {
            paramsInfo.put("access_token", accessToken);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().listMerchantTypes(paramsInfo, callback);
    }

    /**
     * The first argument is sent as "mchtNo" and the second as "access_token". Callers therefore
     * pass the merchant number first and the token second.
     */
    @SuppressWarnings("ConstantConditions")
    public void queryMerchantFee(String accessToken, String mchtDiscId, ApiCallback<MerchantFeeListModel> callback) {
        JSONObject paramsInfo = new JSONObject();
        try {
            paramsInfo.put("mchtNo", accessToken);
            paramsInfo.put("access_token", mchtDiscId);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryMerchantFees(paramsInfo, callback);
    }

    /**
     * The body holds only the mobile number: no token and no smsType, unlike requestSmsAuth and
     * fetchSmsCode. The reply arrives as a raw JSONObject.
     */
    @SuppressWarnings("ConstantConditions")
    public void sendMobileCode(String mobile, ApiCallback<JSONObject> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().fetchJsonPayload(jsonObject, callback);
    }

    /**
     * Builds the same mobile plus smsType body as fetchSmsCode. The two differ only in the
     * provider method and the result type: AuthRequestModel here, String there.
     */
    @SuppressWarnings("ConstantConditions")
    public void requestSmsAuth(String paramsInfo, String smsType, ApiCallback<AuthRequestModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", paramsInfo);
            jsonObject.put("smsType", smsType);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().checkAuthStatus(jsonObject, callback);
    }

    @SuppressWarnings("ConstantConditions")
    public void fetchSmsCode(String mobile, String smsType, ApiCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("smsType", smsType);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().fetchStringField(jsonObject, callback);
    }

    /**
     * Keys follow position. The second argument is sent as "access_token" and the third as
     * "smsType".
     */
    public void verifyMobileToken(String mobile, String smsType, String mobileToken, ApiCallback<JSONObject> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("access_token", smsType);
            jsonObject.put("smsType", mobileToken);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().fetchJsonInfo(jsonObject, callback);
    }

    /**
     * user is sent as "msgType", and openState goes out as a JSON number under "enable" (1 is sent
     * as 1, not "1"). The token comes from the stored user.
     */
    @SuppressWarnings("ConstantConditions")
    public void setPushEnable(String user, int openState, ApiCallback<String> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            params.put("msgType", user);
            params.put("enable", openState);
        } catch (JSONException e) {
            // Unlike most methods here, the failure is logged with Log.e under the MarketContext
            // tag rather than through LogUtil2.
            Log.e("MarketContext", "setPushEnable: ", e);
        }
        PlatformApiProvider.get().fetchTextField(params, callback);
    }

    /**
     * The argument becomes "regionCode". The token always comes from the stored user, and the
     * reply arrives as a String.
     */
    @SuppressWarnings("ConstantConditions")
    public void queryRegionInfo(String user, ApiCallback<String> callback) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            jobj.put("regionCode", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryTextValue(jobj, callback);
    }


    public void queryMerchantTypes(String user, ApiCallback<List<HqkMerchantTypeModel>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().fetchMerchantTypes(jsonObject, callback);
    }

    /**
     * Reads seven bank and identity values from regisetV2Model and the token from the stored user,
     * then adds mobile and verifyCode, for ten keys in total. The model must be non-null, because
     * its getters run before the try block.
     */
    public void submitBankCardInfo(RegisetV2Model regisetV2Model, String mobile, String verifyCode, ApiCallback<String> callback) {
        String user = IApplication.getApplication().getUserInfo().getAccessToken();
        String bankCard = regisetV2Model.getBankCardId();
        String bank = regisetV2Model.getBankName();
        String subBank = regisetV2Model.getBankId();
        String subBankCode = regisetV2Model.getBranchId();
        String subBank2 = regisetV2Model.getBranchName();
        String bankCardOwner = regisetV2Model.getUserName();
        String idCard = regisetV2Model.getCardId();
        JSONObject paramsInfo = new JSONObject();
        try {
            paramsInfo.put("access_token", user);
            paramsInfo.put("bankCardId", bankCard);
            paramsInfo.put("bankName", bank);
            // Getter names and keys differ: getBankId goes to bankId, getBranchId to bankBranchId,
            // getBranchName to bankBranchName, getUserName to cardName and getCardId to idCardNo.
            paramsInfo.put("bankId", subBank);
            paramsInfo.put("bankBranchId", subBankCode);
            paramsInfo.put("bankBranchName", subBank2);
            paramsInfo.put("cardName", bankCardOwner);
            paramsInfo.put("idCardNo", idCard);
            paramsInfo.put("mobile", mobile);
            // The verifyCode argument is sent under "smsCode".
            paramsInfo.put("smsCode", verifyCode);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryStatusText(paramsInfo, callback);
    }

    /**
     * operType is always "1". The first argument becomes productTypeId, the second operatorId and
     * the third access_token, and the reply is typed as a list of HqkMerchantTypeModel.
     */
    public void submitProductOperation(String user, String oprNo, String code, ApiCallback<List<HqkMerchantTypeModel>> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operType", "1");
            jsonObject.put("productTypeId", user);
            jsonObject.put("operatorId", oprNo);
            jsonObject.put("access_token", code);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryMerchantTypes(jsonObject, callback);
    }

    /**
     * A paged request. pageNo and pageSize pass through as strings, and the token is the second
     * parameter even though it is put last.
     */
    public void queryTerminalAllocate(String allocateId, String accessToken, String pageNo, String pageSize, ApiCallback<TerminalDetailResponseModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("allocateId", allocateId);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("access_token", accessToken);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryTerminalDetail(jsonObject, callback);
    }

    /**
     * Tags every request with the fixed "MarketContext" tag before adding it to the shared queue.
     * Adding also builds the queue if it does not exist yet.
     */
    public <T> void addRequest(Request<T> request) {
        request.setTag("MarketContext");
        getRequestQueue().add(request);
    }

    /**
     * Sends a serial-number range from beginSn to endSn, together with the target branch code and
     * the fee model. fee_model_Id goes out as "feeModelId".
     */
    public void terminalSchedule(String allocateType, String access_token, String beginSn, String endSn, String allocateBrhCode, String fee_model_Id, ApiCallback<TerminalBaseResponseModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("allocateType", allocateType);
            jsonObject.put("access_token", access_token);
            jsonObject.put("beginSn", beginSn);
            jsonObject.put("endSn", endSn);
            jsonObject.put("allocateBrhCode", allocateBrhCode);
            jsonObject.put("feeModelId", fee_model_Id);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryTerminalBase(jsonObject, callback);
    }


    /**
     * Queues the request under the given tag, or under the default tag when none is given.
     */
    public <T> void addRequestWithTag(Request<T> request, String tag) {
        // TextUtils.isEmpty is true for null or "", so both fall back to "MarketContext". For
        // example, a tag of "" is stored as MarketContext, while a tag of "list" stays "list".
        request.setTag(TextUtils.isEmpty(tag) ? "MarketContext" : tag);
        VolleyLog.d("Add request to queue: %s", request.getUrl());
        getRequestQueue().add(request);
    }

    /**
     * The first argument is pageNo and the second is the token. The token therefore sits between
     * the two paging values in the parameter list.
     */
    public void queryTerminalRecords(String pageNo, String accessToken, String pageSize, ApiCallback<TerminalRecordResponseModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("access_token", accessToken);

        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryTerminalRecords(jsonObject, callback);
    }

    /**
     * mobile becomes "loginMobile", name becomes "cardHolderName", idNo becomes "certNo", and the
     * last argument (user) is the token.
     */
    public void verifyBankCard(String mobile, String cardNo, String name, String idNo, String verifyCode, String user, ApiCallback<AuthRequestModel> callback) {
        JSONObject layseInfo = new JSONObject();
        try {
            layseInfo.put("loginMobile", mobile);
            layseInfo.put("cardNo", cardNo);
            layseInfo.put("cardHolderName", name);
            layseInfo.put("certNo", idNo);
            layseInfo.put("verifyCode", verifyCode);
            layseInfo.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().submitAuthRequest(layseInfo, callback);
    }

    /**
     * The first argument is sent as "latitude" and the second as "longitude", both as strings. No
     * token is added.
     */
    public void queryNearbyArea(String user, String oprNo, ApiCallback<DetailAreaModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude", user);
            jsonObject.put("longitude", oprNo);

        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryDetailArea(jsonObject, callback);
    }

    /**
     * Sends a token-only body to verifyAuthRequest. The reply arrives as an AuthRequestModel.
     */
    public void queryAuthStatus(String user, ApiCallback<AuthRequestModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().verifyAuthRequest(jsonObject, callback);
    }


    /**
     * The first argument is sent as "snNo" and the second as "access_token". The reply arrives as
     * a String through fetchStringMessage.
     */
    public void queryTerminalBySn(String user, String oprNo, ApiCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("snNo", user);
            jsonObject.put("access_token", oprNo);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().fetchStringMessage(jsonObject, callback);
    }

    /**
     * Token-only body. The reply says, as a BankInfoIsUpdatedModel, whether bank info was updated.
     */
    public void queryBankInfoUpdated(String user, ApiCallback<BankInfoIsUpdatedModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().checkBankInfoUpdated(jsonObject, callback);
    }

    /**
     * Unlike uploadPicture, this method adds no picType and sends through the provider's
     * uploadFile. file must be non-null, because its absolute path is logged before sending.
     */
    public void uploadImage(File file, ProgressCallback<String> callback) {
        JSONObject paramInfos = new JSONObject();
        try {
            String user = IApplication.getApplication().getUserInfo().getAccessToken();
            paramInfos.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        Log.d("MarketContext", "uploadImageNew: " + file.getAbsolutePath());
        PlatformApiProvider.get().uploadFile(paramInfos, "image", file, callback);
    }

    /**
     * Cancels every request in the queue.
     */
    public void cancelAllRequests() {
        // The filter returns true for every request, so requests under any tag are cancelled,
        // including those added through addRequestWithTag. Volley does not deliver responses for
        // cancelled requests, and calling this also builds the queue if it is absent.
        getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /**
     * Sends the same three keys as checkSmsCode. It differs in the provider method,
     * requestAuthInfo, and in the result type, AuthRequestModel.
     */
    public void verifySmsAuth(String mobile, String verifyCode, String smsType, ApiCallback<AuthRequestModel> apiResponseListener) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("mobile", mobile);
            jobj.put("verifyCode", verifyCode);
            jobj.put("smsType", smsType);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().requestAuthInfo(jobj, apiResponseListener);
    }

    public void resetPassword(String mobile, String verifyCode, String newPwd, int systemType,   ApiCallback<JSONObject> listener) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("mobile", mobile);
            jobj.put("verifyCode", verifyCode);
            jobj.put("newPwd", newPwd);
            // Concatenating the int with "" turns it into a string, so a systemType of 2 is sent
            // as "2". setPushEnable, by contrast, sends its int as a number.
            jobj.put("systemType", "" + systemType);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().fetchJsonStatus(jobj, listener);
    }

    /**
     * Sends mobile, verifyCode and smsType with no token to submitRequest. The reply arrives as a
     * raw JSONObject.
     */
    public void checkSmsCode(String mobile, String verifyCode, String smsType, ApiCallback<JSONObject> listener) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("mobile", mobile);
            jobj.put("verifyCode", verifyCode);
            jobj.put("smsType", smsType);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().submitRequest(jobj, listener);
    }


    /**
     * Token-only body sent to checkAppUpdate. The reply arrives as an UpdateInfo.
     */
    public void queryUpdateInfo(String user, ApiCallback<UpdateInfo> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().checkAppUpdate(jsonObject, callback);
    }

    /**
     * The callback is a raw ApiCallback. The password is sent exactly as passed, next to the
     * token.
     */
    public void changePassword(String password, String user, ApiCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().fetchJsonData(jsonObject, callback);
    }

    /**
     * Sends the token, the push client id under "registerId", and seven fields from info. info
     * must be non-null, because only JSONException is caught around its getters.
     */
    public void registerDevice(String user, DeviceInfoModel info, ApiCallback<JSONObject> callback) {
        JSONObject jobj = new JSONObject();
        try {
            // The client id is read from the push SDK's PushManager using the application context.
            // If it returns null, the "registerId" key is omitted from the body.
            String clientID = PushManager.getInstance().getClientid(IApplication.getApplication());
            jobj.put("access_token", user);
            jobj.put("registerId", clientID);
            jobj.put("manufacturer", info.getManufacturer());
            jobj.put("model", info.getModel());
            jobj.put("operator", info.getOperator());
            jobj.put("os", info.getOs());
            jobj.put("osVersion", info.getOsVersion());
            jobj.put("appType", info.getAppType());
            jobj.put("appVersion", info.getAppVersion());
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().fetchJsonConfig(jobj, callback);
    }

    /**
     * The token comes from the stored user. The reply arrives as text through queryTextResult.
     */
    public void queryUserToken(ApiCallback<String> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryTextResult(param, callback);
    }

    /**
     * The token is read before the try block, so a missing user throws before the body is built.
     * The reply is a list of BadgeInfoModel.
     */
    public void queryBadgeInfo(ApiCallback<ArrayList<BadgeInfoModel>> callback) {
        String user = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().listBadges(jsonObject, callback);
    }

    /**
     * Requests the card BIN data; the body only carries a placeholder entry.
     */
    public void queryUpCardBin(ApiCallback<UpCardBinModel> callback) {
        // No access token is sent, so this call does not read the stored user.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("torderel", " ");
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryUpCardBin(jsonObject, callback);
    }


    /**
     * oprNo is sent as "unionName", code as "regionCode" and name as "bankCode".
     */
    public void queryBankBranches(String user, String oprNo, String code, String name, ApiCallback<List<BankModel>> callback) {
        JSONObject paramsInfo = new JSONObject();
        try {
            paramsInfo.put("access_token", user);
            paramsInfo.put("unionName", oprNo);
            paramsInfo.put("regionCode", code);
            paramsInfo.put("bankCode", name);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().listBanks(paramsInfo, callback);
    }



    /**
     * Token-only body read from the stored user. The reply is a list of ServicesModel.
     */
    public void queryServices(ApiCallback<ArrayList<ServicesModel>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().listServices(jsonObject, callback);
    }

    /**
     * Token-only body. The reply arrives as a MessageModel.
     */
    public void queryMessage(String user, ApiCallback<MessageModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryMessage(jsonObject, callback);
    }

    /**
     * Ten arguments map by position. keyword goes to merchantInfo, searchId to pageNum, operCode
     * to pageSize, payType to timeType, operator to operatorId, productTypeId to user, dateType to
     * productTypeId, cardType to isSilence and statusCode to activityId.
     */
    public void searchMerchants(String user, String keyword, String searchId, String operCode, String payType, String operator, String productTypeId, String dateType, String cardType, String statusCode, ApiCallback<MerchantSearchModel> callback) {


        JSONObject paramsInfo = new JSONObject();
        try {
            paramsInfo.put("access_token", user);
            paramsInfo.put("merchantInfo", keyword);
            paramsInfo.put("pageNum", searchId);
            paramsInfo.put("pageSize", operCode);
            paramsInfo.put("timeType", payType);
            paramsInfo.put("operatorId", operator);
            paramsInfo.put("user", productTypeId);
            paramsInfo.put("productTypeId", dateType);
            paramsInfo.put("isSilence", cardType);
            paramsInfo.put("activityId", statusCode);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().searchMerchants(paramsInfo, callback);
    }

    /**
     * @param user          用户信息
     * @param productTypeId 业务ID
     * @param callback      监听
     */
    public void queryMerStatistics(String user, String productTypeId, ApiCallback<MerStatisticsModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
            jsonObject.put("productTypeId", productTypeId);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryMerStatistics(jsonObject, callback);
    }

    /**
     * @param user          用户信息
     * @param productTypeId 业务ID
     * @param callback      监听器
     */
    public void queryMerStatistics2(String user, String productTypeId, ApiCallback<MerStatisticsModel2> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
            jsonObject.put("productTypeId", productTypeId);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().queryMerStatistics2(jsonObject, callback);
    }

    /**
     * Token-only body sent to loadMerchantTypes. The reply is a list of HqkMerchantTypeModel.
     */
    public void queryHqkMerchantTypeList(String user, ApiCallback<List<HqkMerchantTypeModel>> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", user);
        } catch (JSONException e) {
            LogUtil2.d(e);
        }
        PlatformApiProvider.get().loadMerchantTypes(jsonObject, callback);
    }

    /**
     * 查询业务模版列表
     */
    public void queryModuleList(Map<String, String> map, ApiCallback<DynamicMoudleAllModel> ApiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            // lastTimeMap is attached only when the map is non-null and non-empty. For example,
            // {"news": "t1"} is sent as "lastTimeMap": {"news": "t1"}, while null or an empty map
            // sends only the token.
            if (map != null && !map.isEmpty()) {
                JSONObject lastTimeMap = new JSONObject();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // An entry whose value is null is left out of lastTimeMap, because put with
                    // null removes the key.
                    lastTimeMap.put(entry.getKey(), entry.getValue());
                }
                jsonObject.put("lastTimeMap", lastTimeMap);
            }
        } catch (JSONException e) {
            Log.e("MarketContext", "getModuleList: ", e);
        }
        PlatformApiProvider.get().listDynamicModules(jsonObject, ApiCallback);
    }

    /**
     * 查询业务类别消息列表
     */
    public void getDynamicMsgList(String moduleType, String lastTime, int pageIndex, int pageSize, ApiCallback<DynamicMsgListModel> ApiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            jsonObject.put("moduleType", moduleType);
            // pageIndex and pageSize go out as JSON numbers, not strings.
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            // lastTime is added only when it is non-empty. Both null and "" leave the key out.
            if (!TextUtils.isEmpty(lastTime)) {
                jsonObject.put("lastTime", lastTime);
            }
        } catch (JSONException e) {
            Log.e("MarketContext", "getMsgListByModule: ", e);
        }
        PlatformApiProvider.get().listDynamicMessages(jsonObject, ApiCallback);
    }

    /**
     * The user argument is sent as "moduleType". The token always comes from the stored user, not
     * from this argument.
     */
    public void queryMsgTypeList(String user, ApiCallback<ArrayList<DynamicMsgTypeModel>> ApiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            jsonObject.put("moduleType", user);
        } catch (JSONException e) {
            Log.e("MarketContext", "getMsgTypeList: ", e);
        }
        PlatformApiProvider.get().listDynamicMsgTypes(jsonObject, ApiCallback);
    }


}
