/*
 * Connects the host app to a separately installed plugin app. It binds to the plugin's service and
 * registers a remote callback once connected. Login and trade requests are sent by starting the
 * plugin's activity with extras, and results come back asynchronously through payCallback, which
 * parses JSON and relays it to the stored LoginCallback or TradeCallback on the main looper. A
 * context must first be attached through getInstanceWithContext, and startTrade also needs the
 * service connection to have completed. When the plugin is absent, installPlug starts an install
 * and a package-added receiver binds once the plugin appears.
 */
package com.torderel.cashbox.sdk.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import plug.TradeCallback;
import plug.LoginCallback;
import plug.PlugInstaller;

import app.cashbox.ipc.CashboxResultCallback;
import app.cashbox.ipc.CashboxService;

/**
 * 插件模块的单例，负责与插件服务绑定，并发起登录与交易。
 *
 */
public class Cashbox {

    /**
     * Used for binding, receiver registration and activity launches; set by attachContext and
     * cleared by disconnect.
     */
    private Context context;

    /**
     * Main-looper handler that delivers trade results; recreated on every attachContext and nulled
     * by resetState.
     */
    private Handler handler;

    /**
     * Becomes true only after the remote callback is registered in onServiceConnected; startTrade
     * sends nothing while it is false.
     */
    private boolean serviceBound = false;
    /**
     * Explicit intent naming the plugin's service component, shared by bindService and
     * stopService.
     */
    private Intent serviceIntent = new Intent();
    private CashboxService payService;

    private static Cashbox instance;

    /**
     * Only the most recent callback of each kind is kept, because every new request overwrites it.
     */
    private TradeCallback tradeCallback;
    private LoginCallback loginCallback;

    /**
     * Non-null only while waiting for the plugin package to be installed.
     */
    private PlugInstalledReceiver plugReceiver;

    private Cashbox() {
        serviceIntent.setComponent(new ComponentName("com.torderel.cashbox.sdk",
            "com.torderel.cashbox.sdk.service.PayService"));
    }

    private void bindPayService() {
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns the singleton without attaching a context, so isPlugInstalled on a fresh instance
     * returns false.
     */
    public static Cashbox getInstance() {
        if (instance == null) {
            instance = new Cashbox();
        }
        return instance;
    }

    /**
     * Every call recreates the handler, and a different non-null context also rebinds the service.
     */
    public static Cashbox getInstanceWithContext(Context ctx) {
        if (instance == null) {
            instance = new Cashbox();
        }
        instance.attachContext(ctx);
        return instance;
    }

    private void registerPlugInstalledReceiver() {
        // PACKAGE_ADDED broadcasts carry a package: URI, so the filter needs the package data
        // scheme to match them.
        IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");

        // Drops any earlier receiver first, so repeated installPlug calls keep only one
        // registered.
        if (plugReceiver != null) {
            context.unregisterReceiver(plugReceiver);
        }
        plugReceiver = new PlugInstalledReceiver();

        context.registerReceiver(plugReceiver, filter);
    }

    /**
     * 插件安装完成后绑定服务并注销自身。
     */
    public class PlugInstalledReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("CashboxLog", intent.getDataString());
            // The data string has the form package:<name>, so an exact comparison ignores installs
            // of any other app.
            if ("package:com.torderel.cashbox.sdk".equals(intent.getDataString())) {
                bindPayService();
                // The receiver removes itself after binding, so later reinstalls of the plugin do
                // not bind again.
                Cashbox.this.context.unregisterReceiver(plugReceiver);
                plugReceiver = null;
            }
        }
    }

    /**
     * Clears trade-related state only; context, serviceBound and loginCallback are kept.
     */
    private void resetState() {
        handler = null;
        tradeCallback = null;
        payService = null;
        Log.d(getClass().toString(), "reset cashbox");
    }

    private void attachContext(Context ctx) {
        handler = new Handler(Looper.getMainLooper());
        // With the same context only the handler is refreshed, so attaching one activity twice
        // binds once.
        if (context != ctx) {
            if (ctx != null) {
                if (context != null) {
                    // The system already drops the bindings of a destroyed activity, and
                    // unbinding there again throws.
                    try {
                        context.unbindService(serviceConnection);
                    } catch (RuntimeException e) {
                        Log.w(getClass().toString(), "old context not bound", e);
                    }
                }
                context = ctx;
                // The connection arrives asynchronously, so payService stays null until
                // onServiceConnected runs.
                bindPayService();
            } else {
                // A null context keeps the previous context and only logs.
                Log.e(getClass().toString(), "please call Cashbox.getInstance().startTrading");
            }
        }
    }

    //登陆
    public void startLogin(final String apiKey,LoginCallback callback) {
        // Reports 2008 when the plugin is absent or the activity cannot start, and 2009 when the
        // service has not connected yet. Otherwise the plugin activity opens and the result
        // arrives later through onError.
        if (isPlugInstalled()) {
            if (payService != null) {
                Intent intent = new Intent("com.torderel.cashbox.sdk.login");
                intent.setPackage("com.torderel.cashbox.sdk");
                intent.putExtra("apiKey", apiKey);
                intent.putExtra("method_name", "auth");
                try {
                    context.startActivity(intent);
                    // The callback is stored only after a successful launch, so a failed launch
                    // reports directly and keeps any earlier callback.
                    loginCallback = callback;
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onLoginResult(2008, null,
                    new ErrorMsg("0", "trading plug not install,please check plug install before start trading"));
                }
            } else {
                callback.onLoginResult(2009, null,
                        new ErrorMsg("0", "please try  again later"));
            }
        } else {
            callback.onLoginResult(2008, null, new ErrorMsg("0", "not install plug"));
        }
    }

    /** 插件是否已安装
     */
    public boolean isPlugInstalled() {
        if (context == null) return false;
        PackageManager pm = context.getPackageManager();
        boolean plugInstalled = true;
        try {
            // Only the package's presence is checked; any installed version counts.
            pm.getPackageInfo("com.torderel.cashbox.sdk", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            plugInstalled = false;
        }
        return plugInstalled;
    }

    public void installPlug() {
        Log.d(getClass().toString(), "apk not install");
        // The install runs even without a context, but the receiver needs one, so automatic
        // binding after the install only happens when a context is attached.
        PlugInstaller installer = new PlugInstaller(context);
        installer.install();
        if (context != null) registerPlugInstalledReceiver();
    }

    /**
     * Asks the remote service to release and swallows any failure, then clears local state; the
     * binding and context remain until disconnect.
     */
    public void release() {
        if (payService != null) {
            try {
                payService.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        resetState();
    }

    public void startTrade(String appCode, String apiKey, String outTradeNo, String cbTradeNo,
        long orderAmount, int tradeType, int payType, TradeCallback callback) {
        // The callback is stored before validation so it receives the 1003 errors; when the
        // service is not bound, nothing is reported to it and only a log line is written.
        this.tradeCallback = callback;
        if (!serviceBound) {
            Log.e(getClass().toString(), "couldn't connect service");
        } else {
            if (TextUtils.isEmpty(outTradeNo)) {
                tradeCallback.onResult(1003, null,
                    new ErrorMsg("0", "trading failed, out trade no cannot be null"));
                return;
            }
            // Trade type 3 needs cbTradeNo, which is sent under the tradeNo extra.
            if (tradeType == 3 && TextUtils.isEmpty(cbTradeNo)) {
                tradeCallback.onResult(1003, null,
                    new ErrorMsg("0", "trading failed, cbTradeNo cannot be null when tradeType is 3"));
                return;
            }

            // Trades reuse the login action; the method_name extra tells the plugin which
            // operation to run.
            Intent intent = new Intent("com.torderel.cashbox.sdk.login");
            intent.setPackage("com.torderel.cashbox.sdk");
            intent.putExtra("appCode", appCode);
            intent.putExtra("apiKey", apiKey);
            intent.putExtra("outTradeNo", outTradeNo);
            intent.putExtra("tradeNo", cbTradeNo);
            intent.putExtra("orderAmount", orderAmount);
            intent.putExtra("tradeType", tradeType);
            intent.putExtra("payType", payType);
            intent.putExtra("method_name", "trade");

            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed launch reports -3 here, while startLogin reports 2008 for the same
                // failure.
                tradeCallback.onResult(-3, null,
                    new ErrorMsg("0", "trading plug not install,please check plug install before start trading"));
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(getClass().toString(), "connected");
            // The getCount and getStatus values are only logged. If any remote call throws,
            // serviceBound stays false even though payService is set, so trades are refused.
            payService = CashboxService.CashboxServiceStub.asInterface(service);
            try {
                Log.d(getClass().toString(), "code:" + payService.getCount() + " name:" + payService.getStatus());
                payService.registerCallback(payCallback);
                serviceBound = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(getClass().toString(), "onServiceDisconnected");
            // Clearing both the flag and the proxy makes startLogin report 2009 and startTrade
            // only log until the service reconnects.
            serviceBound = false;
            payService = null;
        }
    };

    /**
     * Registered with the remote service: onResult carries trade results and onError carries login
     * results. Both arrive off the main thread, so results are posted to a main-looper handler.
     */
    CashboxResultCallback.CashboxResultStub payCallback = new CashboxResultCallback.CashboxResultStub() {
        @Override
        public void onResult(final String resultStr) throws RemoteException {
            Log.d(getClass().toString(), "resultStr:" + resultStr);
            if(tradeCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the posted task because release may clear the
                        // callback between posting and running.
                        if (tradeCallback == null) return;
                        if (!TextUtils.isEmpty(resultStr)) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                // Example: {"paySuccess":true,"outTradeNo":"A","tradeNo":"B"}
                                // gives onTradeSuccess(0,"A","B"). A true paySuccess without both
                                // numbers gives onResult(0, cbTradeNo), false gives 1001, and a
                                // missing key gives 1002, each with errorCode and errorMsg.
                                if (jsonObject.has("paySuccess")) {
                                    if (jsonObject.optBoolean("paySuccess")) {
                                        if(jsonObject.has("outTradeNo") && jsonObject.has("tradeNo")) {
                                            tradeCallback.onTradeSuccess(0,
                                                    jsonObject.optString("outTradeNo"),
                                                    jsonObject.optString("tradeNo"), new ErrorMsg());
                                        }else{
                                            tradeCallback.onResult(0,
                                                    jsonObject.optString("cbTradeNo"), new ErrorMsg());
                                        }

                                    } else {
                                        tradeCallback.onResult(
                                            1001,
                                            null,
                                            new ErrorMsg(jsonObject.optString("errorCode"),
                                                jsonObject.optString("errorMsg")));
                                    }
                                } else {
                                    tradeCallback.onResult(1002, null,
                                        new ErrorMsg(jsonObject.optString("errorCode"),
                                            jsonObject.optString("errorMsg")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Unparsable text reports -2, while empty or null text reports -1
                                // below.
                                tradeCallback.onResult(
                                    -2,
                                    null,
                                    new ErrorMsg("0", "plug message is not json object:"
                                        + resultStr));
                            }
                        } else {
                            tradeCallback.onResult(-1, null,
                                new ErrorMsg("0", "plug message is null:" + resultStr));
                        }
                    }
                });
            }else{
                Log.e(getClass().toString(),"trading callback is null");
            }
        }

        @Override
        public void onError(final String resultStr) throws RemoteException {
            Log.d(getClass().toString(), "resultStr:" + resultStr);
            if (loginCallback != null){
                Handler mainHandler = handler;
                // handler is null after release, so a fresh main-looper handler is used instead.
                if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(resultStr)) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                // The status is passed through as the result code; optInt gives 0
                                // when status is missing, and optString gives an empty token when
                                // token is missing.
                                int status = jsonObject.optInt("status");
                                ErrorMsg errorMsg = new ErrorMsg(jsonObject.optString("errorCode"),
                                        jsonObject.optString("errorMsg"));
                                loginCallback.onLoginResult(status,
                                        jsonObject.optString("token"), errorMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loginCallback.onLoginResult(2009, null,
                                        new ErrorMsg("0", "plug message is not json object:" + resultStr));
                            }
                        } else{
                            loginCallback.onLoginResult(2009, null,
                                    new ErrorMsg("0", "plug message is null:" + resultStr));
                        }
                    }
                });
            }
        }
    };

    /**
     * Stops and unbinds the service, drops any pending install receiver and clears the context, so
     * the next getInstanceWithContext call rebinds. The callbacks and payService are left as they
     * are.
     */
    public void disconnect() {
        if (context == null) {
            return;
        }
        context.stopService(serviceIntent);
        context.unbindService(serviceConnection);
        serviceBound = false;
        if (plugReceiver != null) {
            context.unregisterReceiver(plugReceiver);
            plugReceiver = null;
        }
        context = null;
    }
}
