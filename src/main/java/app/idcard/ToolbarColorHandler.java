/*
 * Passes the toolbar background and icon colours from the request to the in-app browser activity
 * that hosts the page. No result is sent back to the page.
 */
package app.idcard;

import android.app.Activity;
import android.content.Context;

import com.torderel.platform.inner.browser.InnerBrowserActivity;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.log.LogUtil2;

public class ToolbarColorHandler extends BaseHandler {

    Context context;

    String callbackName6;

    String bgColor;

    String iconColor;

    String toolbarIconColor;

    public ToolbarColorHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
        this.context = activity;
    }

    @Override
    public JSONObject handle(JSONObject request) {
        if (request != null) {
            LogUtil2.logRequest(request.toString());
            callbackName6 = JsonUtils.optString(request, "callbackName");

            bgColor = JsonUtils.optString(request, "bgColor");
            iconColor = JsonUtils.optString(request, "iconColor");
            // toolbarIconColor is read from the same "iconColor" key, so the last two arguments to
            // changeToolBarBg are always equal.
            toolbarIconColor = JsonUtils.optString(request, "iconColor");
            // The host must be an InnerBrowserActivity, or this cast throws ClassCastException.
            InnerBrowserActivity browserActivity = (InnerBrowserActivity) context;
            browserActivity.changeToolBarBg(bgColor, iconColor, toolbarIconColor);
        }

        return null;
    }
}
