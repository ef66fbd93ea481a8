/*
 * Answers a route request with the address of a web page. It reads the current access token and
 * device details, appends them as query parameters to ApiConfig.baseUrl, and returns the result
 * under key.uri.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;
import android.util.Log;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsBoxQueryDispatchHandler;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.core.modules.UriRequest;

import app.market.ApiConfig;
import app.session.DeviceInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BoxQueryDispatchHandler extends AbsBoxQueryDispatchHandler {

    public BoxQueryDispatchHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback tUriResponseCallback) {

        try {
            // Read on every request, so the page address carries the token and device details
            // current at that moment.
            String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
            DeviceInfoModel deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo();
            String appVersion = deviceInfo.getAppVersion();
            String os = deviceInfo.getOs();
            String osVersion = deviceInfo.getOsVersion();
            String model = deviceInfo.getModel();
            //h5地址
            String url = ApiConfig.baseUrl + "/static/SNSelect/index.html?access_token=" + accessToken + "&version=" + appVersion + "&clentOs=" + os + "&osVersion=" + osVersion + "&modelNumber=" + model + "&nativeBar=1#/bonus";

            JSONObject json = new JSONObject();
            // The caller receives a JSON object whose single key is key.uri.
            json.put("key.uri", url);
            tUriResponseCallback.onSuccess(json);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
            // When building the JSON fails, the failure carries kind UNEXPECTED with an empty code
            // and message.
            tUriResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "", ""));
        }


    }
}
