/*
 * Connects a WebView to native handlers in both directions. Page JavaScript calls require on the
 * object named "__JSBridge__" with a handler name and a JSON string, and the registry creates a
 * handler for that name. Handlers answer later through callJs, which runs a javascript: URL on the
 * WebView's thread.
 */
package app.idcard;

import android.annotation.SuppressLint;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil2;

public class JsBridge {
    public interface JsHandler {
        JSONObject handle(JSONObject request);
    }

    private WebView webView;
    private HandlerRegistry registry;
    class JsInterface {
        @JavascriptInterface
        public JSONObject require(String name, String request) {
            JsBridge.JsHandler handler = registry.createHandler(name);
            if (handler != null) {
                try {
                    JSONObject jsonObject = new JSONObject(request);
                    return handler.handle(jsonObject);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                    return handler.handle(null);
                }
            }
            return null;
        }
    }

    @SuppressLint("AddJavascriptInterface")
    public JsBridge(WebView webView, HandlerRegistry registry) {
        this.registry = registry;
        this.webView = webView;
        webView.addJavascriptInterface(new JsInterface(), "__JSBridge__");
    }

    /**
     * Example: method "cb" with {"a":1} becomes "javascript:cb({"a":1})", and null data gives
     * "javascript:cb()". The call is posted to the WebView because bridge calls arrive on a
     * background thread, while loadUrl must run on the UI thread.
     */
    public void callJs(final String method, JSONObject data) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        if (data != null) {
            sb.append(method);
            sb.append('(');
            sb.append(data.toString());
            sb.append(')');
        } else {
            sb.append(method);
            sb.append("()");
        }
        LogUtil2.logTagged("requireJavascript" , sb.toString());
        final String url = sb.toString();
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

}
