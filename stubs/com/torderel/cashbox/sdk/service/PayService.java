// Stand-in for the pay service of the cashbox plug-in, a separate app (package com.torderel.cashbox.sdk,
// service .service.PayService) that can't be had here. It answers the binder calls Cashbox makes
// (getCount, getStatus, registerCallback, release) and hands the plug's results to the registered
// callback: its trade screen ends with tradeFinished(json), its login screen with loginFinished(json),
// the JSON being what the plug sends (paySuccess/outTradeNo/tradeNo, or status/token/errorMsg).
package com.torderel.cashbox.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.cashbox.ipc.CashboxResultCallback;
import app.cashbox.ipc.CashboxService;

public class PayService extends Service {

    private static CashboxResultCallback callback;

    private final CashboxService.CashboxServiceStub binder = new CashboxService.CashboxServiceStub() {
        {
            attachInterface(this, "com.torderel.cashbox.sdk.service.TORDERELInterface");
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public String getStatus() {
            return "ready";
        }

        @Override
        public void registerCallback(CashboxResultCallback cb) {
            callback = cb;
        }

        @Override
        public void release() {
            callback = null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The plug's trade screen has finished: its result goes back to the app. */
    public static void tradeFinished(String resultJson) throws RemoteException {
        callback.onResult(resultJson);
    }

    /** The plug's login screen has finished: its result goes back to the app. */
    public static void loginFinished(String resultJson) throws RemoteException {
        callback.onError(resultJson);
    }
}
