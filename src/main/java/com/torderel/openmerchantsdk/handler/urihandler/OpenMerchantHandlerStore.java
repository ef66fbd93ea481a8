package com.torderel.openmerchantsdk.handler.urihandler;

import android.app.Application;

import com.torderel.openmerchantsdk.handler.urihandler.handler.MerchantSignHandler;
import com.torderel.openmerchantsdk.handler.urihandler.handler.OpenToastHandler;
import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

/**
 * The SDK's own URI modules. The support modules (location, scan, OCR, identify, ...) are the
 * host's, registered through its AbsSupportModuleStore.
 */
public class OpenMerchantHandlerStore extends ModuleHandlerStore {

    public OpenMerchantHandlerStore(Application application) {
        super(application);
    }

    @Override
    protected <T extends UriDispatcherHandler> Class<T>[] registHandlers() {
        return new Class[]{MerchantSignHandler.class
                , OpenToastHandler.class};
    }
}
