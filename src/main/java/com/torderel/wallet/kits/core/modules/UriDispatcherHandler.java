package com.torderel.wallet.kits.core.modules;

import android.app.Application;
import android.text.TextUtils;

import com.torderel.wallet.kits.core.exception.BaseException;

/**
 * Handles the requests of one module. ModuleHandlerStore creates one instance per handler class
 * and keeps it, so fields live from one request to the next.
 */
public abstract class UriDispatcherHandler {

    protected Application mApplication;

    public UriDispatcherHandler(Application application) {
        this.mApplication = application;
    }

    /**
     * The module name, i.e. the host of the uris this handler answers. A leading "_" is ignored.
     */
    protected abstract String initModuleName();

    /**
     * A BaseException thrown here reaches the caller through callback.onFailed.
     */
    public abstract void onReceiveUri(UriRequest uriRequest, UriResponseCallback callback);

    public abstract void onResponsed();

    /**
     * Handlers that need the calling activity check it first.
     */
    protected void checkContext(UriRequest uriRequest) {
        if (uriRequest.getActivity() == null) {
            throw new BaseException(BaseException.Kind.BUSINESS, "",
                    "call source is null,please call UriRequest.create(String,Activity)");
        }
    }

    /**
     * Missing and empty parameters are both refused.
     */
    protected String getNotNullParameter(UriRequest uriRequest, String key) {
        String value = uriRequest.getQueryParameter(key);
        if (TextUtils.isEmpty(value)) {
            throw new BaseException(BaseException.Kind.BUSINESS, "wallet-00", key + " is null");
        }
        return value;
    }
}
