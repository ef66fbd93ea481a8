/*
 * Lets a web page ask the hosting activity to go back: when the request's activity implements
 * GoBackListener, its onGoBack is invoked and an empty JSON object is returned as success.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.iboxpaywebview.GoBackListener;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONObject;

public class WebViewBackHandler extends UriDispatcherHandler {
    public WebViewBackHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        if (request.getActivity() instanceof GoBackListener){
            ((GoBackListener) request.getActivity()).onGoBack();
            callback.onSuccess(new JSONObject());
        } else {
            // Any other activity, including null, gets an UNEXPECTED failure with code wallet-513,
            // and no navigation happens.
            callback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED,"wallet-513","current webView could't goBlackeAble"));
        }
    }

    @Override
    protected String initModuleName() {
        return "WebView.goBack";
    }

    @Override
    public void onResponsed() {

    }
}
