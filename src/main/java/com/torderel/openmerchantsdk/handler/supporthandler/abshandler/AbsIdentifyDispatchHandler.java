/*
 * Base for the identity module handler. It supplies the module name and the path key and leaves
 * onResponsed abstract.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsIdentifyDispatchHandler extends UriDispatcherHandler {


    /**
     * Unlike the other support modules, this name has no "openMerchant." prefix.
     */
    public static final String MODULE_NAME = "identify";

    public static final String KEY_PATH = "path";

    public AbsIdentifyDispatchHandler(Application application) {
        super(application);
    }

    /**
     * Not final here, so a subclass may return a different module name.
     */
    @Override
    protected String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public abstract void onResponsed();
}
