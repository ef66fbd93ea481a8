/*
 * Writes the request's JSON text to the request log and returns nothing to the page.
 */
package app.idcard;

import android.app.Activity;

import org.json.JSONObject;

import app.log.LogUtil2;

public class LogHandler extends BaseHandler {

    public LogHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    @Override
    public JSONObject handle(JSONObject request) {
        LogUtil2.logRequest(request.toString());
        return null;
    }
}
