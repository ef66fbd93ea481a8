package com.torderel.wallet.kits.core.modules;

import android.app.Activity;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.webview.TordeRelWebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.JsBridge;
import app.jsbridge.JsCallback;
import logging.AppLogger;

/**
 * TordeRelWebView 发来的请求的处理
 */

public class JsCallHandler implements JsCallback {
    /**
     * Used to build requests and to post dispatch and replies onto the UI thread; while it is
     * null, no reply is sent to the page.
     */
    private Activity activity;
    /**
     * Created by attachWebView; while it is null, onMessage dispatches nothing.
     */
    private JsBridge bridge;

    private JsCallHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The only way to get an instance; the bridge is attached separately through attachWebView.
     */
    public static JsCallHandler create(Activity activity) {
        return new JsCallHandler(activity);
    }

    @Override
    public void onMessage(String jsPath, final JSONObject params) {
        if (bridge != null) {
            final UriRequest request = UriRequest.create("torderel://" + jsPath, this.activity);
            // Name of the JavaScript function that receives the reply; a page that sends no
            // callbackName is answered on "callback".
            final String callbackName = params.optString("callbackName", "callback");
            // The whole params object, callbackName included, goes into the request.
            request.appendJsonParams(params);

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultCallback resultCallback = new ResultCallback(callbackName);
                        try {
                            UriDispatcher.dispatchWithCallback(request, resultCallback);
                        } catch (NotSupportedAuthorityException e) {
                            e.printStackTrace();
                            resultCallback.sendCancel();
                        }
                    }
                });
            } else {
                // With no activity the request is dispatched on the calling thread, and its
                // ResultCallback posts no reply, since every reply goes through the activity.
                AppLogger.warn("context is null");
                UriDispatcher.dispatchWithCallback(request, new ResultCallback(callbackName));
            }
        }

        // Logged for every message, including those skipped because no bridge is attached.
        AppLogger.info("h5 called:", jsPath + "," + params.toString());
    }

    public void attachWebView(TordeRelWebView webView) {
        bridge = new JsBridge(webView, this); //绑定webView
    }

    /**
     * Holds one request's callback name and turns that request's outcome into a JSON reply for the
     * page.
     */
    class ResultCallback implements UriCallback {

        private String callbackId;

        ResultCallback(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void onSuccess(final JSONObject result) {
            final JSONObject json = new JSONObject();
            try {
                json.put("data", result);
                json.put("status", 1);
                AppLogger.logJson("handleResult", json);

                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply is posted to the UI thread, whatever thread called
                            // onSuccess.
                            bridge.callJs(callbackId, json);
                        }
                    });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(BaseException exception) {
            final JSONObject json = new JSONObject();
            try {
                json.put("errorDesc", exception.getMessage());
                json.put("errorCode", exception.getCode());
                json.put("status", 0);
                AppLogger.logJson("handleResult", json);

                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bridge.callJs(callbackId, json);
                        }
                    });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Sends only status -1, with no data; used when dispatch fails before any result exists.
         */
        public void sendCancel() {
            final JSONObject json = new JSONObject();
            try {
                json.put("status", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (activity != null)
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bridge.callJs(callbackId, json);
                    }
                });
        }


    }
}
