/*
 * Answers the page with the logged-in user's access token, system name, operator type, branch code
 * and mobile number, all read from the application's user info. The answer goes to the callback
 * name given in the request.
 */
package app.idcard;

import android.app.Activity;
import android.util.Log;

import com.torderel.platform.base.IApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtils;
import app.log.LogUtil2;

public class UserInfoHandler extends BaseHandler {
    String callbackName7;

    public UserInfoHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    private void sendUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If a put throws, the error is logged and the partly filled object is still sent.
            jsonObject.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            jsonObject.put("user", IApplication.getApplication().getUserInfo().getSystemName());
            // Concatenation with an empty string turns the operator type into text, so the page
            // always receives role as a string.
            jsonObject.put("role", "" + IApplication.getApplication().getUserInfo().getOprType());
            jsonObject.put("branchCode", IApplication.getApplication().getUserInfo().getBrhCode());
            jsonObject.put("mobile",IApplication.getApplication().getUserInfo().getMobile());
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        sendResult(callbackName7, jsonObject);
    }

    @Override
    public JSONObject handle(JSONObject request) {
        if (request != null) {
            LogUtil2.logRequest(request.toString());
            callbackName7 = JsonUtils.optString(request, "callbackName");
            // A null request sends nothing.
            sendUserInfo();
        }
        return null;
    }
}
