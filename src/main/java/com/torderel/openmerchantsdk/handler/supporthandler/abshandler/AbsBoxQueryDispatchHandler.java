/*
 * Base for the box query module handler. It pins the module name, exposes KEY_URI as its one
 * parameter key, and leaves the response step to the subclass.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsBoxQueryDispatchHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "openMerchant.boxquery";
    public static final String KEY_URI = "key.uri";

    public AbsBoxQueryDispatchHandler(Application application) {
        super(application);
    }

    /**
     * Final, so a subclass cannot change the name under which this module is dispatched.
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
