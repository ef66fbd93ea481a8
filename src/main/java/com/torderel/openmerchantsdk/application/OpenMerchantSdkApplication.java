/*
 * Registers this SDK's handler store with the shared module registry when the host application
 * starts. It keeps the constructor's context in a static field, which any code can read through
 * getApplicationContext(); that getter returns null until an instance has been built. Each
 * instance also holds one merchant detail model that callers read and replace.
 */
package com.torderel.openmerchantsdk.application;

import android.app.Application;
import android.content.Context;

import com.torderel.openmerchantsdk.handler.supporthandler.AbsSupportModuleStore;
import com.torderel.openmerchantsdk.handler.urihandler.OpenMerchantHandlerStore;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;

public class OpenMerchantSdkApplication implements IApplication {
    private static Context mContext;
    OpenMerchantSdkApplication context;
    private MerchantDetailInfoModel mMerchantDetailModel = new MerchantDetailInfoModel();

    public OpenMerchantSdkApplication(Context context) {
        mContext = context;
    }

    public static Context getApplicationContext() {
        return mContext;
    }

    public MerchantDetailInfoModel getMerchantDetailInfoModel() {
        return mMerchantDetailModel;
    }

    @Override
    public void onCreate(Application application, AbsSupportModuleStore store) {
        ModuleHandlerStore.addModule(application, store.getClass(), OpenMerchantHandlerStore.class);
        context = this;
    }

    public void setDetailInfoModel(MerchantDetailInfoModel model) {
        mMerchantDetailModel = model;
    }

}
