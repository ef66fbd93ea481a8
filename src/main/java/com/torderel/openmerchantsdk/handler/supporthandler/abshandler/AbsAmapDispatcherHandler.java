/*
 * Base for the location module handler. It fixes the module name through a final initModuleName,
 * publishes the latitude and longitude result keys, and leaves onResponsed to subclasses.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsAmapDispatcherHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "openMerchant.amapLocation";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";

    public AbsAmapDispatcherHandler(Application application) {
        super(application);
    }

    /**
     * Final, so every subclass registers under MODULE_NAME and cannot pick another name.
     */
    @Override
    protected final String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public abstract void onResponsed();
}
