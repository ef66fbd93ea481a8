/*
 * Supplies a web container's URI handler classes by overriding registHandlers of
 * ModuleHandlerStore, and passes the application straight to the base constructor. It returns
 * classes rather than instances and keeps no state of its own, so it neither creates handlers nor
 * dispatches to them.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

/**
 * The web container's URI modules: pages, title bar, storage, system and UI helpers.
 */
public class TordeRelWebViewHandlerStore extends ModuleHandlerStore {

    public TordeRelWebViewHandlerStore(Application application) {
        super(application);
    }

    @Override
    protected <T extends UriDispatcherHandler> Class<T>[] registHandlers() {
        // Fourteen handler classes, each listed once; building a raw Class array makes the
        // conversion to Class<T>[] unchecked.
        return new Class[]{AlertProxyHandler.class
                , ClipBoardHandler.class
                , CloseWebViewHandler.class
                , CreateWebViewHandler.class
                , NavigationAllProxyHandler.class
                , NavigationSetHandler.class
                , OpenInnerBrowserHandler.class
                , ProgressDialogProxyHandler.class
                , StorageGetHandler.class
                , StorageSetHandler.class
                , SysChoiceImageHanler.class
                , SysContactsHandler.class
                , SysRunTimeHandler.class
                , WebViewBackHandler.class};
    }
}
