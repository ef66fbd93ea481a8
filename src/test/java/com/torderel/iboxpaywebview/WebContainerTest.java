/*
 * Opens the H5 container through a createWebView URI request, builds the TorderelWebViewActivity
 * from the started intent, and calls its __JSBridge__ object by reflection. Each module's reply is
 * read from the last javascript: URL the WebView loaded. The tests call modules in turn and check
 * what they change: the title bar and menu, the loading dialog, runtime info, storage, the
 * clipboard, closing, prompts, the browser, going back, and picking an image or contact through
 * TransferActivity. The main looper is idled after each call so that posted work finishes before
 * the checks run.
 */
package com.torderel.iboxpaywebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.webview.TordeRelWebView;
import com.torderel.wallet.kits.widget.Titlebar;

import com.torderel.wallet.kits.core.modules.TransferActivity;

import java.io.File;
import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A local page opened in the H5 container, calling the app's modules through the bridge as
 * window.__JSBridge__.require(name, json) would. Robolectric's WebView runs no JavaScript, so the
 * test is the page: it calls the bridge object and reads the javascript: URL sent back.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    /**
     * The script never runs here; the string only has to be something other than a URL, so the
     * container loads it with loadData.
     */
    private static final String PAGE = "<html><head><title>bridge</title></head><body>"
            + "<script>window.__JSBridge__.require('Sys.runtime', '{}');</script></body></html>";

    private TorderelWebViewActivity container;
    private TordeRelWebView webView;
    private Object bridge;
    /**
     * Set by the opener's onSuccess when the page closes and hands back data.
     */
    private JSONObject openerAnswer;
    /**
     * The TransferActivity that startedForResult() built last; answerWith() delivers results to
     * it.
     */
    private Activity transfer;

    @Before
    public void openPage() {
        // The request is made from a plain Activity that has been fully set up.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UriRequest request = UriRequest.create("torderel://createWebView", caller);
        request.appendQueryParameter2("url", PAGE);
        request.appendQueryParameter2("webviewHead", "1");
        // onFailed throws so that a failed dispatch fails the test, and onSuccess keeps the result
        // for the close test.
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
        // Dispatching only records the start; the test builds the container itself from that
        // intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TorderelWebViewActivity.class.getName(), intent.getComponent().getClassName());
        container = Robolectric.buildActivity(TorderelWebViewActivity.class, intent).setup().get();
        webView = container.findViewById(R.id.webview);
        // Not a URL, so the container loads it as HTML.
        assertEquals(PAGE, shadowOf(webView).getLastLoadData().data);
        // The object the container registered under __JSBridge__, the name the page calls.
        bridge = shadowOf(webView).getJavascriptInterface("__JSBridge__");
    }

    /** Calls window.__JSBridge__.require(name, json) as the page does. */
    private void call(String name, String json) throws Exception {
        // Reflection finds require(String, String) on whatever class the bridge has, and
        // setAccessible allows the call even if that class isn't public.
        Method method = bridge.getClass().getMethod("require", String.class, String.class);
        method.setAccessible(true);
        method.invoke(bridge, name, json);
        // Runs the posted main-thread work, so the module's reply has been loaded before answer()
        // reads it.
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
        // A reply looks like javascript:name({...}), and the text between the parentheses is
        // parsed as JSON, e.g. javascript:onSet({"status":1}) gives {"status":1}.
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"));
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }

    @Test
    public void pageSetsTheTitleAndGetsItsMenuClicks() throws Exception {
        // Sets the title and a menu with item id 7, which the test clicks next.
        call("Nav.setAll", "{\"title\":\"账单\",\"menu\":[{\"id\":7,\"title\":\"分享\"}]}");
        Titlebar titlebar = container.findViewById(R.id.titlebar);
        assertEquals("账单", titlebar.getTitle());
        assertEquals("账单", titlebar.getToolbar().getTitle().toString());

        // Clicking item 7 should post a reply to callback with status 1 and menuClicked 7.
        shadowOf(container).clickMenuItem(7);
        JSONObject answer = answer("callback");
        assertEquals(1, answer.getInt("status"));
        assertEquals(7, answer.getJSONObject("data").getInt("menuClicked"));
    }

    @Test
    public void pageShowsAndHidesTheLoadingDialog() throws Exception {
        call("loading", "{\"display\":true,\"message\":\"加载中\"}");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The same dialog object is checked again after the hide call.
        assertTrue(dialog instanceof android.app.ProgressDialog && dialog.isShowing());
        call("loading", "{\"display\":false}");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void runtimeDescribesTheApp() throws Exception {
        // the platform registers its own Sys.runtime after the container's, so the platform's answers
        JSONObject answer = require("Sys.runtime", "{}", "callback");
        assertEquals(1, answer.getInt("status"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals("android", data.getJSONObject("os").getString("name"));
        // The reported package must be the test application's own package name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), data.getJSONObject("app").getString("package"));
    }

    @Test
    public void storedValueIsReadBack() throws Exception {
        // callbackName in the request names the reply function, so the replies go to onSet and
        // onGet instead of callback.
        JSONObject set = require("_setStorage", "{\"key\":\"cart\",\"value\":{\"count\":3},\"callbackName\":\"onSet\"}", "onSet");
        assertEquals(1, set.getInt("status"));

        JSONObject get = require("_getStorage", "{\"key\":\"cart\",\"callbackName\":\"onGet\"}", "onGet");
        assertEquals(1, get.getInt("status"));
        // The stored value comes back as data, as the object given to _setStorage.
        assertEquals(3, get.getJSONObject("data").getInt("count"));
    }

    @Test
    public void unknownModuleAnswersMinusOne() throws Exception {
        JSONObject answer = require("No.such", "{}", "callback");
        assertEquals(-1, answer.getInt("status"));
        // A length of 1 means the reply holds only status, with no data.
        assertEquals(1, answer.length());
    }

    @Test
    public void pageCopiesTextAndClosesHandingDataToItsOpener() throws Exception {
        call("Sys.clipBoard", "{\"content\":\"6222 0212 3456\"}");
        ClipboardManager clipboard = (ClipboardManager) container.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222 0212 3456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // data is a JSON string inside the JSON, escaped twice in Java, and it reaches the opener
        // as the object {"paid":true}.
        call("_closeWebView", "{\"data\":\"{\\\"paid\\\":true}\"}");
        assertTrue(openerAnswer.getBoolean("paid"));
        assertTrue(container.isFinishing());
    }

    @Test
    public void pagePromptsOpensABrowserGoesBackAndOpensByUrl() throws Exception {
        call("UI.prompt", "{\"title\":\"提示\",\"content\":\"确认支付？\",\"btns\":{\"ok\":\"支付\",\"cancel\":\"取消\"}}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is found by the appcompat alertTitle id because the dialog is a support
        // AlertDialog.
        assertEquals("提示", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("确认支付？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The reply is posted, so the looper is idled before it is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", answer("callback").getJSONObject("data").getString("clicked"));

        assertEquals(1, require("openBrowser", "{\"url\":\"https://example.com/help\"}", "callback").getInt("status"));
        // openBrowser should have started an ACTION_VIEW intent for the given URL.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/help", browser.getDataString());

        // One page in the history: going back closes the container.
        assertEquals(1, require("WebView.goBack", "{}", "callback").getInt("status"));
        assertTrue(container.isFinishing());

        // A real URL should be loaded with loadUrl instead of as HTML, which is checked on a
        // second container built from the new intent.
        UriRequest request = UriRequest.create("torderel://createWebView", container);
        request.appendQueryParameter2("url", "http://127.0.0.1:8080/pay.html");
        // A null callback is passed because this dispatch expects no reply.
        UriDispatcher.dispatchWithCallback(request, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TorderelWebViewActivity byUrl = Robolectric.buildActivity(TorderelWebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:8080/pay.html", shadowOf((TordeRelWebView) byUrl.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void pageGetsAnImageFromTheGalleryAndAPhoneFromTheContacts() throws Exception {
        // Both permissions are granted so that the image and contact modules get past their
        // permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_CONTACTS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File image = new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg");
        image.getParentFile().mkdirs();
        image.createNewFile();

        call("Sys.choiceImage", "{\"gallery\":true}");
        ShadowActivity.IntentForResult pick = startedForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        answerWith(pick, new Intent().setData(Uri.parse("file:///DCIM/a.jpg")));
        assertEquals(image.getPath(), answer("callback").getJSONObject("data").getString("path"));

        // Registers the Contacts provider below under the contacts authority so the module's
        // lookups reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        call("Sys.contacts", "{\"callbackName\":\"onContact\"}");
        pick = startedForResult();
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        // Picks contact 5, which the provider lists with a phone number.
        answerWith(pick, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")));
        JSONObject contact = answer("onContact").getJSONObject("data");
        assertEquals("13800138000", contact.getString("phone"));
        assertEquals("张三", contact.getString("contactName"));
    }

    /** Runs the permission step and returns what the second TransferActivity starts for a result. */
    private ShadowActivity.IntentForResult startedForResult() {
        // Each TransferActivity is built and set up so that its lifecycle can start the next one;
        // only the last one built is kept in transfer.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TransferActivity.class.getName(), intent.getComponent().getClassName());
            transfer = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        }
        return shadowOf(transfer).getNextStartedActivityForResult();
    }

    private void answerWith(ShadowActivity.IntentForResult started, Intent data) {
        // Delivers RESULT_OK with the data to the TransferActivity, then idles so the page's reply
        // is loaded.
        shadowOf(transfer).receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The contacts provider: contact 5 with one phone. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any URI whose path contains "phones" gets the single phone row, and every other
            // query gets contact 5 with HAS_PHONE_NUMBER set to 1.
            if (uri.getPath().contains("phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{
                        ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
                phones.addRow(new Object[]{"13800138000", "张三"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{
                    ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contacts.addRow(new Object[]{"5", 1});
            return contacts;
        }

        /**
         * The remaining methods do nothing, since the tests only query.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
