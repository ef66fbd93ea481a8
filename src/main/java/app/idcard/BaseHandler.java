/*
 * Common base for the native functions a web page calls: each subclass gets a JSON request in
 * handle, reads its callback name and other fields into the shared protected fields, and replies
 * later by passing a JSON object for that callback name to the bridge. Subclasses that open other
 * screens use startForResult, which also registers the handler for onActivityResult, but only when
 * the host activity is an InnerBrowserActivity.
 */
package app.idcard;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.imageutil.ActivityResultListener;
import app.log.LogUtil2;
import app.util.JsonUtils;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHandler implements JsBridge.JsHandler,ActivityResultListener {

    protected Activity activity;
    protected String url;
    protected String title;
    protected String callbackName;
    protected JsBridge bridge;

    public BaseHandler(Activity activity, JsBridge bridge) {
        this.activity = activity;
        this.bridge = bridge;
    }

    /**
     * Status is the string "1" or "0", not a JSON boolean.
     */
    protected JSONObject buildStatusJson(boolean isSuccess) {
        JSONObject retJson = new JSONObject();
        try {
            retJson.put("status", isSuccess ? "1" : "0");
        } catch (JSONException e) {
			Log.e("Exception", "error", e);
        }

        return retJson;
    }

    /**
     * param must not be null because it is logged first; callers such as WebViewNewsHandler check
     * for null before calling.
     */
    protected void parseCommonParams(JSONObject param) {

        LogUtil2.verbose(param.toString());

        this.url = JsonUtils.optString(param, "url");
        this.title = JsonUtils.optString(param, "title");
        this.callbackName = JsonUtils.optString(param, "callbackName");
    }

    public void sendResult(String callbackName, JSONObject retJson) {
        bridge.callJs(callbackName, retJson);
    }

    protected void startForResult(Intent intent, int reqCode) {
        activity.startActivityForResult(intent, reqCode);
        if (activity instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity)activity).addOnActivityResultListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
