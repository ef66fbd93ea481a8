/*
 * Answers a web-page request for device, location and phone details. handle records
 * "callbackName". loadDeviceInfo copies values from DeviceInfoManager, LocationHelper and the
 * application's user info into fields. sendDeviceInfo then puts those fields into one JSON object
 * for sendResult. The load must run before the send, because the send reads only the fields. A
 * null param sends nothing.
 */
package app.idcard;

import android.app.Activity;
import android.util.Log;

import app.log.LogUtil2;
import app.session.DeviceInfoManager;
import app.session.LocationHelper;
import app.util.JsonUtils;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备信息
 */

public class DeviceInfoHandler extends BaseHandler {

    public DeviceInfoHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        this.activity3 = activity;
    }

    private Activity activity3;
    String callbackName10;
    private String latitude;// 纬度
    private String longitude;// 经度
    private String phone;// 当前登录的手机号
    private String deviceId;// 设备唯一标识
    private String deviceModel;// 设备型号
    private String osName;// 操作系统名称andriod
    private String osVersion;// 操作系统版本

    /**
     * Each source is null-checked. A missing manager, model or user leaves its fields unchanged:
     * null on the first call, or the values from an earlier request after that.
     */
    private void loadDeviceInfo() {
        DeviceInfoManager deviceInfoManager = DeviceInfoManager.getInstance();
        if (deviceInfoManager != null) {
            DeviceInfoModel deviceInfo = deviceInfoManager.getDeviceInfo();
            if (deviceInfo != null) {
                deviceId = deviceInfo.getDeviceId();
                deviceModel = deviceInfo.getModel();
                osName = deviceInfo.getOs();
                osVersion = deviceInfo.getOsVersion();
            }
        }
        LocationHelper locationHelper = LocationHelper.getInstance();
        if (locationHelper != null) {
            latitude = locationHelper.getLatitude();
            longitude = locationHelper.getLongitude();
        }
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        if (userInfo != null) {
            phone = userInfo.getMobile();
        }

    }

    private void sendDeviceInfo() {

        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("clientIdentify", deviceId);
            jsonObject.put("systemModel",deviceModel);
            // The OS name is sent under the "systemPhone" key, and the mobile number is sent under
            // "phone".
            jsonObject.put("systemPhone",osName);
            jsonObject.put("lng", longitude);
            jsonObject.put("lat", latitude);
            jsonObject.put("phone",phone);
            jsonObject.put("osVersion",osVersion);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }

        sendResult(callbackName10,jsonObject);
    }

    @Override
    public JSONObject handle(JSONObject param) {
        if (param != null) {
            LogUtil2.logJson(param.toString());
            callbackName10 = JsonUtils.optString(param, "callbackName");
            loadDeviceInfo();
            sendDeviceInfo();
        }
        return null;
    }
}
