/*
 * Maps each support-module slot of the merchant SDK store onto a concrete handler class from this
 * package. Every register method returns a class object, not an instance, so whoever reads the
 * store builds the handler itself. The Application is only passed to the superclass. None of the
 * methods keeps state, and each call returns the same class.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;

import com.torderel.openmerchantsdk.handler.supporthandler.AbsSupportModuleStore;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsAmapDispatcherHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsBoxQueryDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsIdentifyDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsInnerWebViewDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOcrDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOrcBankDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsZxingDispatchHandler;

public class OpenMerchantSupportStore extends AbsSupportModuleStore {
    /**
     * The application is only forwarded; this class keeps no fields of its own.
     */
    public OpenMerchantSupportStore(Application application) {
        super(application);
    }

    /**
     * The map/location slot is filled by LocationDispatchHandler, and any replacement class must
     * extend AbsAmapDispatcherHandler to satisfy the bounded return type.
     */
    @Override
    public Class<? extends AbsAmapDispatcherHandler> registerAmapHandler() {
        return LocationDispatchHandler.class;
    }

    @Override
    public Class<? extends AbsZxingDispatchHandler> registerZxingHandler() {
        return ZxingDispatchHandler.class;
    }

    @Override
    public Class<? extends AbsInnerWebViewDispatchHandler> registerInnerWbViewHandler() {
        return InnerWbViewHandler.class;
    }

    @Override
    public Class<? extends AbsBoxQueryDispatchHandler> registerBoxQueryHandler() {
        return BoxQueryDispatchHandler.class;
    }

    @Override
    public Class<? extends AbsIdentifyDispatchHandler> registerIdentifyHandler() {
        return IdentifyDispatchHandler.class;
    }

    /**
     * Bank-card OCR and general OCR are separate slots, each given its own handler class.
     */
    @Override
    public Class<? extends AbsOrcBankDispatchHandler> registerOcrBankHandler() {
        return OcrBankDispatchHandler.class;
    }

    @Override
    public Class<? extends AbsOcrDispatchHandler> registerOcrHandler() {
        return OcrDispatchHandler.class;
    }
}
