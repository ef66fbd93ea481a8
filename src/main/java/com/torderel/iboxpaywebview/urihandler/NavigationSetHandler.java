/*
 * Forwards a navigation-bar request as its raw JSON, together with the callback, to the activity
 * when it implements TitleBarListener. Otherwise the request is dropped without a reply.
 * NavigationAllProxyHandler extends this class.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.iboxpaywebview.TitleBarListener;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

public class NavigationSetHandler extends UriDispatcherHandler {
    public NavigationSetHandler(Application app) {
        super(app);
    }

    @Override
    protected String initModuleName() {
        return "setNavigation";
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback result) {
        checkContext(request);

        if (request.getActivity() instanceof TitleBarListener) {
            ((TitleBarListener) request.getActivity()).titleBarSet(result, request.toJson());
        }
    }

    @Override
    public void onResponsed() {

    }
}
