/*
 * Base for the inner web view module handler. It has no keys of its own: it only pins the module
 * name and leaves the response step to the implementation.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsInnerWebViewDispatchHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "openMerchant.innerwebview";

    public AbsInnerWebViewDispatchHandler(Application application) {
        super(application);
    }

    /**
     * Final, so all subclasses are dispatched under MODULE_NAME.
     */
    @Override
    protected final String initModuleName() {
        return MODULE_NAME;
    }

    /**
     * 回调外部实现
     */
    @Override
    public abstract void onResponsed();
}
