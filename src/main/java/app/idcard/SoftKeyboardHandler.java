/*
 * Hides the soft keyboard for the page and reports whether hiding succeeded, but only when a
 * callback name is given.
 */
package app.idcard;

import android.app.Activity;
import android.text.TextUtils;

import app.util.JsonUtils;
import app.util.StringUtils;

import org.json.JSONObject;

public class SoftKeyboardHandler extends BaseHandler {

    public SoftKeyboardHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject param) {
        // The keyboard is hidden even without parameters; callbackName then stays null on a fresh
        // handler, so no reply is sent.
        if (param != null) {
            this.callbackName = JsonUtils.optString(param, "callbackName");
        }
        boolean status = StringUtils.hideSoftKeyboard(this.activity);

        if (!TextUtils.isEmpty(callbackName)) {
            sendResult(callbackName, buildStatusJson(status));
        }

        return null;
    }
}
