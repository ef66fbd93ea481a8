/*
 * Turns function names sent from a web page into handler objects. create captures the activity,
 * attachWebView builds the JsBridge with this factory as its registry, and createHandler looks the
 * name up in a static table and builds a new handler by reflection with the activity and that
 * bridge. attachWebView has to run before createHandler, or handlers are built with a null bridge
 * and cannot reply.
 */
package app.idcard;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import app.log.LogUtil2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class BridgeHandlerFactory implements HandlerRegistry {


    private Activity activity;
    JsBridge bridge;

    /**
     * The referent is read once here and kept in an ordinary field, so activity holds a normal
     * reference for the life of this factory.
     */
    private BridgeHandlerFactory(WeakReference<Activity> weakRef) {
        activity = weakRef.get();
    }

    public static BridgeHandlerFactory create(Activity activity) {
        return new BridgeHandlerFactory(new WeakReference<Activity>(activity));
    }

    public JsBridge attachWebView(WebView webView) {
        bridge = new JsBridge(webView, this);
        return bridge;
    }

    /**
     * Returns null when the name is not in handlerMap, when activity is null, or when the
     * reflective call throws one of the caught exceptions; each call builds a fresh instance, so
     * per-request fields such as callbackName never carry over between calls.
     */
    public JsBridge.JsHandler createHandler(String type) {

        BaseHandler handler = null;
        Class handlerClass = handlerMap.get(type);
        try {
            if (handlerClass != null) {
                // Every mapped class needs a constructor taking exactly (Activity, JsBridge) and
                // must extend BaseHandler; otherwise this throws NoSuchMethodException, or the
                // cast below throws a ClassCastException that is not caught here.
                Constructor constructor = handlerClass.getDeclaredConstructor(Activity.class,
                        JsBridge.class);
                if (activity == null) {
                    return null;
                }
                handler = (BaseHandler) constructor.newInstance(activity, bridge);
            } else {
                LogUtil2.warn("function[" + type + "] not found");
            }
        } catch (InstantiationException e) {
			Log.e("Exception", "error", e);
        } catch (IllegalAccessException e) {
			Log.e("Exception", "error", e);
        } catch (NoSuchMethodException e) {
			Log.e("Exception", "error", e);
        } catch (InvocationTargetException e) {
			Log.e("Exception", "error", e);
        }

        return handler;
    }

    // maps the function name called from the web page to its handler class
    private static final HashMap<String, Class> handlerMap = new HashMap<String, Class>() {
        // The table is an anonymous HashMap subclass, which is Serializable, so it declares its
        // own serialVersionUID.
        private static final long serialVersionUID = 1447997131755347231L;

        {
            // Lookups are exact and case-sensitive, so a page calling "Exit" instead of "exit"
            // gets no handler; to expose a new function, add its name here with a BaseHandler
            // subclass that has the (Activity, JsBridge) constructor.
            put("BookBoxOrder", LogHandler.class);
            put("exit", CloseActivityHandler2.class);
            put("Sys.geolocation", GeolocationHandler.class);
            put("controlNativeBackButton", SetH5ControlHandler.class);
            put("openAddressHandler", SelectAddressHandler.class);
            put("takeIDCardPhoto", PhotoUploadHandler.class);
            put("shareHbd", ShareHandler.class);
            put("createWebView", OpenBrowserHandler.class);
            put("scanLabelBarCode", ScanQrHandler.class);
            put("clipToBoard", PushContentHandler.class);
            put("scanWayBill", ScanCodeHandler.class);
            put("rebate", UserInfoHandler.class);
            put("getUserInfo", UserInfoHandler2.class);
            put("toNativeSignKey", SignVerifyHandler.class);
            put("setStorage", SaveStorageHandler.class);
            put("getStorage", GetStorageHandler.class);
            put("removeStorage", KeyExistsHandler.class);
            put("hideSoftKeyBoard", SoftKeyboardHandler.class);
            put("getRuntime", NetworkInfoHandler.class);
            put("getPicture", HandPhotoHandler.class);
            put("call", DialHandler.class);
            put("anwAndQue", OpenUrlHandler.class);
            put("getDeviceInfo", DeviceInfoHandler.class);
            put("changeTbarBg", ToolbarColorHandler.class);
            put("videoLive", VideoLiveHandler.class);
            put("stLiveness", LivenessHandler.class);
            put("startTrading", PayHandler.class);
            put("getTpfToken", TpfTokenHandler.class);
            put("getLoginImf", AppInfoHandler.class);
            put("getBankCardInfo", BankCardOcrHandler.class);
            put("getPictureFeedback", PictureFeedbackHandler.class);
            put("isShowTitleBar", TitleBarHandler.class);
            put("getIDCardNumInfo", IdCardScanOnlyHandler.class);
            put("getIDCardFaceInfo", IdCardScanHandler.class);
            put("getIDCardReverseInfo", IdCardOcrHandler.class);
            put("closeWebView", CloseActivityHandler.class);
            put("studyAuth", ClearStudyHandler.class);
            put("torderel_playVideo", PlayVideoHandler.class);
            put("openPdf", ShowPdfHandler.class);
            put("webViewNews", WebViewNewsHandler.class);
            put("reqModifySettlementCard", ModifyBankCardHandler.class);
        }
    };
}
