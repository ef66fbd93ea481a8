/*
 * Answers the "getDeviceInfo" URI module with one JSON object and passes it to the callback as a
 * success. The object combines device details from the DeviceInfoManager singleton with the
 * logged-in user's system id and access token from the application's user info.
 */
package com.torderel.platform.urlhandler;

import android.app.Application;

import app.session.DeviceInfoManager;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备信息
 *
 */
public class GetDeviceInfoHandler extends UriDispatcherHandler {

    public GetDeviceInfoHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "getDeviceInfo";
    }

    @Override
    public void onReceiveUri(UriRequest uri, UriResponseCallback callback) {
        DeviceInfoModel model = DeviceInfoManager.getInstance().getDeviceInfo();

        JSONObject jsonObject = new JSONObject();
        // If any put throws JSONException, the trace is printed and the callback is never called,
        // so the caller gets neither success nor failure.
        try {
            jsonObject.put("systemName", "HeHuoRen");
            jsonObject.put("version", model.getAppVersion());
            jsonObject.put("modelNumber", model.getModel());
            jsonObject.put("clentOs", model.getOs());
            jsonObject.put("osVersion", model.getOsVersion());
            // osImage joins screen width and height with "*", so 1080 and 1920 give "1080*1920".
            jsonObject.put("osImage", model.getScreenWidth() + "*" + model.getScreenHeight());
            jsonObject.put("sn", model.getDeviceId());
            jsonObject.put("operatorId", IApplication.getApplication().getUserInfo().getSystemId());
            jsonObject.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            callback.onSuccess(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponsed() {

    }
}
