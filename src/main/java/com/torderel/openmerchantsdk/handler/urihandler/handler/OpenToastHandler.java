/*
 * Handles URIs for the "UI.openToast" module by showing the message query parameter as a short
 * toast on the application context. If the parameter is null or empty, it fails the callback with
 * an UNEXPECTED BaseException carrying code "10010". The same shape is used by
 * MerchantSignHandler.
 */
package com.torderel.openmerchantsdk.handler.urihandler.handler;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

public class OpenToastHandler extends UriDispatcherHandler {

    public OpenToastHandler(Application context) {
        super(context);
    }

    @Override
    public void onReceiveUri(UriRequest uriRequest, UriResponseCallback responseCallback) {
        // The parameter name must be exactly "message"; any other name leaves this value null and
        // leads to the failure branch.
        String message = uriRequest.getQueryParameter("message");
        if(!TextUtils.isEmpty(message)){
            // A toast needs only a context, so the application is used here and no activity is
            // required.
            Toast.makeText(mApplication,message,Toast.LENGTH_SHORT).show();
        }else{
            // The callback is reached only when the message is missing or empty; a shown toast
            // sends nothing back.
            responseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED,"10010","message is null"));
        }
    }

    @Override
    protected String initModuleName() {

        // Dispatch name for this handler; unlike the support modules it has no "openMerchant."
        // prefix.
        return "UI.openToast";
    }

    @Override
    public void onResponsed() {
        // 此方法没有作用 此类直接进行了数据消费 不需要对外产生数据
    }
}
