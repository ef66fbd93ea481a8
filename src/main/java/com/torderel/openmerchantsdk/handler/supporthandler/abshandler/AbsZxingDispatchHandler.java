/*
 * Base for the QR code module handler. It pins the module name, gives the key under which the
 * scanned code is returned, and defines a code and message pair for a failure caused by missing
 * camera permission.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsZxingDispatchHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "openMerchant.zxing";
    public static final String KEY_CODE = "code";
    /**
     * Used together with ERROR_CODE_PERMISSION_DENIED; the code is held as the string "-1" rather
     * than an int.
     */
    public static final String ERROR_MESSAGE_PERMISSION_DENIED = "缺少相机权限";
    public static final String ERROR_CODE_PERMISSION_DENIED = "-1";

    public AbsZxingDispatchHandler(Application application) {
        super(application);
    }

    @Override
    protected final String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public abstract void onResponsed();
}
