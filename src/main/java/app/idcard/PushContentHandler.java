/*
 * Copies four text fields from the request into a ContentEvent and posts it on the default
 * EventBus, then calls reportResult with 1 for a request or 0 for a null request. Nothing is
 * returned to the page through this handler.
 */
package app.idcard;

import android.app.Activity;

import com.torderel.platform.model.event.ContentEvent;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.log.LogUtil2;

public class PushContentHandler extends BaseHandler {

    String callbackName8;
    private String contentTitle;
    private String contentId;
    private String serviceState;

    public PushContentHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    @Override
    public JSONObject handle(JSONObject request) {
        if (request != null) {
            LogUtil2.logRequest(request.toString());
            callbackName8 = JsonUtils.optString(request, "callbackName");
            // The content value goes only into the event. The other three values are also kept in
            // fields until the next request.
            String content = JsonUtils.optString(request, "content");
            serviceState = JsonUtils.optString(request,"serviceState");
            contentTitle = JsonUtils.optString(request, "contentTitle");
            contentId = JsonUtils.optString(request, "contentId");
            ContentEvent contentEvent = new ContentEvent();
            contentEvent.setContent(content);
            contentEvent.setServiceState(serviceState);
            contentEvent.setContentTitle(contentTitle);
            contentEvent.setContentId(contentId);
            // The event is posted synchronously on the default bus, so which thread the
            // subscribers run on depends on their own subscription mode.
            org.greenrobot.eventbus.EventBus.getDefault().post(contentEvent);
            reportResult(1);
            return null;
        }
        reportResult(0);
        return null;
    }

    private void reportResult(int code) {

    }
}
