/*
 * Sends the app's server calls through one shared instance. Each public method builds a request
 * for a fixed path under ApiConfig.BASE_URL. It pairs a response listener, which turns the reply
 * into the type its ApiCallback expects, with an error listener that reports to the same callback,
 * then hands the request to addRequest from ApiRequestBase. Four request classes are used:
 * DeviceJsonRequest, SignedJsonRequest, SdkSignedJsonRequest, and MultipartUploadRequest for the
 * two image uploads, which first pass the file through compressImage. The class holds no field
 * besides the singleton, so its methods need no call order.
 */
package app.api;

import android.util.Log;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.BadgeInfoModel;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.DynamicMoudleAllModel;
import com.torderel.platform.model.DynamicMsgListModel;
import com.torderel.platform.model.DynamicMsgTypeModel;
import com.torderel.platform.model.HqkMerchantTypeModel;
import com.torderel.platform.model.MerchantFeeListModel;
import com.torderel.platform.model.MessageModel;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.RealNameAuthModel;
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

import callback.ApiCallback;
import callback.ProgressCallback;
import app.market.ApiConfig;
import app.request.DeviceJsonRequest;
import app.request.MultipartUploadRequest;
import app.request.SdkSignedJsonRequest;
import app.request.SignedJsonRequest;
import app.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each public method overrides a declaration inherited through ApiRequestBase and returns void. It
 * only queues a request, so any result or failure arrives later through the callback, never as a
 * return value.
 */
public class ServerApi extends ApiRequestBase {

    /**
     * Stays null until the first getInstance call and then refers to the one object every caller
     * shares.
     */
    private static ServerApi instance;

    /**
     * Private, so getInstance is the only way to obtain an object of this class.
     */
    private ServerApi() {
    }

    public static ServerApi getInstance() {
        // The first call creates the instance; every later call returns that same object, so all
        // requests share one ApiRequestBase.
        if (instance == null){
            instance = new ServerApi();
        }
        return instance;
    }

    /**
     * Sends param to opr_modify/v1/check_verify_code as a DeviceJsonRequest and reports a
     * JSONObject. requestAuthInfo targets the same path but signs it with SignedJsonRequest and
     * parses the reply into an AuthRequestModel instead.
     */
    @Override
    public void submitRequest(JSONObject param, ApiCallback<JSONObject> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"opr_modify/v1/check_verify_code",
                new JsonObjectPassThroughListener(callback), new DefaultErrorListener(callback));
        // Nothing is sent here; addRequest queues the request and the method returns at once,
        // before any reply exists.
        addRequest(request);
    }

    /**
     * Same path as submitRequest, but sent as a SignedJsonRequest and read through
     * AuthRequestThirdResponseListener. Pick this one when the caller needs an AuthRequestModel
     * rather than the bare JSONObject.
     */
    @Override
    public void requestAuthInfo(JSONObject param, ApiCallback<AuthRequestModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"opr_modify/v1/check_verify_code",
                new AuthRequestThirdResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to opr_modify/v1/modify_mobile. The callback is a raw ApiCallback, so the
     * compiler does not check the type of the value JsonObjectFifthListener delivers to it.
     */
    @Override
    public void submitAction(JSONObject param, ApiCallback callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"opr_modify/v1/modify_mobile",
                new JsonObjectFifthListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to register/v1/threeElementValidate, signed. AuthRequestModel is also produced
     * by requestAuthInfo, verifyAuthRequest and checkAuthStatus, each through its own listener
     * class, so a change to that model touches four listeners.
     */
    @Override
    public void submitAuthRequest(JSONObject param, ApiCallback<AuthRequestModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"register/v1/threeElementValidate",
                new AuthRequestSecondResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param, signed, to register/v1/isRealName and reads the reply through
     * AuthRequestResponseListener into an AuthRequestModel.
     */
    @Override
    public void verifyAuthRequest(JSONObject param, ApiCallback<AuthRequestModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"register/v1/isRealName",
                new AuthRequestResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param, signed, to register/v1/bankInfoIsUpdated and reports a BankInfoIsUpdatedModel.
     */
    @Override
    public void checkBankInfoUpdated(JSONObject param, ApiCallback<BankInfoIsUpdatedModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"register/v1/bankInfoIsUpdated",
                new BankInfoIsUpdatedResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to operator/v1/login as an SdkSignedJsonRequest and reports a UserModel.
     * fetchJsonStatus is the only other method that uses this request class.
     */
    @Override
    public void queryUser(JSONObject param, ApiCallback<UserModel> callback) {
        SdkSignedJsonRequest request = new SdkSignedJsonRequest(1, param, ApiConfig.BASE_URL+"operator/v1/login",
                new UserResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to other/v1/findMessageHomePage and reports a MessageModel.
     */
    @Override
    public void queryMessage(JSONObject param, ApiCallback<MessageModel> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"other/v1/findMessageHomePage",
                new MessageResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param, signed, to merchant/v1/branch and reports a HomeTransModel.
     */
    @Override
    public void queryHomeTrans(JSONObject param, ApiCallback<HomeTransModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"merchant/v1/branch",
                new HomeTransResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to register/v1/supplementAgentScope. The reply is handed over as a String by
     * RawStringResponseListener, the same listener used by queryTextResult, queryStatusText,
     * fetchTextField and fetchStringResult.
     */
    @Override
    public void queryTextValue(JSONObject param, ApiCallback<String> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"register/v1/supplementAgentScope",
                new RawStringResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to other/v1/getAdvertListByOne; the callback gets the reply as a String.
     */
    @Override
    public void queryTextResult(JSONObject param, ApiCallback<String> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"other/v1/getAdvertListByOne",
                new RawStringResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to register/v2/supplementBankInfo, a v2 path unlike most here; the callback gets
     * a String.
     */
    @Override
    public void queryStatusText(JSONObject param, ApiCallback<String> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"register/v2/supplementBankInfo",
                new RawStringResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to mcht/v1/selectServiceRate and reports a MerchantFeeListModel.
     */
    @Override
    public void queryMerchantFees(JSONObject param, ApiCallback<MerchantFeeListModel> callback) {
        DeviceJsonRequest entityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"mcht/v1/selectServiceRate",
                new MerchantFeeListResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(entityRequest);
    }

    /**
     * Sends param to branch/v1/activity/activityList. The reply is read by
     * ActivityListResponseListener into a List of HqkMerchantTypeModel, the same result type as
     * listMerchantTypes, loadMerchantTypes and fetchMerchantTypes.
     */
    @Override
    public void queryMerchantTypes(JSONObject param, ApiCallback<List<HqkMerchantTypeModel>> callback) {
        DeviceJsonRequest mEntityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"branch/v1/activity/activityList",
                new ActivityListResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(mEntityRequest);
    }

    /**
     * Sends param to sdk/v1/getSystemId and reports a raw Map. BaseModelResponseListener also
     * serves listDynamicMessages and listDynamicModules, so that one listener class delivers three
     * different result types.
     */
    @Override
    public void queryMap(JSONObject param, ApiCallback<Map> callback) {
        DeviceJsonRequest mEntityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"sdk/v1/getSystemId",
                new BaseModelResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(mEntityRequest);
    }

    /**
     * Sends param to home/v2/oprInfoState and reports an OprInfoStateModel.
     */
    @Override
    public void queryOprInfoState(JSONObject param, ApiCallback<OprInfoStateModel> callback) {
        DeviceJsonRequest mEntityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"home/v2/oprInfoState",
                new OprInfoStateResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(mEntityRequest);
    }

    /**
     * Sends param to term/new/v1/selectApplication. It shares HqkMerchantTypeListResponseListener
     * with loadMerchantTypes, so both paths must answer in the shape that listener reads.
     */
    @Override
    public void listMerchantTypes(JSONObject param, ApiCallback<List<HqkMerchantTypeModel>> callback) {
        DeviceJsonRequest mEntityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"term/new/v1/selectApplication",
                new HqkMerchantTypeListResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(mEntityRequest);
    }

    /**
     * Same listener and result type as listMerchantTypes, but the request goes to
     * term/new/v1/activeStatus.
     */
    @Override
    public void loadMerchantTypes(JSONObject param, ApiCallback<List<HqkMerchantTypeModel>> callback) {
        DeviceJsonRequest mEntityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"term/new/v1/activeStatus",
                new HqkMerchantTypeListResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(mEntityRequest);
    }

    /**
     * Sends param to merchant/v1/active. It returns the same list type as the two methods above,
     * but through HqkMerchantTypeTokenListener instead of HqkMerchantTypeListResponseListener.
     */
    @Override
    public void fetchMerchantTypes(JSONObject param, ApiCallback<List<HqkMerchantTypeModel>> callback) {
        DeviceJsonRequest mEntityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"merchant/v1/active",
                new HqkMerchantTypeTokenListener(callback), new DefaultErrorListener(callback));
        addRequest(mEntityRequest);
    }

    /**
     * Sends param to home/v1/services and reports an ArrayList of ServicesModel.
     */
    @Override
    public void listServices(JSONObject param, ApiCallback<ArrayList<ServicesModel>> callback) {
        DeviceJsonRequest mEntityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"home/v1/services",
                new ServicesListResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(mEntityRequest);
    }

    /**
     * Sends param to home/v1/badgeInfo and reports an ArrayList of BadgeInfoModel.
     */
    @Override
    public void listBadges(JSONObject param, ApiCallback<ArrayList<BadgeInfoModel>> callback) {
        DeviceJsonRequest mEntityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"home/v1/badgeInfo",
                new BadgeInfoListResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(mEntityRequest);
    }

    /**
     * Sends param to opr_modify/v1/change_password as an SdkSignedJsonRequest and reports a
     * JSONObject through JsonObjectResponseListener.
     */
    @Override
    public void fetchJsonStatus(JSONObject param, ApiCallback<JSONObject> callback) {
        SdkSignedJsonRequest request = new SdkSignedJsonRequest(1, param, ApiConfig.BASE_URL+"opr_modify/v1/change_password",
                new JsonObjectResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to sms/v1/send. fetchStringField and checkAuthStatus target the same path with
     * other listeners, so the method a caller picks decides only how the reply is read and, for
     * checkAuthStatus, that the request is signed.
     */
    @Override
    public void fetchJsonInfo(JSONObject param, ApiCallback<JSONObject> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"sms/v1/send",
                new JsonObjectFourthListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to operator/v1/realNameAuthInfo and reports a RealNameAuthModel.
     */
    @Override
    public void queryRealNameAuth(JSONObject param, ApiCallback<RealNameAuthModel> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"operator/v1/realNameAuthInfo",
                new RealNameAuthResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Second of the three sms/v1/send methods. It sends a DeviceJsonRequest and gives the callback
     * a String through RawResponseSimpleListener.
     */
    @Override
    public void fetchStringField(JSONObject param, ApiCallback<String> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"sms/v1/send",
                new RawResponseSimpleListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to opr_modify/v1/check_login_password. Like submitAction, it takes a raw
     * ApiCallback, so the type JsonObjectSixthListener delivers is unchecked.
     */
    @Override
    public void fetchJsonData(JSONObject param, ApiCallback callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"opr_modify/v1/check_login_password",
                new JsonObjectSixthListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Uploads to img/v1/upload/uploadFile. compressImage runs here on the calling thread, before
     * the request is built, so any scaling cost is paid by the caller. The possibly scaled file
     * and the original filePath are both passed on. The tag upload_image is shared with
     * uploadImage, so the tag alone cannot tell the two uploads apart.
     */
    @Override
    public void uploadFile(JSONObject param, String filePath, File file, ProgressCallback<String> callback) {
        addRequestWithTag(new MultipartUploadRequest(1, ApiConfig.BASE_URL+"img/v1/upload/uploadFile", param,
                        new ImageUploadListener(callback), new DefaultErrorListener(callback),
                        compressImage(file, 200000, 640, 360), filePath), "upload_image");
    }

    /**
     * Sends param to msg/v1/pushEnable; the callback gets a String through
     * RawStringResponseListener.
     */
    @Override
    public void fetchTextField(JSONObject param, ApiCallback<String> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"msg/v1/pushEnable",
                new RawStringResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to bank/v1/cardBin and reports an UpCardBinModel.
     */
    @Override
    public void queryUpCardBin(JSONObject param, ApiCallback<UpCardBinModel> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"bank/v1/cardBin",
                new UpCardBinResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to operator/v1/enter_mobile_devices and reports a JSONObject. Each of the seven
     * JSONObject-style listeners in this class is used by exactly one method, so changing one
     * affects only its own call.
     */
    @Override
    public void fetchJsonConfig(JSONObject param, ApiCallback<JSONObject> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"operator/v1/enter_mobile_devices",
                new JsonObjectThirdListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param, signed, to merchant/v1/selectByName and reports a HistoryModel.
     */
    @Override
    public void queryHistory(JSONObject param, ApiCallback<HistoryModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"merchant/v1/selectByName",
                new HistoryResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to opr_modify/v1/send_changepwd_sms and reports a JSONObject through
     * JsonObjectSecondListener.
     */
    @Override
    public void fetchJsonPayload(JSONObject param, ApiCallback<JSONObject> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"opr_modify/v1/send_changepwd_sms",
                new JsonObjectSecondListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Same flow as uploadFile, with the same compression limits and tag, but it posts to
     * img/v1/upload/oprHeadImage.
     */
    @Override
    public void uploadImage(JSONObject param, String filePath, File file, ProgressCallback<String> callback) {
        addRequestWithTag(new MultipartUploadRequest(1, ApiConfig.BASE_URL+"img/v1/upload/oprHeadImage", param,
                        new ImageUploadListener(callback), new DefaultErrorListener(callback),
                        compressImage(file, 200000, 640, 360), filePath),
                "upload_image");
    }

    /**
     * Sends param, signed, to merchant/v1/statistics and reports a MerStatisticsModel.
     */
    @Override
    public void queryMerStatistics(JSONObject param, ApiCallback<MerStatisticsModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"merchant/v1/statistics",
                new MerStatisticsResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param, signed, to merchant/v1/statistics/echarts and reports a MerStatisticsModel2.
     */
    @Override
    public void queryMerStatistics2(JSONObject param, ApiCallback<MerStatisticsModel2> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"merchant/v1/statistics/echarts",
                new MerStatistics2ResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to msg/v1/page and reports a DynamicMsgListModel through
     * BaseModelResponseListener.
     */
    @Override
    public void listDynamicMessages(JSONObject param, ApiCallback<DynamicMsgListModel> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"msg/v1/page",
                new BaseModelResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to msg/v1/msgTypeList and reports an ArrayList of DynamicMsgTypeModel.
     */
    @Override
    public void listDynamicMsgTypes(JSONObject param, ApiCallback<ArrayList<DynamicMsgTypeModel>> callback) {
        DeviceJsonRequest mEntityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"msg/v1/msgTypeList",
                new DynamicMsgTypeListResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(mEntityRequest);
    }

    /**
     * Sends param to msg/v1/moduleList and reports a DynamicMoudleAllModel through
     * BaseModelResponseListener.
     */
    @Override
    public void listDynamicModules(JSONObject param, ApiCallback<DynamicMoudleAllModel> callback) {
        DeviceJsonRequest mEntityRequest = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"msg/v1/moduleList",
                new BaseModelResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(mEntityRequest);
    }

    /**
     * Sends param, signed, to trade/v1/select and reports a TransactionSearchModel.
     */
    @Override
    public void searchTransactions(JSONObject param, ApiCallback<TransactionSearchModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"trade/v1/select",
                new TransactionSearchResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param, signed, to merchant/v1/select and reports a MerchantSearchModel.
     */
    @Override
    public void searchMerchants(JSONObject param, ApiCallback<MerchantSearchModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"merchant/v1/select",
                new MerchantSearchResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param, signed, to term/new/v1/select and reports a TerminalSearchModel.
     */
    @Override
    public void searchTerminals(JSONObject param, ApiCallback<TerminalSearchModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"term/new/v1/select",
                new TerminalSearchResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param, signed, to trade/v1/statistics/echarts and reports a TranStatisticsModel2.
     */
    @Override
    public void queryTransStatistics(JSONObject param, ApiCallback<TranStatisticsModel2> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"trade/v1/statistics/echarts",
                new TranStatistics2ResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to term/new/v1/allocate and reports a TerminalBaseResponseModel.
     */
    @Override
    public void queryTerminalBase(JSONObject param, ApiCallback<TerminalBaseResponseModel> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"term/new/v1/allocate",
                new TerminalBaseResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to term/new/v1/allocateRecordDetail and reports a TerminalDetailResponseModel.
     */
    @Override
    public void queryTerminalDetail(JSONObject param, ApiCallback<TerminalDetailResponseModel> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"term/new/v1/allocateRecordDetail",
                new TerminalDetailResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param, signed, to term/new/v1/unbindMachine. It is the only method using
     * StringResponseListener rather than RawStringResponseListener, so its String may be read
     * differently from the other String results.
     */
    @Override
    public void fetchStringMessage(JSONObject param, ApiCallback<String> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"term/new/v1/unbindMachine",
                new StringResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to other/v1/translate_lat_lon and reports a DetailAreaModel.
     */
    @Override
    public void queryDetailArea(JSONObject param, ApiCallback<DetailAreaModel> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"other/v1/translate_lat_lon",
                new DetailAreaResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to term/new/v1/allocateRecord and reports a TerminalRecordResponseModel.
     */
    @Override
    public void queryTerminalRecords(JSONObject param, ApiCallback<TerminalRecordResponseModel> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"term/new/v1/allocateRecord",
                new TerminalRecordResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to term/new/v1/branchs and reports a TerminalBranchResponseModel.
     */
    @Override
    public void queryTerminalBranch(JSONObject param, ApiCallback<TerminalBranchResponseModel> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"term/new/v1/branchs",
                new TerminalBranchResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Unlike queryTerminalDetail, this sends a SignedJsonRequest to term/new/v1/terminalInfoDetail
     * and reports a TerminalDetail2ResponseModel.
     */
    @Override
    public void queryTerminalDetail2(JSONObject param, ApiCallback<TerminalDetail2ResponseModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"term/new/v1/terminalInfoDetail",
                new TerminalDetail2ResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to bank/v1/bankList and reports an ArrayList through BankArrayResponseListener.
     * listBanks returns the same model as a List through another listener and path.
     */
    @Override
    public void listBankModels(JSONObject param, ApiCallback<ArrayList<BankModel>> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"bank/v1/bankList",
                new BankArrayResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to bank/v1/branchBankList and reports a List of BankModel through
     * BankListResponseListener.
     */
    @Override
    public void listBanks(JSONObject param, ApiCallback<List<BankModel>> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"bank/v1/branchBankList",
                new BankListResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Third of the sms/v1/send methods and the only signed one. It parses the reply into an
     * AuthRequestModel through AuthRequestFourthResponseListener.
     */
    @Override
    public void checkAuthStatus(JSONObject param, ApiCallback<AuthRequestModel> callback) {
        SignedJsonRequest request = new SignedJsonRequest(1, param, ApiConfig.BASE_URL+"sms/v1/send",
                new AuthRequestFourthResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to mcht/v1/modifyMchtRate; the callback gets a String through
     * RawStringResponseListener.
     */
    @Override
    public void fetchStringResult(JSONObject param, ApiCallback<String> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"mcht/v1/modifyMchtRate",
                new RawStringResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to operator/v1/logout. It is the only method whose errors go to
     * StringErrorListener instead of DefaultErrorListener, and its success goes through
     * RawResponseListener.
     */
    @Override
    public void fetchStringValue(JSONObject param, ApiCallback<String> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"operator/v1/logout",
                new RawResponseListener(callback), new StringErrorListener(callback));
        addRequest(request);
    }

    /**
     * Sends param to other/v1/checkGrayRelease and reports an UpdateInfo.
     */
    @Override
    public void checkAppUpdate(JSONObject param, ApiCallback<UpdateInfo> callback) {
        DeviceJsonRequest request = new DeviceJsonRequest(1, param, ApiConfig.BASE_URL+"other/v1/checkGrayRelease",
                new UpdateInfoResponseListener(callback), new DefaultErrorListener(callback));
        addRequest(request);
    }

    // Scales the image down when the file is larger than limitSize bytes; on error the original file is kept.
    private File compressImage(File file, int limitSize, int width, int height) {
        // Covers opening, sizing, scaling and closing. An exception at any of these steps skips
        // the reassignment below, so the file passed in is returned.
        try {
            // The stream is opened only to read its size through available(). On a freshly opened
            // local file this is the bytes left to read, which is the file's length.
            FileInputStream fis = new FileInputStream(file);
            File result;
            try {
                // The test is strict. For example, a 350000-byte file exceeds 200000 and goes to
                // scaleImage with 640 and 360, while a file of exactly 200000 or 150000 bytes
                // keeps the same File object. The application context comes from IApplication, so
                // callers need not pass a Context.
                result = fis.available() > limitSize
                        ? StringUtils.scaleImage(IApplication.getApplication().getApplicationContext(), file.getPath(), file.getName(),
                        width, height) : file;
            } finally {
                // Runs whether or not scaleImage throws, so the stream is not left open.
                // scaleImage receives a path and name, not this stream.
                fis.close();
            }
            // Reached only when the size check, any scaling and close all succeed. If close
            // throws, the scaled result is dropped and the original file is returned.
            file = result;
        } catch (Exception e) {
            // The failure is logged and goes no further, so the upload goes ahead with the
            // uncompressed file instead of reporting an error to the callback.
            Log.e("Exception", "error", e);
        }
        return file;
    }
}
