/*
 * Relays a loading request to the UI.loading module. It rebuilds the request under that authority
 * and dispatches it with a callback. That callback passes the module's failure or success straight
 * back to the original caller, so the caller sees the same result it would get from UI.loading.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONObject;

/**
 * 落地代理实现，转交给 UI.loading 模块处理
 */
public class ProgressDialogProxyHandler extends UriDispatcherHandler {

    public ProgressDialogProxyHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "loading";
    }

    @Override
    public void onReceiveUri(UriRequest uriRequest, final UriResponseCallback rsResult) {

        UriRequest uri = UriRequest.withAuthority("UI.loading", uriRequest);
        // Nothing reaches rsResult until UI.loading answers through this callback.
        UriDispatcher.dispatchWithCallback(uri, new UriCallback() {
            @Override
            public void onFailed(BaseException e) {
                rsResult.onFailed(e);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                rsResult.onSuccess(jsonObject);
            }
        });

    }

    @Override
    public void onResponsed() {

    }
}
