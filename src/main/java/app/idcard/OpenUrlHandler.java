/*
 * Decodes the URL from the request and opens it in the in-app browser. Nothing is sent back to the
 * page.
 */
package app.idcard;

import android.app.Activity;
import android.text.TextUtils;

import com.torderel.platform.inner.browser.InnerBrowserActivity;

import java.net.URLDecoder;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.log.LogUtil2;

public class OpenUrlHandler extends BaseHandler {


    String callbackName2;


    public OpenUrlHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }


    /**
     * 在内置浏览器中打开链接
     */
    private void openInBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        InnerBrowserActivity.show(activity, url, true, false);
    }

    @Override
    public JSONObject handle(JSONObject request) {
        if (request != null) {
            LogUtil2.logRequest(request.toString());
            callbackName2 = JsonUtils.optString(request, "callbackName");
            String url;
            try {
                // The one-argument decode uses the platform's default charset. A malformed escape
                // such as "%zz" throws, and the request is then dropped after being logged.
                url = URLDecoder.decode(JsonUtils.optString(request, "url"));
            } catch (IllegalArgumentException e) {
                LogUtil2.verbose("cannot decode url: " + e.getMessage());
                return null;
            }
            // An empty decoded URL is ignored inside openInBrowser.
            openInBrowser(url);
        }
        return null;
    }
}
