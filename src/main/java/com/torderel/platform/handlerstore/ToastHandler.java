/*
 * Handles "UI.toast" requests by showing the request's "message" query parameter as a long toast
 * on the application context.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;
import android.widget.Toast;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

public class ToastHandler extends UriDispatcherHandler {

    public ToastHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        String message = request.getQueryParameter("message");
        // The callback is not used here, so the caller receives neither success nor failure for a
        // toast.
        Toast.makeText(mApplication, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponsed() {

    }

    @Override
    protected String initModuleName() {
        return "UI.toast";
    }
}
