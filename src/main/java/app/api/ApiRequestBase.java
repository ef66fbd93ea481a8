/*
 * Turns raw server responses into callback calls for an app's network layer. Subclasses hand
 * Volley requests to the shared MarketApi queue through addRequest or addRequestWithTag, and pair
 * each request with one of these inner listeners. Each listener parses a JSON envelope that holds
 * returnCode, result, errorNo and errorInfo. When returnCode is 0 it converts the result into the
 * type its callback expects and calls onSuccess; any other returnCode, or a body that is not a
 * JSON object, goes to handleErrorResponse. handleErrorResponse chooses between the token-expiry
 * path, a server failure with its own codes, and a generic format error. The inner classes are not
 * static, so they can reach the outer handleErrorResponse and sanitizeAreaModel; Volley transport
 * failures go to the separate error listeners instead.
 */
package app.api;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.BadgeInfoModel;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.DetailAreaModel;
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
import com.torderel.platform.network.model.BaseModel;
import com.imipay.hqk.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiCallback;
import callback.JsonCallback;
import callback.ProgressCallback;
import app.log.LogUtil2;
import app.market.MarketApi;
import app.upload.BaseUploadCallback;
import app.util.JsonUtils;
import app.util.StringUtils;

/**
 * Volley网络请求基类
 */
public abstract class ApiRequestBase implements PlatformApi {

    /**
     * 添加request
     *
     * @param request 网络请求
     */
    protected void addRequest(Request<?> request) {
        // The request goes into the queue owned by the MarketApi singleton, not a queue held here.
        // That is the same singleton whose cancelAllRequests is called when handleErrorResponse
        // detects token expiry.
        MarketApi.getInstance().addRequest(request);
    }

    /**
     * Works like addRequest, but also passes the tag to MarketApi unchanged along with the
     * request.
     */
    protected void addRequestWithTag(Request<?> request, String tag) {
        MarketApi.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * Reports a failed envelope to the callback through at most one path, and does nothing if the
     * callback is null. Callers pass null as the response when the body could not be parsed,
     * because no envelope exists then. Examples: {"returnCode":1,"errorNo":"1006"} with a
     * JsonCallback cancels all requests, then calls onTokenExpired and onRelogin.
     * {"returnCode":3,"errorNo":"E2","errorInfo":"x"} calls onFailure("E2","x").
     * {"returnCode":3,"errorNo":"E2"} has no errorInfo, so it becomes onFailure("8006", the
     * format-error text).
     */
    private void handleErrorResponse(JSONObject response, ApiCallback<?> callback) {
        if (callback != null) {
            // -88 is the fallback used when returnCode is absent or unreadable. The check further
            // down treats it as a malformed envelope rather than a server error.
            int returnCode = JsonUtils.optInt(response, "returnCode", -88);
            String errorNo = JsonUtils.optStringOrDefault(response, "errorNo", "");
            // Only a JsonCallback gets the token-expiry handling. Any other callback type with the
            // same codes falls through to the generic branch. There, returnCode 1 with errorNo
            // "1006" and a non-empty errorInfo becomes onFailure("1006", info).
            if (returnCode == 1 && "1006".equals(errorNo) && callback instanceof JsonCallback) {
                // All queued requests are cancelled before the callbacks run, so the relogin
                // handlers start after that cancellation has been issued.
                MarketApi.getInstance().cancelAllRequests();
                JsonCallback jsonCallback = (JsonCallback) callback;
                jsonCallback.onTokenExpired();
                jsonCallback.onRelogin();
            } else {
                String errorInfo = JsonUtils.optStringOrDefault(response, "errorInfo", "");
                // A returnCode of 0 reaches this point when a success envelope lacks data its
                // listener needs; see RealNameAuthResponseListener. In that case errorNo and
                // errorInfo are forwarded as they are, even when empty, e.g. {"returnCode":0}
                // gives onFailure("",""). Any other real code is forwarded only when both errorNo
                // and errorInfo are non-empty strings.
                if (returnCode != -88 && (returnCode == 0 || (!TextUtils.isEmpty(errorInfo) && !TextUtils.isEmpty(errorNo)))) {
                    callback.onFailure(errorNo, errorInfo);
                } else {
                    // The generic failure uses code "8006" and the http_response_data_format_error
                    // string resource. The text is read through the application context, so no
                    // Activity has to be alive.
                    callback.onFailure("8006", IApplication.getApplication().getApplicationContext().getString(R.string.http_response_data_format_error));
                }
            }
        }
    }

    /**
     * Hands the HTTP body to onSuccess exactly as received. There is no JSON parsing and no
     * returnCode check, so an envelope that reports a server error still arrives as a success
     * string.
     */
    class RawResponseSimpleListener implements Response.Listener<String> {

        private ApiCallback callback;

        public RawResponseSimpleListener(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String string) {
            callback.onSuccess(string);
        }
    }

    /**
     * Parses the body as a JSON object. On returnCode 0 it passes the whole envelope to onSuccess,
     * not just its result, so the caller reads "result" itself. The callback is raw-typed, so any
     * ApiCallback can be supplied.
     */
    class JsonObjectFifthListener implements Response.Listener<String> {
        private ApiCallback callback;

        public JsonObjectFifthListener(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                // The JSONObject constructor throws JSONException when the body is empty, an
                // array, or not JSON at all. That lands in the catch below.
                JSONObject response = new JSONObject(responseString);

                // org.json optInt also converts numeric strings, so "returnCode":"0" counts as
                // success. A missing code becomes -88 and takes the error path.
                int returnCode = response.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(response, callback);
                } else {
                    callback.onSuccess(response);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                // No envelope exists here, so null is passed and handleErrorResponse cannot read
                // server error codes.
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Behaves the same as JsonObjectFifthListener. A non-zero or missing returnCode goes to
     * handleErrorResponse, and returnCode 0 passes the full envelope to onSuccess.
     */
    class JsonObjectSixthListener implements Response.Listener<String> {
        private ApiCallback callback;

        public JsonObjectSixthListener(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject response = new JSONObject(responseString);

                int returnCode = response.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(response, callback);
                } else {
                    callback.onSuccess(response);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Turns the "result" object into a DetailAreaModel with Gson, then replaces literal "null"
     * text in its fields through sanitizeAreaModel.
     */
    class DetailAreaResponseListener implements Response.Listener<String> {
        private ApiCallback<DetailAreaModel> callback;

        public DetailAreaResponseListener(ApiCallback<DetailAreaModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String response) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    // JsonUtils does the lookup here, while most listeners call optJSONObject on
                    // the JSONObject directly.
                    JSONObject resultObject = JsonUtils.optJSONObject(jsonObject, "result");

                    // org.json returns null from names() for an empty object. So both a missing
                    // result and "result":{} give onSuccess(null), not a model whose fields are
                    // all null.
                    if (resultObject == null || resultObject.names() == null) {
                        callback.onSuccess(null);
                    } else {
                        Gson gson = new Gson();

                        // The org.json object is written back to text because Gson parses from a
                        // string, not from org.json's own object model.
                        DetailAreaModel detailAreaModel = gson.fromJson(resultObject.toString(), DetailAreaModel.class);
                        // Sanitizing has to happen before onSuccess, so the callback never sees
                        // fields that the server sent as the text "null". Those arrive as empty
                        // strings.
                        detailAreaModel = sanitizeAreaModel(detailAreaModel);
                        callback.onSuccess(detailAreaModel);
                    }
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * 把地址对象中值为字符串"null"的字段统一改成空字符串
     *
     * @param model 需要检查的地址对象
     * @return 返回对象, 此时值为"null"的字段都是空字符串了
     */
    private DetailAreaModel sanitizeAreaModel(DetailAreaModel model) {
        // TextUtils.equals accepts nulls, so a field that is really null stays null, and only the
        // literal text "null" becomes "". The model is changed in place and the same instance is
        // returned. It must not be null; DetailAreaResponseListener only calls this after Gson has
        // parsed a non-empty object.
        if (TextUtils.equals(model.getCityCode(), "null")) {
            model.setCityCode("");
        }
        if (TextUtils.equals(model.getCityName(), "null")) {
            model.setCityName("");
        }
        if (TextUtils.equals(model.getDistrictCode(), "null")) {
            model.setDistrictCode("");
        }
        if (TextUtils.equals(model.getDistrictName(), "null")) {
            model.setDistrictName("");
        }
        if (TextUtils.equals(model.getProvCode(), "null")) {
            model.setProvCode("");
        }
        if (TextUtils.equals(model.getProvName(), "null")) {
            model.setProvName("");
        }
        // Latitude and longitude are strings in this model and follow the same rule. A value of
        // "null" becomes "" and is not treated as a number.
        if (TextUtils.equals(model.getLatitude(), "null")) {
            model.setLatitude("");
        }
        if (TextUtils.equals(model.getLongitude(), "null")) {
            model.setLongitude("");
        }
        return model;
    }

    /**
     * Builds each BankModel by hand from four keys: bankCode, bankName, bankNameSpelling and
     * bankNameInitial. Any other keys in an element are ignored. On success the callback always
     * receives a list: if "result" is missing, not an array, or empty, that list is empty rather
     * than null.
     */
    class BankArrayResponseListener implements Response.Listener<String> {
        private ApiCallback<ArrayList<BankModel>> callback;

        public BankArrayResponseListener(ApiCallback<ArrayList<BankModel>> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);

                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    ArrayList<BankModel> bankList = new ArrayList<>();
                    JSONArray resultArray = JsonUtils.optJSONArray(jsonObject, "result");
                    // The length check only skips the loop; the empty list created above is still
                    // delivered.
                    if (resultArray != null && resultArray.length() > 0) {
                        for (int i = 0; i < resultArray.length(); i++) {
                            BankModel bankModel = new BankModel();
                            JSONObject resultIndex = JsonUtils.getJSONObjectAt(resultArray, i);
                            bankModel.setBankCode(JsonUtils.optString(resultIndex, "bankCode"));
                            bankModel.setBankName(JsonUtils.optString(resultIndex, "bankName"));
                            bankModel.setBankNameSpelling(JsonUtils.optString(resultIndex, "bankNameSpelling"));
                            bankModel.setBankNameInitial(JsonUtils.optString(resultIndex, "bankNameInitial"));
                            bankList.add(bankModel);
                        }
                    }
                    // This listener delivers an empty list where most listeners here deliver null
                    // for missing data.
                    callback.onSuccess(bankList);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Unlike most model listeners, it treats a success envelope without a "result" object as a
     * failure and does not deliver null.
     */
    class RealNameAuthResponseListener implements Response.Listener<String> {
        private ApiCallback<RealNameAuthModel> callback;

        public RealNameAuthResponseListener(ApiCallback<RealNameAuthModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String response) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                int returnCode = jsonObject.optInt("returnCode", -88);

                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject result = jsonObject.optJSONObject("result");
                    if (result == null) {
                        // returnCode is 0 on this path, so handleErrorResponse forwards errorNo
                        // and errorInfo as they are. For {"returnCode":0} the callback gets
                        // onFailure("","").
                        handleErrorResponse(jsonObject, callback);
                        return;
                    }

                    Gson gson = new Gson();
                    // A TypeToken for a non-generic class resolves to the class itself, so this
                    // parses exactly as RealNameAuthModel.class would.
                    Type type = new TypeToken<RealNameAuthModel>() {
                    }.getType();
                    RealNameAuthModel realResultModel = gson.fromJson(result.toString(), type);
                    callback.onSuccess(realResultModel);

                }
            } catch (JSONException e) {
                Log.e("VolleyBaseRequest", "onResponse: ", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Maps "result" to a BankInfoIsUpdatedModel. A missing or non-object result still counts as
     * success and delivers null, so callers must check for null. Testing success first, rather
     * than failure, leads to the same outcomes as the other listeners.
     */
    class BankInfoIsUpdatedResponseListener implements Response.Listener<String> {
        private ApiCallback<BankInfoIsUpdatedModel> callback;

        public BankInfoIsUpdatedResponseListener(ApiCallback<BankInfoIsUpdatedModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode == 0) {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    BankInfoIsUpdatedModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), BankInfoIsUpdatedModel.class);
                    }
                    callback.onSuccess(model);
                } else {
                    handleErrorResponse(jsonObject, callback);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Parses "result" into an AuthRequestModel, or delivers null when the result object is absent.
     * Non-zero codes and unparseable bodies go to handleErrorResponse.
     */
    class AuthRequestResponseListener implements Response.Listener<String> {
        private ApiCallback<AuthRequestModel> callback;

        public AuthRequestResponseListener(ApiCallback<AuthRequestModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode == 0) {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    AuthRequestModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), AuthRequestModel.class);
                    }
                    callback.onSuccess(model);
                } else {
                    handleErrorResponse(jsonObject, callback);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Same parsing and error handling as AuthRequestResponseListener. It is a separate class, so
     * editing one does not change the other.
     */
    class AuthRequestSecondResponseListener implements Response.Listener<String> {
        private ApiCallback<AuthRequestModel> callback;

        public AuthRequestSecondResponseListener(ApiCallback<AuthRequestModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode == 0) {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    AuthRequestModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), AuthRequestModel.class);
                    }
                    callback.onSuccess(model);
                } else {
                    handleErrorResponse(jsonObject, callback);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Another AuthRequestModel listener with the same steps: returnCode 0 gives the parsed result
     * or null, and anything else goes to handleErrorResponse.
     */
    class AuthRequestThirdResponseListener implements Response.Listener<String> {
        private ApiCallback<AuthRequestModel> callback;

        public AuthRequestThirdResponseListener(ApiCallback<AuthRequestModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode == 0) {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    AuthRequestModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), AuthRequestModel.class);
                    }
                    callback.onSuccess(model);

                } else {
                    handleErrorResponse(jsonObject, callback);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Identical in behaviour to the other AuthRequest listeners. The result object is converted
     * with a fresh Gson instance on each response.
     */
    class AuthRequestFourthResponseListener implements Response.Listener<String> {
        private ApiCallback<AuthRequestModel> callback;

        public AuthRequestFourthResponseListener(ApiCallback<AuthRequestModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode == 0) {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    AuthRequestModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), AuthRequestModel.class);
                    }
                    callback.onSuccess(model);

                } else {
                    handleErrorResponse(jsonObject, callback);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Typed JSONObject variant: on returnCode 0 the caller gets the whole envelope, including
     * returnCode itself, and must extract "result" on its own.
     */
    class JsonObjectFourthListener implements Response.Listener<String> {
        private ApiCallback<JSONObject> callback;

        public JsonObjectFourthListener(ApiCallback<JSONObject> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    callback.onSuccess(jsonObject);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Same envelope pass-through as JsonObjectFourthListener. Failure and parse errors go through
     * handleErrorResponse, so token expiry is handled before the caller sees anything.
     */
    class JsonObjectThirdListener implements Response.Listener<String> {
        private ApiCallback<JSONObject> callback;

        public JsonObjectThirdListener(ApiCallback<JSONObject> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    callback.onSuccess(jsonObject);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Delivers the full parsed envelope on success. A body that is valid JSON but has no
     * returnCode is treated as a format error, because the fallback code is -88.
     */
    class JsonObjectSecondListener implements Response.Listener<String> {
        private ApiCallback<JSONObject> callback;

        public JsonObjectSecondListener(ApiCallback<JSONObject> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    callback.onSuccess(jsonObject);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Despite its pass-through role, this listener still checks returnCode. Only envelopes with
     * returnCode 0 reach onSuccess; everything else goes through handleErrorResponse.
     */
    class JsonObjectPassThroughListener implements Response.Listener<String> {
        private ApiCallback<JSONObject> callback;

        public JsonObjectPassThroughListener(ApiCallback<JSONObject> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    callback.onSuccess(jsonObject);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * General JSONObject listener with the same contract as the numbered variants: full envelope
     * on success, handleErrorResponse otherwise.
     */
    class JsonObjectResponseListener implements Response.Listener<String> {
        private ApiCallback<JSONObject> callback;

        public JsonObjectResponseListener(ApiCallback<JSONObject> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    callback.onSuccess(jsonObject);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Converts each element of the "result" array to a BankModel with Gson, so every field Gson
     * can match is filled in, unlike the four-key mapping in BankArrayResponseListener. A missing
     * or empty array gives an empty list.
     */
    class BankListResponseListener implements Response.Listener<String> {

        private ApiCallback<List<BankModel>> callback;

        public BankListResponseListener(ApiCallback<List<BankModel>> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            try {

                JSONObject jsonObject = new JSONObject(responseString);
                // JsonUtils.optInt is used here, while most listeners call the JSONObject method
                // directly.
                int returnCode = JsonUtils.optInt(jsonObject, "returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONArray result = JsonUtils.optJSONArray(jsonObject, "result");

                    List<BankModel> bankList = new ArrayList<>();
                    if (result != null && result.length() > 0) {
                        for (int i = 0; i < result.length(); i++) {
                            Gson gson = new Gson();
                            // Each element is written back to text and parsed on its own. List
                            // order follows the array order.
                            BankModel details = gson.fromJson(JsonUtils.getJSONObjectAt(result, i).toString(),
                                    BankModel.class);
                            bankList.add(details);
                        }

                    }
                    callback.onSuccess(bankList);
                }
            } catch (JSONException e) {
                Log.e("VolleyBaseRequest", "onResponse: ", e);
                handleErrorResponse(null, callback);
            }

        }
    }

    /**
     * Handles upload callbacks rather than Volley listeners. The response arrives already parsed
     * as a JSONObject, and the success value is the string at result.imagePath.
     */
    class ImageUploadListener extends BaseUploadCallback<JSONObject> {

        private ProgressCallback<String> callback;

        public ImageUploadListener(ProgressCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onProgress(long bytesUploaded, final int progress) {
            // Progress is posted to the handler that IApplication provides, so callback.onProgress
            // runs on that handler's thread rather than on the thread reporting upload progress.
            // Only the progress value is forwarded; bytesUploaded is dropped.
            IApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(progress);
                }
            });
        }

        @Override
        public void onResponse(JSONObject response) {
            // No JSONException path is needed, because the caller has already parsed the body. A
            // missing returnCode reads as -88 and is reported as a failure.
            int code = JsonUtils.optInt(response, "returnCode", -88);
            if (code != 0) {
                handleErrorResponse(response, callback);
            } else {
                JSONObject result = JsonUtils.optJSONObject(response, "result");
                // Both lookups go through JsonUtils. The path is read from the nested result
                // object, not from the top level of the envelope.
                String path = JsonUtils.optString(result, "imagePath");
                callback.onSuccess(path);
            }

        }
    }

    /**
     * On success the callback gets the result object serialized back to a JSON string, not the
     * full envelope. A missing result object gives an empty string.
     */
    class RawResponseListener implements Response.Listener<String> {

        private ApiCallback<String> callback;

        public RawResponseListener(ApiCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject result = jsonObject.optJSONObject("result");
                    // Example: {"returnCode":0,"result":{"a":1}} delivers the text {"a":1}. A
                    // result that is an array or a plain string also delivers "", because
                    // optJSONObject only returns objects.
                    callback.onSuccess(result != null ? result.toString() : "");
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Same as RawResponseListener, with one difference: a missing or non-object result delivers
     * null instead of "". Callers switching between the two must account for that.
     */
    class RawStringResponseListener implements Response.Listener<String> {

        private ApiCallback<String> callback;

        public RawStringResponseListener(ApiCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    String result = null;
                    if (resultObject != null) {
                        result = resultObject.toString();
                    }
                    callback.onSuccess(result);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Receives transport-level failures that Volley reports through its error listener, such as
     * timeouts, connection errors and HTTP error statuses. The error is always logged, even with
     * no callback. onError receives the VolleyError unchanged, and handleErrorResponse plays no
     * part.
     */
    class DefaultErrorListener implements Response.ErrorListener {
        private ApiCallback callback;

        public DefaultErrorListener(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtil2.e(error.toString());
            if (callback != null) {
                callback.onError(error);
            }
        }
    }

    /**
     * Turns every transport error into a success call. onError and onFailure are never called, so
     * the callback's success path must accept null.
     */
    class StringErrorListener implements Response.ErrorListener {
        private ApiCallback<String> callback;

        public StringErrorListener(ApiCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            //异常时会返回null
            callback.onSuccess(null);
        }
    }

    /**
     * Parses "result" into an UpCardBinModel through a TypeToken, which here is equivalent to
     * passing the class. It delivers null when no result object is present.
     */
    class UpCardBinResponseListener implements Response.Listener<String> {

        private ApiCallback<UpCardBinModel> callback;

        public UpCardBinResponseListener(ApiCallback<UpCardBinModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    UpCardBinModel upCardBinModel = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<UpCardBinModel>() {
                        }.getType();
                        upCardBinModel = gson.fromJson(resultObject.toString(), type);
                    }
                    callback.onSuccess(upCardBinModel);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }

        }
    }

    /**
     * Failures are reported as onFailure(null, null) without going through handleErrorResponse. So
     * the token-expiry branch and the server's errorNo and errorInfo are never applied here. A
     * success envelope with no result object delivers onSuccess(null).
     */
    class MessageResponseListener implements Response.Listener<String> {
        private ApiCallback<MessageModel> callback;

        public MessageResponseListener(ApiCallback<MessageModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {


            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // Uses JsonUtils.optInt with the same -88 fallback, so a missing returnCode also
                // ends in onFailure(null, null).
                int returnCode = JsonUtils.optInt(jsonObject, "returnCode", -88);
                if (returnCode != 0) {
                    callback.onFailure(null, null);
                } else {
                    JSONObject result = JsonUtils.optJSONObject(jsonObject, "result");
                    if (result == null) {
                        callback.onSuccess(null);
                        return;
                    }
                    Gson gson = new Gson();

                    MessageModel model = gson.fromJson(result
                            .toString(), MessageModel.class);
                    callback.onSuccess(model);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                callback.onFailure(null, null);
            }
        }
    }

    /**
     * Signals success only: on returnCode 0 the callback always gets "", and any result in the
     * body is ignored.
     */
    class StringResponseListener implements Response.Listener<String> {
        private ApiCallback<String> callback;

        public StringResponseListener(ApiCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    callback.onSuccess("");
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Parses the top-level "result" array into an ArrayList of DynamicMsgTypeModel. A missing or
     * non-array result delivers null, while an empty array delivers an empty list.
     */
    class DynamicMsgTypeListResponseListener implements Response.Listener<String> {

        private ApiCallback<ArrayList<DynamicMsgTypeModel>> callback;

        public DynamicMsgTypeListResponseListener(ApiCallback<ArrayList<DynamicMsgTypeModel>> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int resultCode = jsonObject.optInt("returnCode", -88);

                if (resultCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONArray typeArray = jsonObject.optJSONArray("result");
                    ArrayList<DynamicMsgTypeModel> dynamicMsgTypeModels = null;
                    if (typeArray != null) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the element type, which erasure
                        // would otherwise lose. Without it, Gson would fill the list with generic
                        // maps instead of DynamicMsgTypeModel objects.
                        Type listType = new TypeToken<ArrayList<DynamicMsgTypeModel>>() {
                        }.getType();

                        dynamicMsgTypeModels = gson.fromJson(typeArray
                                        .toString(),
                                listType);
                    }
                    callback.onSuccess(dynamicMsgTypeModels);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Same array handling as DynamicMsgTypeListResponseListener, but for BadgeInfoModel: null when
     * "result" is not an array, a possibly empty ArrayList otherwise.
     */
    class BadgeInfoListResponseListener implements Response.Listener<String> {

        private ApiCallback<ArrayList<BadgeInfoModel>> callback;

        public BadgeInfoListResponseListener(ApiCallback<ArrayList<BadgeInfoModel>> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int resultCode = jsonObject.optInt("returnCode", -88);

                if (resultCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONArray array = jsonObject.optJSONArray("result");

                    ArrayList<BadgeInfoModel> typeModelList = null;
                    if (array != null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<BadgeInfoModel>>() {
                        }.getType();
                        typeModelList = gson.fromJson(array.toString(),
                                type);
                    }

                    callback.onSuccess(typeModelList);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Maps the "result" object to an OprInfoStateModel, or delivers null when it is missing.
     * Non-zero codes go to handleErrorResponse.
     */
    class OprInfoStateResponseListener implements Response.Listener<String> {

        private ApiCallback<OprInfoStateModel> callback;

        public OprInfoStateResponseListener(ApiCallback<OprInfoStateModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject object = jsonObject.optJSONObject("result");
                    OprInfoStateModel model = null;
                    if (object != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(object.toString(), OprInfoStateModel.class);
                    }

                    callback.onSuccess(model);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Reads the list from result.activityList, one level deeper than
     * HqkMerchantTypeListResponseListener. The constructor accepts a raw ApiCallback and stores it
     * without a type check.
     */
    class ActivityListResponseListener implements Response.Listener<String> {

        private ApiCallback<List<HqkMerchantTypeModel>> callback;

        public ActivityListResponseListener(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");

                    // The ternary covers a missing result object. Either a missing result or a
                    // missing activityList delivers null rather than an empty list.
                    JSONArray jsonArray = resultObject == null ? null : resultObject.optJSONArray("activityList");
                    List<HqkMerchantTypeModel> typeModelList = null;
                    if (jsonArray != null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<HqkMerchantTypeModel>>() {
                        }.getType();
                        typeModelList = gson.fromJson(jsonArray.toString(),
                                type);
                    }
                    callback.onSuccess(typeModelList);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * 用于解析returnCode在第一层的数据
     *
     * @param <T> 结果数据类型
     */
    class BaseModelResponseListener<T> implements Response.Listener<String> {
        private ApiCallback<T> callback;

        public BaseModelResponseListener(ApiCallback<T> callback) {
            this.callback = callback;
        }

        /**
         * Builds rawType<typArgument> at runtime, because T is erased and a TypeToken cannot be
         * written for an unknown T. Example: BaseModel.class and UserModel.class describe
         * BaseModel<UserModel>. A null owner type marks a top-level type. Only one plain class can
         * be the argument.
         */
        Type createParameterizedType(final Class<?> rawType, final Class<?> typArgument) {
            return new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[]{typArgument};
                }

                @Override
                public Type getRawType() {
                    return rawType;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                Gson gson = new Gson();
                // The type argument is the class that StringUtils.getGenericClass returns for
                // index 0 of the callback. The result model class therefore follows from how the
                // callback was declared.
                Type type = createParameterizedType(BaseModel.class,
                        StringUtils.getGenericClass(callback, 0));

                BaseModel<T> baseModel = gson.fromJson(responseString,
                        type);

                // Gson returns null for an empty body. In that case, and when the code is
                // non-zero, the body is parsed again with org.json so handleErrorResponse can read
                // errorNo and errorInfo. An empty body then throws JSONException and takes the
                // null-envelope path.
                if (baseModel == null || baseModel.getReturnCode() != 0) {
                    JSONObject jsonObject = new JSONObject(responseString);
                    handleErrorResponse(jsonObject, callback);
                } else {
                    // getT holds the payload Gson mapped into BaseModel. It may be null when the
                    // envelope carries no payload, and it is passed on as it is.
                    T t = baseModel.getT();
                    callback.onSuccess(t);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            } catch (JsonParseException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Maps "result" to a MerchantFeeListModel, or delivers null when the object is absent. Parse
     * errors and non-zero codes go through handleErrorResponse.
     */
    class MerchantFeeListResponseListener implements Response.Listener<String> {

        private ApiCallback<MerchantFeeListModel> callback;

        public MerchantFeeListResponseListener(ApiCallback<MerchantFeeListModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {

                    JSONObject resultObject = jsonObject
                            .optJSONObject("result");
                    MerchantFeeListModel merchantFeeListModel = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        merchantFeeListModel = gson.fromJson(
                                resultObject.toString(),
                                MerchantFeeListModel.class);
                    }

                    callback.onSuccess(merchantFeeListModel);

                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Parses the "result" object into a TerminalBaseResponseModel. A success envelope with no
     * result delivers null.
     */
    class TerminalBaseResponseListener implements Response.Listener<String> {

        private ApiCallback<TerminalBaseResponseModel> callback;

        public TerminalBaseResponseListener(ApiCallback<TerminalBaseResponseModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject
                            .optJSONObject("result");

                    TerminalBaseResponseModel responseModel = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        responseModel = gson.fromJson(
                                resultObject.toString(),
                                TerminalBaseResponseModel.class);
                    }
                    callback.onSuccess(responseModel);

                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Same structure as TerminalBaseResponseListener, but the result becomes a
     * TerminalRecordResponseModel.
     */
    class TerminalRecordResponseListener implements Response.Listener<String> {

        private ApiCallback<TerminalRecordResponseModel> callback;

        public TerminalRecordResponseListener(ApiCallback<TerminalRecordResponseModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject
                            .optJSONObject("result");

                    TerminalRecordResponseModel responseModel = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        responseModel = gson.fromJson(
                                resultObject.toString(),
                                TerminalRecordResponseModel.class);
                    }
                    callback.onSuccess(responseModel);

                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Converts "result" into a TerminalDetailResponseModel with Gson, and delivers null when the
     * envelope has no result object.
     */
    class TerminalDetailResponseListener implements Response.Listener<String> {

        private ApiCallback<TerminalDetailResponseModel> callback;

        public TerminalDetailResponseListener(ApiCallback<TerminalDetailResponseModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject
                            .optJSONObject("result");

                    TerminalDetailResponseModel responseModel = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        responseModel = gson.fromJson(
                                resultObject.toString(),
                                TerminalDetailResponseModel.class);
                    }
                    callback.onSuccess(responseModel);

                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Delivers a TerminalBranchResponseModel built from "result", null when the result is missing.
     * Errors follow the shared handleErrorResponse rules.
     */
    class TerminalBranchResponseListener implements Response.Listener<String> {

        private ApiCallback<TerminalBranchResponseModel> callback;

        public TerminalBranchResponseListener(ApiCallback<TerminalBranchResponseModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject
                            .optJSONObject("result");

                    TerminalBranchResponseModel responseModel = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        responseModel = gson.fromJson(
                                resultObject.toString(),
                                TerminalBranchResponseModel.class);
                    }
                    callback.onSuccess(responseModel);

                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Maps "result" to a TerminalDetail2ResponseModel. Like the other terminal listeners, only
     * returnCode 0 reaches onSuccess.
     */
    class TerminalDetail2ResponseListener implements Response.Listener<String> {

        private ApiCallback<TerminalDetail2ResponseModel> callback;

        public TerminalDetail2ResponseListener(ApiCallback<TerminalDetail2ResponseModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject
                            .optJSONObject("result");

                    TerminalDetail2ResponseModel responseModel = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        responseModel = gson.fromJson(
                                resultObject.toString(),
                                TerminalDetail2ResponseModel.class);
                    }
                    callback.onSuccess(responseModel);

                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Parses "result" into UpdateInfo, or null when it is absent. Any non-zero code, including
     * token expiry, goes through handleErrorResponse first.
     */
    class UpdateInfoResponseListener implements Response.Listener<String> {

        private ApiCallback<UpdateInfo> callback;

        public UpdateInfoResponseListener(ApiCallback<UpdateInfo> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    UpdateInfo updateInfo = null;
                    if (resultObject != null) {
                        updateInfo = new Gson().fromJson(resultObject.toString(), UpdateInfo.class);
                    }
                    callback.onSuccess(updateInfo);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Converts "result" into a UserModel with Gson. A success envelope without a result object
     * yields onSuccess(null).
     */
    class UserResponseListener implements Response.Listener<String> {

        private ApiCallback<UserModel> callback;

        public UserResponseListener(ApiCallback<UserModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    UserModel userModel = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        userModel = gson.fromJson(resultObject.toString(), UserModel.class);
                    }
                    callback.onSuccess(userModel);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Parses the top-level "result" array into an ArrayList of ServicesModel through a TypeToken.
     * The list is stored in the instance field before it is delivered.
     */
    class ServicesListResponseListener implements Response.Listener<String> {

        private ApiCallback<ArrayList<ServicesModel>> callback;

        public ServicesListResponseListener(ApiCallback<ArrayList<ServicesModel>> callback) {
            this.callback = callback;
        }

        private ArrayList<ServicesModel> servicesList;

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONArray resultObject = jsonObject.optJSONArray("result");

                    if (resultObject != null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<ServicesModel>>() {
                        }.getType();
                        servicesList = gson.fromJson(resultObject.toString(),
                                type);
                    }
                    callback.onSuccess(servicesList);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Reads the top-level "result" array into HqkMerchantTypeModel objects. Compare
     * ActivityListResponseListener, which reads the nested result.activityList. A missing array
     * delivers null.
     */
    class HqkMerchantTypeListResponseListener implements Response.Listener<String> {

        private ApiCallback<List<HqkMerchantTypeModel>> callback;

        public HqkMerchantTypeListResponseListener(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONArray array = jsonObject.optJSONArray("result");

                    List<HqkMerchantTypeModel> typeModelList = null;
                    if (array != null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<HqkMerchantTypeModel>>() {
                        }.getType();
                        typeModelList = gson.fromJson(array.toString(),
                                type);
                    }

                    callback.onSuccess(typeModelList);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Its TypeToken asks for a List, and Gson fills an interface List with an ArrayList. So the
     * delivered value behaves like the one from HqkMerchantTypeListResponseListener; it is null
     * when "result" is not an array.
     */
    class HqkMerchantTypeTokenListener implements Response.Listener<String> {

        private ApiCallback<List<HqkMerchantTypeModel>> callback;

        public HqkMerchantTypeTokenListener(ApiCallback mCallback) {
            this.callback = mCallback;
        }

        @Override
        public void onResponse(String s) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(s);

                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONArray array = jsonObject.optJSONArray("result");
                    List<HqkMerchantTypeModel> list = null;
                    if (array != null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<HqkMerchantTypeModel>>() {
                        }.getType();
                        list = gson.fromJson(array.toString(), type);
                    }
                    callback.onSuccess(list);
                }

            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Maps "result" to a HomeTransModel, or null when it is absent. Non-zero or missing codes go
     * to handleErrorResponse.
     */
    class HomeTransResponseListener implements Response.Listener<String> {

        private ApiCallback<HomeTransModel> callback;

        public HomeTransResponseListener(ApiCallback<HomeTransModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    HomeTransModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), HomeTransModel.class);
                    }

                    callback.onSuccess(model);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Parses "result" into a TransactionSearchModel. Bodies that are not a JSON object become a
     * generic format failure.
     */
    class TransactionSearchResponseListener implements Response.Listener<String> {

        private ApiCallback<TransactionSearchModel> callback;

        public TransactionSearchResponseListener(ApiCallback<TransactionSearchModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    TransactionSearchModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), TransactionSearchModel.class);
                    }

                    callback.onSuccess(model);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Converts "result" into a TranStatisticsModel2, delivering null when the result object is
     * missing.
     */
    class TranStatistics2ResponseListener implements Response.Listener<String> {

        private ApiCallback<TranStatisticsModel2> callback;

        public TranStatistics2ResponseListener(ApiCallback<TranStatisticsModel2> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    TranStatisticsModel2 model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), TranStatisticsModel2.class);
                    }

                    callback.onSuccess(model);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Delivers a MerchantSearchModel parsed from "result", or null when the result is absent. A
     * returnCode of 1 with errorNo "1006" still triggers token expiry for a JsonCallback.
     */
    class MerchantSearchResponseListener implements Response.Listener<String> {

        private ApiCallback<MerchantSearchModel> callback;

        public MerchantSearchResponseListener(ApiCallback<MerchantSearchModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    MerchantSearchModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), MerchantSearchModel.class);
                    }

                    callback.onSuccess(model);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Maps "result" to a MerStatisticsModel with Gson. A missing result is a success with null.
     */
    class MerStatisticsResponseListener implements Response.Listener<String> {

        private ApiCallback<MerStatisticsModel> callback;

        public MerStatisticsResponseListener(ApiCallback<MerStatisticsModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    MerStatisticsModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), MerStatisticsModel.class);
                    }

                    callback.onSuccess(model);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Same as MerStatisticsResponseListener, but the result type is MerStatisticsModel2.
     */
    class MerStatistics2ResponseListener implements Response.Listener<String> {

        private ApiCallback<MerStatisticsModel2> callback;

        public MerStatistics2ResponseListener(ApiCallback<MerStatisticsModel2> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    MerStatisticsModel2 model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), MerStatisticsModel2.class);
                    }

                    callback.onSuccess(model);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Parses "result" into a TerminalSearchModel, or null when it is missing. Failures follow the
     * shared handleErrorResponse rules.
     */
    class TerminalSearchResponseListener implements Response.Listener<String> {

        private ApiCallback<TerminalSearchModel> callback;

        public TerminalSearchResponseListener(ApiCallback<TerminalSearchModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    TerminalSearchModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), TerminalSearchModel.class);
                    }

                    callback.onSuccess(model);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }

    /**
     * Converts "result" into a HistoryModel. Like the other single-object listeners, it delivers
     * null on success when no result object is present.
     */
    class HistoryResponseListener implements Response.Listener<String> {

        private ApiCallback<HistoryModel> callback;

        public HistoryResponseListener(ApiCallback<HistoryModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String responseString) {
            if (callback == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int returnCode = jsonObject.optInt("returnCode", -88);
                if (returnCode != 0) {
                    handleErrorResponse(jsonObject, callback);
                } else {
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    HistoryModel model = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(resultObject.toString(), HistoryModel.class);
                    }

                    callback.onSuccess(model);
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
                handleErrorResponse(null, callback);
            }
        }
    }
}
