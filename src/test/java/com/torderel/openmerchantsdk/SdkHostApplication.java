package com.torderel.openmerchantsdk;

import android.app.Application;

import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.application.OpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.handler.supporthandler.AbsSupportModuleStore;

/**
 * Hosts the SDK as the app's own Application does (initOpenMerchantSdk), until that one is in the
 * build; the host's support modules (location, OCR, scanning, ...) are left out.
 */
public class SdkHostApplication extends Application implements IGetOpenMerchantSdkApplication {
    private OpenMerchantSdkApplication sdk;

    @Override
    public void onCreate() {
        super.onCreate();
        TestBackend.url();
        sdk = new OpenMerchantSdkApplication(this);
        sdk.onCreate(this, new NoSupportStore(this));
    }

    @Override
    public OpenMerchantSdkApplication getOpenMerchantSdkApplication() {
        return sdk;
    }

    public static class NoSupportStore extends AbsSupportModuleStore {
        public NoSupportStore(Application application) {
            super(application);
        }

        public Class registerAmapHandler() { return null; }
        public Class registerZxingHandler() { return null; }
        public Class registerOcrHandler() { return null; }
        public Class registerOcrBankHandler() { return null; }
        public Class registerIdentifyHandler() { return null; }
        public Class registerBoxQueryHandler() { return null; }
        public Class registerInnerWbViewHandler() { return null; }
    }
}
