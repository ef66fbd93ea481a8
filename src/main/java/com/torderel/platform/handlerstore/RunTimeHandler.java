/*
 * Answers requests for the module named "Sys.runtime" with a JSON description of the running app
 * and the device OS. onReceiveUri collects the app name, version and package through AppInfo, the
 * OS release from Build, and the network type through connectType. It nests them as {"app": {...},
 * "os": {...}} and reports that object through the callback. The request's parameters are not
 * read, so every call returns the same kind of snapshot.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppInfo;
import util.NetworkInfo;

public class RunTimeHandler extends UriDispatcherHandler {

    public RunTimeHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    protected String initModuleName() {
        return "Sys.runtime";
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        // Passing the application's own package name means the details describe this app, not
        // another installed one.
        String appName = AppInfo.getAppName(mApplication, mApplication.getPackageName());
        String versionName = AppInfo.getVersionName(mApplication, mApplication.getPackageName());
        JSONObject result = new JSONObject();
        JSONObject jsonApp = new JSONObject();
        JSONObject jsonOS = new JSONObject();
        try {
            jsonApp.put("name", appName);
            jsonApp.put("version", versionName);
            jsonApp.put("package", AppInfo.getPackageName(mApplication));

            jsonOS.put("name", "android");
            jsonOS.put("version", Build.VERSION.RELEASE);
            // The network value goes through connectType so that older mobile types are reported
            // under one label.
            jsonOS.put("network", connectType());

            result.put("app", jsonApp);
            result.put("os", jsonOS);

            callback.onSuccess(result);

        } catch (JSONException e) {
            // If building the JSON fails, the error is logged and the caller gets a CONVERSION
            // failure with an empty code instead of no reply.
            Log.e("Exception", "error", e);
            callback.onFailed(new BaseException(BaseException.Kind.CONVERSION, "", "return error"));
        }
    }

    /**
     * Collapses "2g", "3g" and "wap" in any letter case into "WWAN"; for example "3G" becomes
     * "WWAN". Any other value from NetworkInfo is returned unchanged.
     */
    private String connectType(){
        String type = NetworkInfo.getNetworkType(mApplication);
        if ("2g".equalsIgnoreCase(type) || "3g".equalsIgnoreCase(type) || "wap".equalsIgnoreCase(type)) {
            type = "WWAN";
        }
        return type;
    }
}
