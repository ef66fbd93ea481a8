/*
 * Answers the "getHttp" URI module by passing a new, empty JSONObject to the callback's success
 * method. It reads nothing from the request and keeps no state.
 */
package com.torderel.platform.urlhandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONObject;

/**
 * 返回空的结果
 *
 */
public class HttpShareHandler extends UriDispatcherHandler {

    public HttpShareHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "getHttp";
    }

    @Override
    public void onReceiveUri(UriRequest uri, UriResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        callback.onSuccess(jsonObject);
    }

    @Override
    public void onResponsed() {

    }
}
