/*
 * Removes the web string stored under the request's key through AppPreferences and sends the
 * boolean outcome to the page's callback.
 */
package app.idcard;

import android.app.Activity;

import org.json.JSONObject;

import app.util.AppPreferences;
import app.util.JsonUtils;

public class KeyExistsHandler extends BaseHandler {


    public KeyExistsHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    @Override
    public JSONObject handle(JSONObject request) {
        boolean result = false;
        if (request != null) {
            this.callbackName = JsonUtils.optString(request, "callbackName");
            String key = JsonUtils.optString(request, "key");
            result = AppPreferences.removeWebString(activity, key);
        }
        // A null request sends false to whatever callbackName was set earlier.
        sendResult(callbackName, buildStatusJson(result));
        return null;
    }
}
