/*
 * Replies to the page with the signed-in user's access token and profile fields, or with a failure
 * status when no user is stored.
 */
package app.idcard;

import android.app.Activity;

import app.log.LogUtil2;
import app.util.JsonUtils;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoHandler2 extends BaseHandler {

    public UserInfoHandler2(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    /**
     * The user is read at call time from the application object, so the reply reflects the current
     * login rather than the one at construction.
     */
    private void sendUserInfo(String callbackName) {
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        try {
            if (userInfo == null) {
                jsonObject.put("status", "0");
                // JSONObject.put with null removes the key, so the failure reply carries only
                // status "0".
                jsonObject.put("data", null);
            } else {
                jsonObject.put("status", "1");
                data.put("access_token", userInfo.getAccessToken());
                data.put("systemId", userInfo.getSystemId());
                data.put("systemName", userInfo.getSystemName());
                data.put("userName", userInfo.getUserName());
                data.put("proxyId", userInfo.getProxyId());
                data.put("proxyAdminFlag", userInfo.getProxyAdminFlag());
                data.put("proxyAreaId", userInfo.getProxyAreaId());
                data.put("mobile", userInfo.getMobile());
                data.put("cardId", userInfo.getCardId());
                jsonObject.put("data", data);
            }
        } catch (JSONException e) {
            LogUtil2.error(e);
        }
        sendResult(callbackName, jsonObject);
    }

    @Override
    public JSONObject handle(JSONObject param) {
        // The reply goes through the callback; handle itself always returns null.
        sendUserInfo(JsonUtils.optString(param, "callbackName"));
        return null;
    }
}
