/*
 * Application class that holds process-wide state: a static reference to itself as the global
 * context, a static Handler, and session fields such as the user model, cookie, auth flag and push
 * settings behind getters and setters. onCreate records the context and looks up the current
 * process name. SDK setup runs only when that name equals the main process name: logging, the
 * startup helper, module handler stores, the activity counter, the downloader, the open-merchant
 * SDK and push. Every process also registers a callback that hands each created activity to
 * ActivityTracker.
 */
package com.torderel.platform.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import app.market.ActivityManager2;
import download.db.DownloadDatabase;
import download.Downloader;
import app.log.LogUtil2;
import app.userstore.UserInfoStore;
import util.ActivityTracker;
import app.util.AppPreferences;
import app.util.AppStartupHelper;
import com.torderel.iboxpaywebview.urihandler.TordeRelWebViewHandlerStore;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.application.OpenMerchantSdkApplication;
import com.torderel.platform.getuipush.GetuiIntentService;
import com.torderel.platform.getuipush.GetuiPushService;
import com.torderel.platform.handlerstore.OpenMerchantSupportStore;
import com.torderel.platform.handlerstore.PlatformHandlerStore;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.NewAddModel;
import com.torderel.platform.model.UserModel;
import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.LogLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IApplication extends MultiDexApplication implements IGetOpenMerchantSdkApplication {
    public static final String TAG = IApplication.class.getSimpleName();
    /**
     * 全局上下文
     */
    private static Context appContext;
    /**
     * 全局handler
     */
    private static volatile Handler appHandler = null;
    /**
     * Loaded lazily by getUserInfo and cached; it stays null until the first read or a setUserInfo
     * call.
     */
    private UserModel userModel;
    private List<NewAddModel> newAddModelList = new ArrayList<>();
    // 判断登陆认证是否成功
    private boolean authStatus = false;
    /**
     * Defaults to "1" until setIsH5Control replaces it.
     */
    private String isH5Control = "1";

    //cookie
    private String cookie;
    private String isAcceptPush;
    private String noticeCenterMsgId;
    /**
     * Assigned only in initSdks, so it stays null in every process other than the main one.
     */
    private ActivityCounter activityCounter;

    private DetailAreaModel detailAreaModel;

    /**
     * Also created only in initSdks; outside the main process getOpenMerchantSdkApplication
     * returns null.
     */
    private OpenMerchantSdkApplication openMerchantSdk;

    /**
     * new Handler() binds to the looper of the constructing thread, and the framework constructs
     * the Application on the main thread, so appHandler posts to the main looper. The static is
     * set only while it is still null.
     */
    public IApplication() {
        if (appHandler == null) {
            appHandler = new Handler();
        }

    }

    /**
     * ModuleHandlerStore.addModule goes through getApplication(), which works only because
     * onCreate has already assigned appContext before calling this method.
     */
    private void initSdks() {
        // 关闭Log
        LogUtil2.init("Platform")
                .logLevel(LogLevel.NONE);

        AppStartupHelper.init(getApplicationContext());

        ModuleHandlerStore.addModule(getApplication(), TordeRelWebViewHandlerStore.class, PlatformHandlerStore.class);
        // The counter is registered here rather than in onCreate, so activity counting and its
        // login reset exist only in the main process.
        registerActivityLifecycleCallbacks(activityCounter = new ActivityCounter());
        // The downloader is built on this context with a DownloadDatabase, at most 3 concurrent
        // downloads, auto-resume and debug enabled, and is then handed to Downloader's global
        // init.
        Downloader.Builder builder = Downloader.Builder.Companion.with(this).debug(true)
                .database(new DownloadDatabase(this)).maxConcurrent(3).autoResume(true);
        Downloader.Companion.init(builder);
        initOpenMerchantSdk();
        initPushService();
    }

    private void initOpenMerchantSdk() {
        // The SDK receives this application both as its constructor argument and in onCreate,
        // together with a support store built on it; the instance is kept for
        // getOpenMerchantSdkApplication.
        openMerchantSdk = new OpenMerchantSdkApplication(this);
        OpenMerchantSupportStore store = new OpenMerchantSupportStore(this);
        openMerchantSdk.onCreate(this, store);
    }

    private void initPushService() {
        // Push is initialized with GetuiPushService first, and only then is GetuiIntentService
        // registered to receive its intents.
        PushManager.getInstance().initialize(getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
    }

    /**
     * 获取全局的application
     */
    public static IApplication getApplication() {
        // Casts the static context; this returns null if it is called before onCreate has run.
        return (IApplication) appContext;
    }

    /**
     * 获取全局的handler
     */
    public static Handler getApplicationHandler() {
        // The constructor already fills appHandler, and nothing here resets it to null, so once
        // the application exists this branch is skipped.
        if (appHandler == null) {
            Looper.prepare();
            appHandler = new Handler();
            Looper.loop();
        }
        return appHandler;
    }

    /**
     * 获取全局的上下文
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context, int pid) {
        // Scans the running processes for the given pid. It returns null when the system gives no
        // list or when no entry matches.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l == null) {
            return null;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (i.next());
            if (info.pid == pid) {
                return (info.processName);
            }
        }
        return null;
    }

    public String getCookie() {
        return cookie;
    }

    public DetailAreaModel getDetailAreaModel() {
        return detailAreaModel;
    }

    public String getIsAcceptPush() {
        return isAcceptPush;
    }

    public String getIsH5Control() {
        return isH5Control;
    }

    public List<NewAddModel> getNewAddModelList() {
        return newAddModelList;
    }

    public String getNoticeCenterMsgId() {
        return noticeCenterMsgId;
    }

    /**
     * 获取用户信息!
     *
     * @return userModel
     */
    public UserModel getUserInfo() {
        // Returns the cached model when there is one. On a miss it reads the stored user_id (0
        // when absent) and uses it as a string key into UserInfoStore; if that lookup finds
        // nothing, an empty UserModel is used, so the result is never null.
        if (this.userModel != null) {
            return this.userModel;
        } else {
            int userId = AppPreferences.getPreferences(this).getInt("user_id", 0);
            this.userModel = UserInfoStore.getInstance().queryUser(this.getApplicationContext(), userId + "");
            if (this.userModel == null) {
                this.userModel = new UserModel();
            }
            // The nested getUserInfo() returns the model that was just cached, so it does not
            // recurse. The feedback flag key adds the proxy id: a proxy id of 12 reads
            // "is_open_feedback12", and the flag defaults to true.
            boolean isOpenFeedback = AppPreferences.getPreferences(getApplication()).getBoolean("is_open_feedback" + getUserInfo().getProxyId(), true);
            userModel.setOpenFeedback(isOpenFeedback);
            return this.userModel;
        }
    }

    public boolean isAuthStatus() {
        return authStatus;
    }

    /**
     * 运行程序
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getApplication() and getContext() already work during SDK setup.
        appContext = this;

        // This is the current process name, not the package name; it decides whether this process
        // runs the SDK setup.
        String pkgName = getProcessName(this, android.os.Process.myPid());
        if (pkgName != null) {
            // Only the main process initializes the SDKs. The push service process, any other name
            // and a null lookup all skip that step.
            if (pkgName.equals("com.imipay.hqk")) {
                initSdks();
            } else if (pkgName.equals("com.imipay.hqk:pushservice")) {
            }
        }
        // Registered in every process after the SDK setup; of its callbacks, only
        // onActivityCreated does any work.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityTracker.getInstance().track(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 终结程序
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 设置认证状态
     */
    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDetailAreaModel(DetailAreaModel detailAreaModel) {
        this.detailAreaModel = detailAreaModel;
    }

    public void setIsAcceptPush(String isAcceptPush) {
        this.isAcceptPush = isAcceptPush;
    }

    public void setIsH5Control(String isH5Control) {
        this.isH5Control = isH5Control;
    }

    public void setNewAddModelList(List<NewAddModel> newAddModelList) {
        // Stores the given list reference itself; passing null replaces the initial empty list
        // with null.
        this.newAddModelList = newAddModelList;
    }

    public void setNoticeCenterMsgId(String noticeCenterMsgId) {
        this.noticeCenterMsgId = noticeCenterMsgId;
    }

    /**
     * 直接设置用户信息
     *
     * @param userModel
     */
    public void setUserInfo(UserModel userModel) {
        // Passing null makes the next getUserInfo call reload the model from preferences and the
        // user store.
        this.userModel = userModel;
    }

    @Override
    public OpenMerchantSdkApplication getOpenMerchantSdkApplication() {
        return openMerchantSdk;
    }

    /**
     * 订单提交验证处理类型返回码
     */
    public enum CheckResult {
        /**
         * 不能为空
         */
        EMPTY,
        /**
         * 格式错误
         */
        WRONGFORMAT,
        /**
         * 长度错误
         */
        WRONG_LENGTH,
        /**
         * 大写字母,小写字母,数字,特殊符号
         */
        WRONG_LANGUAGE,
        DIGITAL_ONLY,
        /**
         * 输入字符长度错误
         */
        LENGTH_ERROR,

        /**
         * 合格
         */
        OK
    }

    /**
     * Counts activities between onActivityCreated and onActivityDestroyed across the main process.
     * Only the creating and destroying callbacks do any work.
     */
    private class ActivityCounter implements ActivityLifecycleCallbacks {
        private int count;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            count++;
            LogUtil2.log("APP运行的Activity数目+1：" + count);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            count--;
            LogUtil2.log("APP运行的Activity数目-1：" + count);
            // When the last counted activity is destroyed, is_login is stored as "FALSE" and
            // ActivityManager2 is cleared.
            if (count == 0) {
                AppPreferences.putString2(getContext(), "is_login", "FALSE");
                ActivityManager2.getInstance().clear();
            }
        }

    }
}
