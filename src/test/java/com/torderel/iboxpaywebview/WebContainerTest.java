package com.torderel.iboxpaywebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torderel.iboxpaywebview.urihandler.TordeRelWebViewHandlerStore;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.webview.TordeRelWebView;
import com.torderel.wallet.kits.widget.Titlebar;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A local page opened in the H5 container, calling the app's modules through the bridge as
 * window.__JSBridge__.require(name, json) would. Robolectric's WebView runs no JavaScript, so the
 * test is the page: it calls the bridge object and reads the javascript: URL sent back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebContainerTest.ContainerApplication.class)
public class WebContainerTest {

    /** Registers the container's modules as IApplication.initSdks does. */
    public static class ContainerApplication extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            ModuleHandlerStore.addModule(this, TordeRelWebViewHandlerStore.class);
        }
    }

    private static final String PAGE = "<html><head><title>bridge</title></head><body>"
            + "<script>window.__JSBridge__.require('Sys.runtime', '{}');</script></body></html>";

    private TorderelWebViewActivity container;
    private TordeRelWebView webView;
    private Object bridge;
    private JSONObject openerAnswer;

    @Before
    public void openPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UriRequest request = UriRequest.create("torderel://createWebView", caller);
        request.appendQueryParameter2("url", PAGE);
        request.appendQueryParameter2("webviewHead", "1");
        UriDispatcher.dispatchWithCallback(request, new UriCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                openerAnswer = result;
            }

            @Override
            public void onFailed(BaseException exception) {
                throw new AssertionError(exception);
            }
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TorderelWebViewActivity.class.getName(), intent.getComponent().getClassName());
        container = Robolectric.buildActivity(TorderelWebViewActivity.class, intent).setup().get();
        webView = container.findViewById(R.id.webview);
        // Not a URL, so the container loads it as HTML.
        assertEquals(PAGE, shadowOf(webView).getLastLoadData().data);
        bridge = shadowOf(webView).getJavascriptInterface("__JSBridge__");
    }

    /** Calls window.__JSBridge__.require(name, json) as the page does. */
    private void call(String name, String json) throws Exception {
        Method method = bridge.getClass().getMethod("require", String.class, String.class);
        method.setAccessible(true);
        method.invoke(bridge, name, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the module and returns the object the page's callback gets. */
    private JSONObject require(String name, String json, String callbackName) throws Exception {
        call(name, json);
        return answer(callbackName);
    }

    /** The object last sent to the page's callback of this name. */
    private JSONObject answer(String callbackName) throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:" + callbackName + "(";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"));
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }

    @Test
    public void pageSetsTheTitleAndGetsItsMenuClicks() throws Exception {
        call("Nav.setAll", "{\"title\":\"账单\",\"menu\":[{\"id\":7,\"title\":\"分享\"}]}");
        Titlebar titlebar = container.findViewById(R.id.titlebar);
        assertEquals("账单", titlebar.getTitle());
        assertEquals("账单", titlebar.getToolbar().getTitle().toString());

        shadowOf(container).clickMenuItem(7);
        JSONObject answer = answer("callback");
        assertEquals(1, answer.getInt("status"));
        assertEquals(7, answer.getJSONObject("data").getInt("menuClicked"));
    }

    @Test
    public void runtimeDescribesTheApp() throws Exception {
        JSONObject answer = require("Sys.runtime", "{}", "callback");
        assertEquals(1, answer.getInt("status"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals("torderelWebView", data.getString("core"));
        assertEquals("android", data.getJSONObject("os").getString("name"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), data.getJSONObject("app").getString("package"));
    }

    @Test
    public void storedValueIsReadBack() throws Exception {
        JSONObject set = require("_setStorage", "{\"key\":\"cart\",\"value\":{\"count\":3},\"callbackName\":\"onSet\"}", "onSet");
        assertEquals(1, set.getInt("status"));

        JSONObject get = require("_getStorage", "{\"key\":\"cart\",\"callbackName\":\"onGet\"}", "onGet");
        assertEquals(1, get.getInt("status"));
        assertEquals(3, get.getJSONObject("data").getInt("count"));
    }

    @Test
    public void unknownModuleAnswersMinusOne() throws Exception {
        JSONObject answer = require("No.such", "{}", "callback");
        assertEquals(-1, answer.getInt("status"));
        assertEquals(1, answer.length());
    }

    @Test
    public void pageCopiesTextAndClosesHandingDataToItsOpener() throws Exception {
        call("Sys.clipBoard", "{\"content\":\"6222 0212 3456\"}");
        ClipboardManager clipboard = (ClipboardManager) container.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222 0212 3456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        call("_closeWebView", "{\"data\":\"{\\\"paid\\\":true}\"}");
        assertTrue(openerAnswer.getBoolean("paid"));
        assertTrue(container.isFinishing());
    }
}
