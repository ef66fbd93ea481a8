/*
 * Opens the page's url and title in the in-app browser and reports status "1", or "0" when there
 * are no parameters.
 */
package app.idcard;

import android.app.Activity;

import com.torderel.platform.inner.browser.InnerBrowserActivity;

import org.json.JSONObject;

public class WebViewNewsHandler extends BaseHandler {

    public WebViewNewsHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject param) {
        boolean status = false;
        if (param != null) {
            parseCommonParams(param);

            InnerBrowserActivity.show(activity, url, title, null);

            status = true;
        }

        // With null parameters callbackName was never set, so the failure status goes to a null
        // callback name.
        sendResult(callbackName, buildStatusJson(status));
        return null;
    }
}
