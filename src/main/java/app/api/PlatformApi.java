/*
 * Declares the platform's remote operations as one contract, each taking request parameters as a
 * JSONObject and handing its outcome to a callback instead of returning it. The callback's type
 * argument fixes the form the result arrives in: a raw JSONObject, a String, a model object, or a
 * list of models. The two file-sending methods also take a URL path and a File and report through
 * a ProgressCallback. Callers get an implementation through PlatformApiProvider.
 */
package app.api;

import callback.ApiCallback;
import callback.ProgressCallback;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface PlatformApi {

    /**
     * One of six methods whose callback receives an undecoded JSONObject, so the caller must read
     * the fields out of it itself.
     */
    void fetchJsonData(JSONObject params, ApiCallback<JSONObject> callback);

    void checkAppUpdate(JSONObject params, ApiCallback<UpdateInfo> callback);

    void queryUpCardBin(JSONObject params, ApiCallback<UpCardBinModel> callback);

    /**
     * The callback is typed to ArrayList rather than List, so any implementation must deliver that
     * concrete class.
     */
    void listDynamicMsgTypes(JSONObject params, ApiCallback<ArrayList<DynamicMsgTypeModel>> callback);

    void queryTerminalRecords(JSONObject params, ApiCallback<TerminalRecordResponseModel> callback);

    /**
     * Unlike the JSON-only calls, this takes a urlPath and a File besides params, and reports
     * through a ProgressCallback whose result type is String.
     */
    void uploadFile(JSONObject params, String urlPath, File file, ProgressCallback<String> callback);

    void submitRequest(JSONObject params, ApiCallback<JSONObject> callback);

    /**
     * listBanks and listBankModels share the BankModel element type but differ in List versus
     * ArrayList, so they cannot stand in for each other where an ArrayList is needed.
     */
    void listBanks(JSONObject params, ApiCallback<List<BankModel>> callback);

    /**
     * First of eight methods with exactly this signature, JSONObject in and String out; only the
     * method name tells them apart, so callers must pick by name.
     */
    void queryStatusText(JSONObject params, ApiCallback<String> callback);

    void queryMerchantFees(JSONObject params, ApiCallback<MerchantFeeListModel> callback);

    void queryTextResult(JSONObject params, ApiCallback<String> callback);

    void listDynamicMessages(JSONObject params, ApiCallback<DynamicMsgListModel> callback);

    void queryTextValue(JSONObject params, ApiCallback<String> callback);

    /**
     * One of four methods with the same signature delivering an AuthRequestModel; the compiler
     * cannot catch a call to the wrong one.
     */
    void requestAuthInfo(JSONObject params, ApiCallback<AuthRequestModel> callback);

    void queryMessage(JSONObject params, ApiCallback<MessageModel> callback);

    /**
     * Delivers MerStatisticsModel2, a different type from the one queryMerStatistics delivers, so
     * the two results are not assignable to each other.
     */
    void queryMerStatistics2(JSONObject params, ApiCallback<MerStatisticsModel2> callback);

    void submitAuthRequest(JSONObject params, ApiCallback<AuthRequestModel> callback);

    void checkBankInfoUpdated(JSONObject params, ApiCallback<BankInfoIsUpdatedModel> callback);

    void queryRealNameAuth(JSONObject params, ApiCallback<RealNameAuthModel> callback);

    void fetchJsonInfo(JSONObject params, ApiCallback<JSONObject> callback);

    void listBankModels(JSONObject params, ApiCallback<ArrayList<BankModel>> callback);

    void queryHistory(JSONObject params, ApiCallback<HistoryModel> callback);

    void fetchJsonStatus(JSONObject params, ApiCallback<JSONObject> callback);

    void searchTransactions(JSONObject params, ApiCallback<TransactionSearchModel> callback);

    void listServices(JSONObject params, ApiCallback<ArrayList<ServicesModel>> callback);

    void fetchJsonConfig(JSONObject params, ApiCallback<JSONObject> callback);

    void fetchJsonPayload(JSONObject params, ApiCallback<JSONObject> callback);

    void searchTerminals(JSONObject params, ApiCallback<TerminalSearchModel> callback);

    void verifyAuthRequest(JSONObject params, ApiCallback<AuthRequestModel> callback);

    /**
     * One of four methods with identical signatures delivering a List of HqkMerchantTypeModel;
     * choosing among them rests on the name alone.
     */
    void listMerchantTypes(JSONObject params, ApiCallback<List<HqkMerchantTypeModel>> callback);

    void loadMerchantTypes(JSONObject params, ApiCallback<List<HqkMerchantTypeModel>> callback);

    void queryTerminalBranch(JSONObject params, ApiCallback<TerminalBranchResponseModel> callback);

    void queryHomeTrans(JSONObject params, ApiCallback<HomeTransModel> callback);

    void queryTransStatistics(JSONObject params, ApiCallback<TranStatisticsModel2> callback);

    void queryUser(JSONObject params, ApiCallback<UserModel> callback);

    void fetchStringResult(JSONObject params, ApiCallback<String> callback);

    void listDynamicModules(JSONObject params, ApiCallback<DynamicMoudleAllModel> callback);

    void checkAuthStatus(JSONObject params, ApiCallback<AuthRequestModel> callback);

    void fetchMerchantTypes(JSONObject params, ApiCallback<List<HqkMerchantTypeModel>> callback);

    void fetchStringField(JSONObject params, ApiCallback<String> callback);

    /**
     * Delivers TerminalDetail2ResponseModel, which is distinct from the type queryTerminalDetail
     * delivers.
     */
    void queryTerminalDetail2(JSONObject params, ApiCallback<TerminalDetail2ResponseModel> callback);

    void fetchStringValue(JSONObject params, ApiCallback<String> callback);

    void queryTerminalBase(JSONObject params, ApiCallback<TerminalBaseResponseModel> callback);

    /**
     * Same signature as uploadFile; whatever differs between the two is left to the
     * implementation.
     */
    void uploadImage(JSONObject params, String urlPath, File file, ProgressCallback<String> callback);

    void queryMerchantTypes(JSONObject params, ApiCallback<List<HqkMerchantTypeModel>> callback);

    void queryMerStatistics(JSONObject params, ApiCallback<MerStatisticsModel> callback);

    /**
     * The callback is a raw ApiCallback, so its result type is unchecked and any cast the caller
     * makes is not verified at compile time.
     */
    void submitAction(JSONObject params, ApiCallback callback);

    void queryTerminalDetail(JSONObject params, ApiCallback<TerminalDetailResponseModel> callback);

    /**
     * The raw Map gives no key or value types; readers must cast entries and may meet a
     * ClassCastException if the cast is wrong.
     */
    void queryMap(JSONObject params, ApiCallback<Map> callback);

    void fetchTextField(JSONObject params, ApiCallback<String> callback);

    void searchMerchants(JSONObject params, ApiCallback<MerchantSearchModel> callback);

    void listBadges(JSONObject params, ApiCallback<ArrayList<BadgeInfoModel>> callback);

    void queryOprInfoState(JSONObject params, ApiCallback<OprInfoStateModel> callback);

    void queryDetailArea(JSONObject params, ApiCallback<DetailAreaModel> callback);

    void fetchStringMessage(JSONObject params, ApiCallback<String> callback);
}
