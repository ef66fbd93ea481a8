/*
 * Answers a URI request with a JSON description of the running app and device: the app's name,
 * version and package, the OS name and release, a network type, and a fixed core label. The object
 * goes to the callback's success path, or a conversion failure is reported if building it throws.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.os.Build;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppInfo;
import util.NetworkInfo;

public class SysRunTimeHandler extends UriDispatcherHandler{

    public SysRunTimeHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        // Both lookups are keyed by the application's own package name.
        String appName = AppInfo.getAppName(mApplication, mApplication.getPackageName());
        String appVersion = AppInfo.getAppVersion(mApplication, mApplication.getPackageName());
        JSONObject json = new JSONObject();
        JSONObject appObj = new JSONObject();
        JSONObject osObj = new JSONObject();

        try {
            appObj.put("name", appName);
            appObj.put("version", appVersion);
            appObj.put("package", AppInfo.getAppPackageName(mApplication));
            osObj.put("name", "android");
            osObj.put("version", Build.VERSION.RELEASE);
            osObj.put("network", connectType());
            json.put("app", appObj);
            json.put("os", osObj);
            json.put("core", "torderelWebView");
            callback.onSuccess(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty error code is passed here, so only the kind and message identify this
            // failure.
            callback.onFailed(new BaseException(BaseException.Kind.CONVERSION, "", "return error"));
        }
    }

    /**
     * Folds 2g, 3g and wap, compared case-insensitively, into "WWAN", so "3G" becomes "WWAN"; any
     * other value, including null, is returned unchanged.
     */
    private String connectType() {
        String netType = NetworkInfo.getNetworkType(mApplication);
        if ("2g".equalsIgnoreCase(netType) || "3g".equalsIgnoreCase(netType) || "wap".equalsIgnoreCase(netType)) {
            netType = "WWAN";
        }
        return netType;
    }

    @Override
    public void onResponsed() {
    }

    @Override
    protected String initModuleName() {
        return "Sys.runtime";
    }

}
