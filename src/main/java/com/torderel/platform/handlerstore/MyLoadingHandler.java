/*
 * Shows or hides a single progress dialog on request: display=true shows one with the message
 * parameter, and any other value dismisses the current one. The dialog is kept in a field so that
 * a later request can close it.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;
import android.app.ProgressDialog;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.core.modules.UriRequest;

/**
 * @Use 加载
 **/

public class MyLoadingHandler extends UriDispatcherHandler {

    private ProgressDialog progressDialog;

    public MyLoadingHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback tUriResponseCallback) {
        // A missing display parameter counts as false, so such a request only hides the dialog.
        Boolean display = request.getQueryParameterOrDefault("display", false);
        //显示加载框
        if (display) {
            String message = request.getQueryParameter("message");
            // Dismissing the dialog that is still showing keeps at most one on screen; the field
            // then points at the new one.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Indeterminate and cancelable are both true, so the user can dismiss the dialog.
            progressDialog = ProgressDialog.show(request.getActivity(), "i'm title", message, true, true);

        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    @Override
    protected String initModuleName() {
        return "UI.loading";
    }
}
