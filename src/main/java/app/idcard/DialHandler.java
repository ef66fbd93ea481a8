/*
 * Opens the phone dialer with the mobile number from the request and reports to the page's
 * callback whether a number was present. It does not report whether the dialer actually started.
 */
package app.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.log.LogUtil2;

public class DialHandler extends BaseHandler {


    private Context context;

    public DialHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
        this.context = activity;
    }

    @Override
    public JSONObject handle(JSONObject request) {
        // The callback name is read before the null check, so the failure status can still be sent
        // when the request is null.
        this.callbackName = JsonUtils.optString(request, "callbackName");
        if (request != null) {
            LogUtil2.logRequest(request.toString());
            String mobile = JsonUtils.optString(request, "mobile");
            if (TextUtils.isEmpty(mobile)) {
                sendResult(callbackName, buildStatusJson(false));
            } else {
                // Success is reported before the dialer starts. An exception from startActivity
                // would happen after the page was already told true.
                sendResult(callbackName, buildStatusJson(true));
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Example: mobile "10086" becomes the Uri "tel:10086". ACTION_DIAL only fills the
                // number in and does not place the call.
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                context.startActivity(intent);
            }
        } else {
            sendResult(callbackName, buildStatusJson(false));
        }
        return null;
    }
}
