/*
 * Answers a web-page request for app, device and signed-in user details. handle logs the incoming
 * JSON and stores its "callbackName" in a field. sendAppInfo then reads the DeviceInfoManager
 * snapshot and the application's user info, and hands one JSON object to sendResult under that
 * name. A null param sends nothing.
 */
package app.idcard;

import android.app.Activity;
import android.util.Log;

import app.log.LogUtil2;
import app.session.DeviceInfoManager;
import app.util.JsonUtils;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DeviceInfoModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取本地APP信息
 */
public class AppInfoHandler extends BaseHandler {
    public AppInfoHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    /**
     * Callback name from the latest request; sendAppInfo reads it, so handle must set it before
     * the send.
     */
    String callbackName12;

    @Override
    public JSONObject handle(JSONObject param) {
        if (param != null) {
            LogUtil2.logJson(param.toString());
            callbackName12 = JsonUtils.optString(param, "callbackName");

            sendAppInfo();
        }

        return null;
    }

    private void sendAppInfo() {
        JSONObject jsonObject=new JSONObject();

        DeviceInfoModel model = DeviceInfoManager.getInstance().getDeviceInfo();
        try {
            jsonObject.put("systemName", "");
            jsonObject.put("version", model.getAppVersion());
            jsonObject.put("modelNumber", model.getModel());
            jsonObject.put("clentOs", model.getOs());
            jsonObject.put("osVersion", model.getOsVersion());
            // Screen size goes out as one "width*height" string; for example 1080 and 1920 become
            // "1080*1920".
            jsonObject.put("osImage",model.getScreenWidth()+"*"+model.getScreenHeight());
            jsonObject.put("sn",model.getDeviceId());
            jsonObject.put("operatorId", IApplication.getApplication().getUserInfo().getSystemId());
            jsonObject.put("user", IApplication.getApplication().getUserInfo().getSystemName());
            jsonObject.put("access_token",IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }

        sendResult(callbackName12,jsonObject);
    }
}
