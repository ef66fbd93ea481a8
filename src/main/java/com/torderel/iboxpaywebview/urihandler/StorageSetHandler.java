/*
 * Writes a JSON object to an ACache under a key, or removes the key. onReceiveUri chooses between
 * the two based on whether value is present and on isRemoveMode. Subclasses can override
 * isRemoveMode to turn every request into a removal.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ACache;
import app.util.StringUtils;

public class StorageSetHandler extends UriDispatcherHandler {

    ACache mACache;

    public StorageSetHandler(Application mApplication) {
        super(mApplication);
        mACache = ACache.get(mApplication);
    }

    @Override
    public void onReceiveUri(UriRequest uriRequest, UriResponseCallback rsResult) {
        String key = uriRequest.getQueryParameter("key");
        String value = uriRequest.getQueryParameter("value");
        // An empty key is thrown as wallet-00 rather than reported through rsResult.
        if (StringUtils.isEmpty(key)) {
            throw new BaseException(BaseException.Kind.BUSINESS, "wallet-00", "key is null");
        }
        // Omitting value deletes the key, and so does a subclass whose isRemoveMode returns true.
        // Either way the reply is an empty object. An empty string is not null, so value= goes on
        // to parsing and fails.
        if (isRemoveMode() || value == null)  {
            mACache.remove(key);
            rsResult.onSuccess(new JSONObject());
        } else {
            try {
                // Only a JSON object is stored. For example, value={"a":1} is saved and echoed
                // back, while value=[1] or plain text fails with CONVERSION wallet-999.
                JSONObject obj = new JSONObject(value);
                mACache.put(key, obj);
                rsResult.onSuccess(obj);
            } catch (JSONException e) {
                e.printStackTrace();
                rsResult.onFailed(new BaseException(BaseException.Kind.CONVERSION,"wallet-999","jsonexception"));
            }
        }

    }

    @Override
    protected String initModuleName() {
        return "_setStorage";
    }

    @Override
    public void onResponsed() {

    }

    /**
     * 是否为移除模式
     */
    protected boolean isRemoveMode(){
        // The base handler always writes when a value is given.
        return false;
    }
}
