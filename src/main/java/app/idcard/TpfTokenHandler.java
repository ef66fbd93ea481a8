/*
 * Gets a token from an external login plug-in and returns it to the page. handle stores the
 * callback name and starts authorization. If the plug-in is missing, it is installed instead and
 * this call sends the page no reply. Otherwise the login result arrives in onAuthCallback, which
 * sends either the token or a failure status.
 */
package app.idcard;

import android.app.Activity;

import com.torderel.cashbox.sdk.launcher.Cashbox;
import com.torderel.cashbox.sdk.launcher.ErrorMsg;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UserModel;
import com.imipay.hqk.R;
import plug.LoginCallback;
import app.log.LogUtil2;
import com.torderel.platform.ui.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class TpfTokenHandler extends BaseHandler {

    public TpfTokenHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    private static final String logTag = "r";

    /**
     * The lambda only forwards to onAuthCallback so the callback can use this handler's fields.
     */
    private LoginCallback authCallback = (status, tpfToken, errorMsg) -> onAuthCallback(status, tpfToken, errorMsg);
    /**
     * Field initializers run after the BaseHandler constructor has set activity, so the launcher
     * gets a non-null context here; userModel is read once, when the handler is built.
     */
    private Cashbox cashbox = Cashbox.getInstanceWithContext(activity);
    private UserModel userModel = IApplication.getApplication()
            .getUserInfo();
    private String tokenCallbackName;
    private String source;


    @Override
    public JSONObject handle(JSONObject param) {
        LogUtil2.info(logTag, param == null ? "params null!" : "params :" + param.toString());
        if (param != null) {
            tokenCallbackName = param.optString("callbackName");
            source = param.optString("source");
            startAuth();
        }

        return null;
    }

    // 启动授权
    private void startAuth() {
        boolean isPlugInstalled = cashbox.isPlugInstalled();
        if (isPlugInstalled) {
            // The login uses the API key of the user read when this handler was constructed.
            cashbox.startLogin(userModel.getApiKey(), authCallback);
        } else {
            cashbox.installPlug();
        }
    }

    private void onAuthCallback(int status, String tpfToken,
                                ErrorMsg errorMsg) {
        // status 1 means the authorization succeeded
        if (status == 1) {
            LogUtil2.debug("tpfToken : " + tpfToken);
            sendTokenResult(tpfToken);
        } else {
            LogUtil2.debug("onAuthCallback error : " + errorMsg.getErrorMsg());
            ToastUtils2.showToast(activity, R.string.pre_order_failure);
            sendFailureResult();
        }
    }

    private void sendFailureResult() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "0");
            // JSONObject.put with a null value removes the key, so the failure reply holds only
            // status "0".
            jsonObject.put("data", null);
        } catch (JSONException e) {
            LogUtil2.error(e);
        }
        sendResult(tokenCallbackName, jsonObject);
    }

    /**
     * Success reply shape: {"status":"1","data":{"tpfToken":token}}.
     */
    private void sendTokenResult(String tpfToken) {
        JSONObject jsonObject = new JSONObject();
        JSONObject tpfTokenObject = new JSONObject();
        try {
            tpfTokenObject.put("tpfToken", tpfToken);
            jsonObject.put("status", "1");
            jsonObject.put("data", tpfTokenObject);
        } catch (JSONException e) {
            LogUtil2.error(e);
        }
        sendResult(tokenCallbackName, jsonObject);
    }
}
