/*
 * Supplies the platform's own URI module handlers to the ModuleHandlerStore base, which is built
 * with the Application. The base gets the handler classes to install from registHandlers.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;

import com.torderel.platform.urlhandler.GetDeviceInfoHandler;
import com.torderel.platform.urlhandler.HttpShareHandler;
import com.torderel.platform.urlhandler.RebateHandler;
import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

/**
 * 平台自己的 URI 模块：UI.loading、UI.toast、Sys.runtime、getDeviceInfo、getHttp、rebate。
 * IApplication 把它排在 TordeRelWebViewHandlerStore 之后添加，同名模块以这里的为准。
 */
public class PlatformHandlerStore extends ModuleHandlerStore {

    public PlatformHandlerStore(Application application) {
        super(application);
    }

    @Override
    protected <T extends UriDispatcherHandler> Class<T>[] registHandlers() {
        // Returns six handler classes as a raw Class array, so they fit the generic Class<T>[]
        // return type through an unchecked conversion. Adding a module means adding its class
        // here.
        return new Class[]{MyLoadingHandler.class
                , ToastHandler.class
                , RunTimeHandler.class
                , GetDeviceInfoHandler.class
                , HttpShareHandler.class
                , RebateHandler.class};
    }
}
