/*
 * Lets a page ask its hosting activity to close and passes a JSON data payload along. This works
 * only when the activity implements CloseWebViewListener. Otherwise the callback fails with
 * UNEXPECTED wallet-512 and nothing is closed.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Activity;
import android.app.Application;

import com.torderel.iboxpaywebview.CloseWebViewListener;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseWebViewHandler extends UriDispatcherHandler {

    public CloseWebViewHandler(Application mApplication) {
        super(mApplication);
    }

    @Override
    public void onReceiveUri(UriRequest uriRequest, UriResponseCallback rsResult) {
        Activity activity = uriRequest.getActivity();
        if (activity instanceof CloseWebViewListener) {
            JSONObject params = uriRequest.toJson();
            JSONObject data;
            try {
                // The data field is a string holding JSON, and a missing field becomes an empty
                // object. Text that is not a JSON object throws wallet-511 instead of reaching the
                // callback. For example, data={"ok":1} hands {"ok":1} to onCloseWebView.
                data = new JSONObject(params.optString("data", "{}"));
            } catch (JSONException e) {
                e.printStackTrace();
                throw new BaseException(BaseException.Kind.UNEXPECTED, "wallet-511", "data must be a json format");
            }
            ((CloseWebViewListener) activity).onCloseWebView(data);
            // An empty success object is sent only after the listener has been called.
            rsResult.onSuccess(new JSONObject());
        } else {
            rsResult.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "wallet-512", "current webView could't closeable"));
        }
    }


    @Override
    protected String initModuleName() {
        return "_closeWebView";
    }

    @Override
    public void onResponsed() {

    }
}
