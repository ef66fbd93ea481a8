/*
 * Collects the handler classes for the seven supporting modules into one array that is handed to
 * the ModuleHandlerStore base through the registHandlers override. The modules are location, QR
 * code, OCR, bank-card OCR, identity, box query and inner web view. Each concrete subclass chooses
 * the implementations by overriding the seven abstract register methods, each bounded to the
 * matching abstract dispatch handler. The array is rebuilt from those methods on every
 * registHandlers call.
 */
package com.torderel.openmerchantsdk.handler.supporthandler;

import android.app.Application;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsAmapDispatcherHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsBoxQueryDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsIdentifyDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsInnerWebViewDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOcrDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOrcBankDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsZxingDispatchHandler;
import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsSupportModuleStore extends ModuleHandlerStore {

    /**
     * Hands the application straight to the superclass; this class keeps no fields of its own.
     */
    public AbsSupportModuleStore(Application application) {
        super(application);
    }

    @Override
    protected <T extends UriDispatcherHandler> Class<T>[] registHandlers() {
        // Calls the register methods once each, in the order listed, and stores each result at the
        // matching index. Nothing here checks for null, so a null result goes into the array as
        // is. The array is created raw and returned as Class<T>[], so its elements are not checked
        // against T here.
        return new Class[]{registerAmapHandler()
                , registerZxingHandler()
                , registerOcrHandler()
                , registerOcrBankHandler()
                , registerIdentifyHandler()
                , registerBoxQueryHandler()
                , registerInnerWbViewHandler()};
    }

    //注册高德定位模块处理器
    public abstract Class<? extends AbsAmapDispatcherHandler> registerAmapHandler();

    //注册二维码模块处理器
    public abstract Class<? extends AbsZxingDispatchHandler> registerZxingHandler();

    //注册OCR模块处理器
    public abstract Class<? extends AbsOcrDispatchHandler> registerOcrHandler();

    //注册OCR银行卡模块处理器
    public abstract Class<? extends AbsOrcBankDispatchHandler> registerOcrBankHandler();

    //注册身份鉴别模块处理器
    public abstract Class<? extends AbsIdentifyDispatchHandler> registerIdentifyHandler();

    //注册盒刷查询模块处理器
    public abstract Class<? extends AbsBoxQueryDispatchHandler> registerBoxQueryHandler();

    //注册内部WebView模块处理器
    public abstract Class<? extends AbsInnerWebViewDispatchHandler> registerInnerWbViewHandler();
}
