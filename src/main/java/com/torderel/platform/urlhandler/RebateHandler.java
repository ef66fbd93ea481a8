/*
 * Answers the "rebate" URI module with a JSON object of the current user's access token, system
 * name, role, branch code and mobile. All of these are read from the application's user info, and
 * the object goes to the callback as a success.
 */
package com.torderel.platform.urlhandler;

import android.app.Application;

import com.torderel.platform.base.IApplication;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息
 *
 */
public class RebateHandler extends UriDispatcherHandler {

    public RebateHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "rebate";
    }

    @Override
    public void onReceiveUri(UriRequest uri, UriResponseCallback callback) {

        JSONObject jsonObject = new JSONObject();
        // A JSONException stops the build; the trace is printed and the callback is not called.
        try {
            jsonObject.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            jsonObject.put("user", IApplication.getApplication().getUserInfo().getSystemName());
            // Appending an empty string makes the role a JSON string whatever getOprType returns,
            // so 2 is sent as "2".
            jsonObject.put("role", IApplication.getApplication().getUserInfo().getOprType() + "");
            jsonObject.put("branchCode", IApplication.getApplication().getUserInfo().getBrhCode());
            jsonObject.put("mobile", IApplication.getApplication().getUserInfo().getMobile());
            callback.onSuccess(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponsed() {

    }
}
