/*
 * Starts a cashbox payment for an order named by the web page and reports the outcome back. The
 * constructor fetches the cashbox instance and the user info once. handle reads the amount,
 * callback name and trade number. startPayment either installs the cashbox plug-in or starts the
 * trade with payCallback. Both callback methods map the status to a boolean and a message
 * resource, then send them through sendPayResult.
 */
package app.idcard;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.log.LogUtil2;
import plug.TradeCallback;
import com.torderel.platform.ui.ToastUtils2;
import com.torderel.cashbox.sdk.launcher.Cashbox;
import com.torderel.cashbox.sdk.launcher.ErrorMsg;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UserModel;
import com.imipay.hqk.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */

public class PayHandler extends BaseHandler {
    private static final String TAG = "";
    private Cashbox cashbox;
    /**
     * Read once at construction; startPayment takes the API key from it.
     */
    private UserModel user;
    /**
     * Order amount read with optLong from "orderAmount"; it is 0 when the key is missing.
     */
    private long amount;
    private String tradeNo;
    private String callbackName11;

    public PayHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        cashbox = Cashbox.getInstanceWithContext(activity);
        user = IApplication.getApplication().getUserInfo();
    }

    @Override
    public JSONObject handle(JSONObject param) {
        LogUtil2.logTagged(TAG, param == null ? "params null!" : "params :" + param.toString());
        if (param != null) {

            amount = param.optLong("orderAmount");
            callbackName11 = param.optString("callbackName");
            tradeNo = param.optString("outTradeNo");
            // An empty or missing trade number shows a pre-order failure toast and sends nothing
            // to the page.
            if (!TextUtils.isEmpty(tradeNo)) {
                startPayment(tradeNo);
            } else {
                ToastUtils2.showToast(activity, R.string.pre_order_failure);
            }
        }

        return null;
    }

    /** 开始支付 */
    private void startPayment(String tradeNo) {
        // When the plug-in is missing, only the install is started; the trade does not begin and
        // no reply is sent.
        if (!cashbox.isPlugInstalled()) {
            cashbox.installPlug();
        } else {
            // The amount and trade number come from the current request; the other literal
            // arguments are passed as written.
            cashbox.startTrade("", user.getApiKey(), tradeNo, null, amount, 1, 1, payCallback);
        }
    }

    /** cashbox 回调 */
    private TradeCallback payCallback = new TradeCallback() {
        @Override
        public void onResult(int status, String tradeNo, ErrorMsg errorMsg) {
            // Status 0 counts as success. 1001 sends the failure message, and any other non-zero
            // status sends the cancel message.
            if (status != 0) {
                if (status != 1001) {
                    //取消
                    Log.e(TAG, " onTradingCallback : status:" + status + "" + errorMsg.getErrorCode() + "; errorMsg:" + errorMsg.getErrorMsg());
                    sendPayResult(false, R.string.pay_result_cancel);
                } else {
                    //失败
                    Log.e(TAG, " onTradingCallback : status:" + status + "" + errorMsg.getErrorCode() + "; errorMsg:" + errorMsg.getErrorMsg());
                    sendPayResult(false, R.string.pay_result_failure);
                }
            } else {
                //成功
                Log.e(TAG, " onTradingCallback : status:" + status + "" + tradeNo);
                sendPayResult(true, R.string.pay_result_success);
            }
        }

        @Override
        public void onTradeSuccess(int status, String outTradeNo, String tradeNo, ErrorMsg errorMsg) {
            // Uses the same status mapping as onResult, and also logs the merchant trade number on
            // success.
            if (status != 0) {
                if (status != 1001) {
                    //取消
                    Log.e(TAG, " onTradingCallback : status:" + status + "" + errorMsg.getErrorCode() + ": errorMsg:" + errorMsg.getErrorMsg());
                    sendPayResult(false, R.string.pay_result_cancel);
                } else {
                    //失败
                    Log.e(TAG, " onTradingCallback : status:" + status + "" + errorMsg.getErrorCode() + ": errorMsg:" + errorMsg.getErrorMsg());
                    sendPayResult(false, R.string.pay_result_failure);
                }
            } else {
                //成功
                Log.e(TAG, " onTradingCallback : status:" + status + "" + tradeNo + "商户统一订单号：" + outTradeNo);
                sendPayResult(true, R.string.pay_result_success);
            }
        }
    };

    /**
     * 返回 支付结果 给 JS
     */
    private void sendPayResult(boolean isPaySuccess, int msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            // returnCode is a JSON boolean, and returnMsg is the localized text of the chosen
            // string resource.
            jsonObject.put("returnCode", isPaySuccess);
            jsonObject.put("returnMsg", activity.getString(msg));
        } catch (JSONException e) {
            LogUtil2.logException(e);
        }
        sendResult(callbackName11, jsonObject);
    }
}
