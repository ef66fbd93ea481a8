/*
 * Stores a key and value from the web page in app preferences through AppPreferences.putWebString,
 * then replies with a status built from its boolean result. A null param stores nothing and
 * replies with false, under whatever callbackName the base class holds.
 */
package app.idcard;

import android.app.Activity;

import app.util.AppPreferences;
import app.util.JsonUtils;

import org.json.JSONObject;

/**
 * 保存到本地
 */
public class SaveStorageHandler extends BaseHandler {

    public SaveStorageHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject param) {
        boolean result = false;

        if (param != null) {
            callbackName = JsonUtils.optString(param, "callbackName");

            result = saveValue(param);
        }
        JSONObject json = buildStatusJson(result);
        sendResult(callbackName, json);
        return null;
    }

    private boolean saveValue(JSONObject param) {
        String key = JsonUtils.optString(param, "key");
        String value = JsonUtils.optString(param, "value");

        boolean result =  AppPreferences.putWebString(activity, key, value);
        return result;
    }
}
