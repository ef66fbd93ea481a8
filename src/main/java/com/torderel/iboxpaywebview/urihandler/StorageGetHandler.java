/*
 * Reads a JSON object saved under a key in an ACache obtained for the application, the same way
 * StorageSetHandler obtains its cache. An empty key fails the request with BUSINESS. A key with no
 * stored text succeeds with null.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONObject;

import utils.ACache;
import app.util.StringUtils;

public class StorageGetHandler extends UriDispatcherHandler {

    ACache mACache;

    public StorageGetHandler(Application mApplication) {
        super(mApplication);
        // The cache is obtained once per handler and reused for every request.
        mACache = ACache.get(mApplication);
    }

    @Override
    public void onReceiveUri(UriRequest uriRequest, UriResponseCallback rsResult) {
        String key = uriRequest.getQueryParameter("key");
        if (StringUtils.isEmpty(key)) {
            rsResult.onFailed(new BaseException(BaseException.Kind.BUSINESS, "", "key is null"));
            return;
        }

        // The string read only decides whether an entry exists. The value returned is then read
        // again as an object.
        String str = mACache.getAsString(key);
        if (StringUtils.isEmpty(str)) {
            // Both a missing entry and an empty stored string reply with success and a null
            // payload, not a failure.
            rsResult.onSuccess(null);
        } else {
            JSONObject json = mACache.getAsObject(key);
            rsResult.onSuccess(json);
        }

    }

    @Override
    protected String initModuleName() {
        return "_getStorage";
    }

    @Override
    public void onResponsed() {

    }
}
