/*
 * Opens the URL and title that parseCommonParams takes from the request in the in-app browser,
 * then replies with a status built from whether it did. A null param opens nothing and replies
 * with false.
 */
package app.idcard;

import android.app.Activity;

import com.torderel.platform.inner.browser.InnerBrowserActivity;

import org.json.JSONObject;

/**
 * 打开浏览器
 */
public class OpenBrowserHandler extends BaseHandler {
    public OpenBrowserHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject param) {
        boolean result = false;

        if (param != null) {
            parseCommonParams(param);

            InnerBrowserActivity.show(activity, this.url, this.title, null);
            result = true;
        }

        JSONObject json = buildStatusJson(result);
        sendResult(callbackName, json);
        return null;
    }
}
