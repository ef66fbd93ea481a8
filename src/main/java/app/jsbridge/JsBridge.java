/*
 * Connects a TordeRelWebView page with native code in both directions. Page script calls
 * __JSBridge__.require(handler, json); the JSON text is parsed and passed, together with the
 * handler name, to the JsCallback given at construction. callJs works the other way by loading a
 * javascript: URL that calls a named page function.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torderel.wallet.kits.webview.TordeRelWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js交互桥接
 */
public class JsBridge {

    private JsCallback listener;
    /* 应用webview */
    private TordeRelWebView webView;

    public JsBridge(TordeRelWebView webView, JsCallback listener) {
        this.listener = listener;
        this.webView = webView;

        webView.addJavascriptInterface(new JsInterface(), "__JSBridge__");
    }

    /**
     * 定义js调用Android函数
     */
    class JsInterface {

        @JavascriptInterface
        public String  require(final String handler, final String jsonStr) {

            try {
                JSONObject paramObj = new JSONObject(jsonStr);
                listener.onMessage(handler, paramObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }


    /**
     * Example: "onPay" with {"a":1} loads javascript:onPay({"a":1}); null params give
     * javascript:onPay().
     */
    public void callJs(String method, JSONObject paramObj) {
        StringBuilder sb = new StringBuilder("javascript:");
        if (paramObj != null) {
            sb.append(method).append("(").append(paramObj.toString()).append(")");
        } else {
            sb.append(method).append("()");
        }
        WebView view = webView;
        if (view != null) {
            try {
                view.loadUrl(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
