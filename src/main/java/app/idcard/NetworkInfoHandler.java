/*
 * Reports app version, OS and network type to the web page. A non-null param goes through
 * parseCommonParams, which sets the callback name used for the reply. A null param gets a status
 * built from false instead.
 */
package app.idcard;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取网络信息
 */
public class NetworkInfoHandler extends BaseHandler {
    public NetworkInfoHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject param) {
        boolean result = false;

        if (param != null) {
            parseCommonParams(param);
            sendNetworkInfo();
        } else {
            JSONObject json = buildStatusJson(result);
            // With a null param, callbackName is whatever value the base class holds at this
            // point.
            sendResult(this.callbackName, json);
        }

        return null;
    }

    private void sendNetworkInfo() {
        JSONObject data = new JSONObject();
        JSONObject json = buildStatusJson(true);
        try {
            data.put("appName", "");
            data.put("appVersion", StringUtils.getAppVersion(this.activity));
            data.put("osName", "Android");
            data.put("osVersion", Build.VERSION.RELEASE);
            data.put("network", StringUtils.getNetworkType(this.activity));

            json.put("data", data);

            sendResult(this.callbackName, json);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
    }
}
