/*
 * Handles URIs for the "toNativeSignKey" module by reading the signKey query parameter. A
 * non-empty value is shown as a short toast on the application context. A missing or empty value
 * is reported through the callback as an UNEXPECTED BaseException with code "10010". onResponsed
 * does nothing, because the request is consumed inside onReceiveUri.
 */
package com.torderel.openmerchantsdk.handler.urihandler.handler;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

public class MerchantSignHandler extends UriDispatcherHandler{

    public MerchantSignHandler(Application context) {
        super(context);
    }

    @Override
    public void onReceiveUri(UriRequest uriRequest, UriResponseCallback responseCallback) {
        // A missing parameter and an empty one are treated alike, since TextUtils.isEmpty is true
        // for both null and "".
        String signKey = uriRequest.getQueryParameter("signKey");
        if (!TextUtils.isEmpty(signKey)){
            // This path shows the value and returns without calling the response callback.
            Toast.makeText(mApplication,signKey,Toast.LENGTH_SHORT).show();
        }else{

            // The code "10010" is shared with OpenToastHandler; only the message text says which
            // parameter was absent.
            responseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED,"10010","signKey is null"));
        }
    }

    @Override
    protected String initModuleName() {
        return "toNativeSignKey";
    }

    @Override
    public void onResponsed() {
        // 此方法没有作用 此类直接进行了数据消费 不需要对外产生数据
    }
}
