/*
 * Returns to the page the web-storage string saved under the requested key.
 */
package app.idcard;

import android.app.Activity;
import android.util.Log;

import app.util.AppPreferences;
import app.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStorageHandler extends BaseHandler {

    public GetStorageHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject param) {

        JSONObject retJson = null;
        // Without parameters the failure status goes to callbackName, which on a fresh handler is
        // still null.
        if (param == null) {
            retJson = buildStatusJson(false);
        } else {
            this.callbackName = JsonUtils.optString(param, "callbackName");
            String key = JsonUtils.optString(param, "key");

            // The value goes under "data" next to status "1", so a key with no stored value still
            // reports success.
            String value = AppPreferences.getWebString(activity, key);
            retJson = buildStatusJson(true);
            try {
                retJson.put("data", value);
            } catch (JSONException e) {
				Log.e("Exception", "error", e);
            }
        }
        sendResult(callbackName, retJson);
        return null;
    }
}
