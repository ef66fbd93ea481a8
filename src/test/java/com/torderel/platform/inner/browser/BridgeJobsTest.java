/*
 * Drives the inner browser's JavaScript bridge under Robolectric by standing in for the page: each
 * test opens InnerBrowserActivity through open, invokes the registered "__JSBridge__" object's
 * require method by reflection in call, and reads the reply from the last javascript: URL the
 * WebView loaded in answer. When a handler starts another screen, the test takes the started
 * intent from the browser's shadow and feeds a result back through reply. Work that ends off the
 * main looper is waited for in started and awaitAnswer. The fields controller, browser and page
 * describe the browser opened last; open replaces them and leave pauses and stops it after each
 * test. Logged-in tests go through TestLogin, and openLoggedIn also grants camera and storage
 * access before opening the page.
 */
package com.torderel.platform.inner.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.session.LocationHelper;
import app.util.StorageUtils;
import java.lang.reflect.Field;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.torderel.cashbox.sdk.service.PayService;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.platform.activity.bank.H5BankCardActivity;
import com.torderel.platform.activity.other.H5IdCardActivity;
import com.torderel.platform.mvpview.regist.Regist2AdBankInfoActivity;
import java.io.FileOutputStream;
import org.robolectric.shadows.ShadowCamera;
import android.Manifest;
import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import app.session.DeviceInfoManager;
import com.torderel.platform.activity.address.ProvinceActivity;
import com.torderel.platform.activity.other.H5ScanActivity;
import com.torderel.platform.activity.other.IdCardActivity;
import com.torderel.platform.activity.other.SNScanActivity;
import com.torderel.platform.activity.other.ShowLocalPDFActivity;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.event.ClearStudyEvent;
import com.torderel.platform.video.HhrFullScreenPlayer;
import cn.jzvd.JZVideoPlayer;
import download.db.DownloadSqliteHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import util.DeviceUtils;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.R;
import com.torderel.platform.TestLogin;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.base.IApplication;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A local test page in the app's inner browser calls the app.idcard bridge as
 * window.__JSBridge__.require(name, json) would. Robolectric's WebView runs no JavaScript, so the
 * test is the page: it calls the bridge object and reads the javascript: URL sent back.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeJobsTest {

    /**
     * Controller of the browser opened most recently; a test that opens several browsers leaves
     * only the last one here for leave to pause and stop.
     */
    private org.robolectric.android.controller.ActivityController<InnerBrowserActivity> controller;
    /**
     * The activity that the bridge's handlers act on; toolbar state, finishing, result intents and
     * started screens are all read through it or its shadow.
     */
    private InnerBrowserActivity browser;
    /**
     * Wraps the view found under R.id.web_view; its shadow records the URLs loaded and the
     * JavaScript interfaces registered, which call and answer read.
     */
    private AdvancedWebViewHolder page;

    /** The page is left, so the browser no longer takes the events a later test's page posts. */
    @org.junit.After
    public void leave() {
        // Null when a test failed before open assigned it; pause comes before stop to follow the
        // lifecycle order.
        if (controller != null) controller.pause().stop();
    }

    /** Opens the page in InnerBrowserActivity with the intent InnerBrowserActivity.show sends. */
    private InnerBrowserActivity open(Activity from) throws Exception {
        // The file's script never runs under Robolectric, so only its URL matters; the assertion
        // at the end of open checks that this URL reached the WebView.
        File html = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bridge.html");
        try (FileWriter w = new FileWriter(html)) {
            w.write("<html><body><script>__JSBridge__.require('getRuntime','{\"callbackName\":\"cb\"}')</script></body></html>");
        }
        // show builds and starts the intent from the given activity; it is read back from the
        // application's shadow so the browser is created from exactly that intent.
        InnerBrowserActivity.show(from, "file://" + html.getPath(), "测试页", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup takes the activity through create, start and resume to a visible state, so the
        // WebView has loaded its URL before the assertion below.
        controller = Robolectric.buildActivity(InnerBrowserActivity.class, intent).setup();
        browser = controller.get();
        page = new AdvancedWebViewHolder(browser.findViewById(R.id.web_view));
        assertEquals("file://" + html.getPath(), shadowOf(page.view).getLastLoadedUrl());
        return browser;
    }

    /**
     * Opens the browser from a bare activity with no login, for handlers that need no user.
     */
    private InnerBrowserActivity open() throws Exception {
        return open(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** window.__JSBridge__.require(name, json) */
    private void call(String name, String json) throws Exception {
        // Looked up under the same name the page script uses, so this is the object the browser
        // registered on its WebView.
        Object bridge = shadowOf(page.view).getJavascriptInterface("__JSBridge__");
        // The bridge's class is not known to the test, so require is found by name and parameter
        // types; getMethod finds public methods only.
        Method require = bridge.getClass().getMethod("require", String.class, String.class);
        // Allows the call even when the declaring class itself is not public, as with an inner or
        // anonymous class.
        require.setAccessible(true);
        require.invoke(bridge, name, json);
        // Runs whatever the handler posted to the main looper, so UI changes and synchronous
        // replies are in place when call returns; work on other threads is left to started and
        // awaitAnswer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The object last sent to the page's callback of this name. */
    private JSONObject answer(String callbackName) throws Exception {
        // Only the most recent load is seen, so a later reply hides an earlier one; each answer
        // must be read before the next call.
        String url = shadowOf(page.view).getLastLoadedUrl();
        // For callbackName "cb" the prefix is "javascript:cb(" (14 characters); a URL of
        // javascript:cb({"status":"1"}) leaves {"status":"1"} once the prefix and the final ")"
        // are cut off.
        String prefix = "javascript:" + callbackName + "(";
        // The URL is the failure message, so a failed match shows what was loaded instead, for
        // example the page's own file URL when no reply came.
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"));
        // The argument must be a JSON object; an array or bare string makes the JSONObject
        // constructor throw JSONException.
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }

    /**
     * Meant for handlers that reply at once; the json passed in must name "cb" as its callbackName
     * or answer will fail.
     */
    private JSONObject require(String name, String json) throws Exception {
        call(name, json);
        return answer("cb");
    }

    private static class AdvancedWebViewHolder {
        final android.webkit.WebView view;
        /**
         * The cast throws ClassCastException if R.id.web_view is not a WebView.
         */
        AdvancedWebViewHolder(View v) { view = (android.webkit.WebView) v; }
    }

    @Test
    public void loggedInPageReadsUserDeviceAndAppInfo() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        // Device credentials are set after login but before the page opens, so the device handlers
        // below have an identifier to report.
        launcherSetsDeviceCredentials();
        open(main);

        JSONObject login = require("getLoginImf", "{\"callbackName\":\"cb\"}");
        assertEquals("agent01", login.getString("user"));
        assertFalse(login.getString("sn").isEmpty());
        assertFalse(login.getString("access_token").isEmpty());

        JSONObject rebate = require("rebate", "{\"callbackName\":\"cb\"}");
        assertEquals("B100", rebate.getString("branchCode"));
        assertEquals("13800000101", rebate.getString("mobile"));

        JSONObject user = require("getUserInfo", "{\"callbackName\":\"cb\"}");
        assertEquals("1", user.getString("status"));
        assertEquals("周明", user.getJSONObject("data").getString("userName"));

        JSONObject device = require("getDeviceInfo", "{\"callbackName\":\"cb\"}");
        assertEquals("13800000101", device.getString("phone"));
        // The device identifier is expected under two keys: sn in getLoginImf and clientIdentify
        // in getDeviceInfo.
        assertEquals(login.getString("sn"), device.getString("clientIdentify"));

        JSONObject runtime = require("getRuntime", "{\"callbackName\":\"cb\"}");
        assertEquals("Android", runtime.getJSONObject("data").getString("osName"));
        // a call that is not JSON: the handler gets null and answers status 0
        call("getRuntime", "not json");
        // With no parsable JSON there is no callback name, so the reply is loaded as
        // javascript:null(...), which answer("null") matches.
        assertEquals("0", answer("null").getString("status"));
    }

    @Test
    public void pageStoresReadsAndRemovesAValue() throws Exception {
        open();
        // The stored value is a JSON object; getStorage hands it back as a string in data, which
        // is parsed again on the next line to read n = 2.
        assertEquals("1", require("setStorage", "{\"callbackName\":\"cb\",\"key\":\"cart\",\"value\":{\"n\":2}}").getString("status"));
        JSONObject got = require("getStorage", "{\"callbackName\":\"cb\",\"key\":\"cart\"}");
        assertEquals(2, new JSONObject(got.getString("data")).getInt("n"));
        assertEquals("1", require("removeStorage", "{\"callbackName\":\"cb\",\"key\":\"cart\"}").getString("status"));
        // optString returns "" when data is absent, so this passes whether a removed key comes
        // back missing or empty.
        assertTrue(require("getStorage", "{\"callbackName\":\"cb\",\"key\":\"cart\"}").optString("data").isEmpty());
        // a plain string is stored as it is
        assertEquals("1", require("setStorage", "{\"callbackName\":\"cb\",\"key\":\"city\",\"value\":\"上海\"}").getString("status"));
        assertEquals("上海", require("getStorage", "{\"callbackName\":\"cb\",\"key\":\"city\"}").getString("data"));
        // no parameters at all: the store answers status 0
        call("setStorage", "x");
        // As with the bad getRuntime call, a body that is not JSON sends status 0 to the callback
        // named "null".
        assertEquals("0", answer("null").getString("status"));
    }

    /** The started screen answers the browser. */
    private void reply(Intent started, int resultCode, Intent data) {
        // Hands the result to the browser's onActivityResult through its shadow; idling then lets
        // the handler load its reply before answer reads it.
        shadowOf(browser).receiveResult(started, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the browser starts, once the work behind it has finished. */
    private Intent started() throws Exception {
        // peek leaves the intent queued, so the get on the next line still returns it and removes
        // it from the queue.
        TestBackend.await(() -> shadowOf(browser).peekNextStartedActivity() != null);
        return shadowOf(browser).getNextStartedActivity();
    }

    /** What CheckVersionActivity does at start (TestLogin starts at the login screen). */
    private static void launcherSetsDeviceCredentials() throws Exception {
        // once per process on a phone: forget the model an earlier test's launcher cached
        Field cached = DeviceInfoManager.class.getDeclaredField("deviceInfo");
        // The cached model is cleared on the instance getInstance returns, so the next line's
        // identifier comes from this test's settings rather than an earlier one.
        cached.setAccessible(true);
        cached.set(DeviceInfoManager.getInstance(), null);
        // A fixed ANDROID_ID in the shadowed secure settings gives the next line's device id
        // lookup a value, as a real phone would have.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        DeviceInfoManager.getInstance().setDeviceCredentials(DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication()), "");
    }

    @Test
    public void pageControlsItsBrowserAndOpensPages() throws Exception {
        open();
        View toolbar = browser.findViewById(R.id.toolbar);
        // isShowTitleBar "0" hides the toolbar and "1" shows it again; both are checked so the
        // second test does not pass merely from the layout's default.
        call("isShowTitleBar", "{\"isShowTitleBar\":\"0\"}");
        assertEquals(View.GONE, toolbar.getVisibility());
        call("isShowTitleBar", "{\"isShowTitleBar\":\"1\"}");
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // "#FF0000" is 0xFFFF0000, equal to Color.RED, and "#FFFFFF" is 0xFFFFFFFF, Color.WHITE;
        // the first colours the toolbar's background and the second the title text.
        call("changeTbarBg", "{\"bgColor\":\"#FF0000\",\"iconColor\":\"#FFFFFF\"}");
        assertEquals(Color.RED, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) browser.findViewById(R.id.title)).getCurrentTextColor());
        assertEquals("1", require("hideSoftKeyBoard", "{\"callbackName\":\"cb\"}").getString("status"));
        // the page keeps its back: the native back neither goes back nor closes it
        call("controlNativeBackButton", "{\"isH5Control\":\"1\"}");
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        // The shadow counts goBack calls on the WebView; zero shows the back press went neither to
        // page history nor to finishing.
        assertEquals(0, shadowOf(page.view).getGoBackInvocations());
        call("controlNativeBackButton", "{\"isH5Control\":\"0\"}");
        // The flag is stored on the application object, read back here, so it outlives this
        // browser and is set to "0" again before the test moves on.
        assertEquals("0", IApplication.getApplication().getIsH5Control());

        // createWebView opens a further InnerBrowserActivity; the URL and title arrive as the
        // extras that show also fills in.
        assertEquals("1", require("createWebView", "{\"callbackName\":\"cb\",\"url\":\"http://127.0.0.1/a.html\",\"title\":\"活动\"}").getString("status"));
        Intent opened = shadowOf(browser).getNextStartedActivity();
        assertEquals("http://127.0.0.1/a.html", opened.getStringExtra(InnerBrowserActivity.EXTRA_URL));
        assertEquals("活动", opened.getStringExtra(InnerBrowserActivity.EXTRA_TITLE));
        assertEquals("1", require("webViewNews", "{\"callbackName\":\"cb\",\"url\":\"http://127.0.0.1/n.html\"}").getString("status"));
        assertEquals("http://127.0.0.1/n.html", shadowOf(browser).getNextStartedActivity().getStringExtra(InnerBrowserActivity.EXTRA_URL));
        call("anwAndQue", "{\"url\":\"http%3A%2F%2F127.0.0.1%2Fqa.html\"}");
        assertEquals("http://127.0.0.1/qa.html", shadowOf(browser).getNextStartedActivity().getStringExtra(InnerBrowserActivity.EXTRA_URL));
        // a wrong call: no page to open
        call("createWebView", "bad");
        assertEquals("0", answer("null").getString("status"));
        call("BookBoxOrder", "{\"orderNo\":\"1\"}");
        // BookBoxOrder with only an order number starts no screen here.
        assertNull(shadowOf(browser).getNextStartedActivity());

        call("toNativeSignKey", "{}");
        // Without a signKey only a toast appears and the browser stays open; with one, the key is
        // returned in the result intent and the browser finishes.
        assertEquals("签名无效", ShadowToast.getTextOfLatestToast());
        assertFalse(browser.isFinishing());
        call("toNativeSignKey", "{\"signKey\":\"SK-1\"}");
        assertEquals("SK-1", shadowOf(browser).getResultIntent().getStringExtra("toNativeSignKey"));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void pageClosesWithEitherHandlerAndClearsStudy() throws Exception {
        // Each open replaces controller, browser and page, so the three close handlers each act on
        // a fresh browser.
        open();
        call("closeWebView", "{}");
        assertTrue(browser.isFinishing());
        open();
        call("exit", "{}");
        assertTrue(browser.isFinishing());
        // Registered before the third browser opens, so the ClearStudyEvent posted by studyAuth
        // reaches it; EventBus.getDefault is shared by the whole process, hence the unregister at
        // the end.
        Events events = new Events();
        EventBus.getDefault().register(events);
        open();
        call("studyAuth", "{}");
        assertTrue(browser.isFinishing());
        assertNotNull(events.clearStudy);
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void pageDialsSharesPlaysAndOpensPdf() throws Exception {
        open();
        // The number becomes a tel: URI in an ACTION_DIAL intent, which only fills in the dialer;
        // a call without mobile answers status 0 and starts nothing.
        assertEquals("1", require("call", "{\"callbackName\":\"cb\",\"mobile\":\"4008001234\"}").getString("status"));
        Intent dial = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertEquals("0", require("call", "{\"callbackName\":\"cb\"}").getString("status"));

        // As with anwAndQue, the encoded url is decoded and handed to ACTION_VIEW as the intent's
        // data.
        call("videoLive", "{\"url\":\"http%3A%2F%2F127.0.0.1%2Flive.m3u8\"}");
        Intent live = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, live.getAction());
        assertEquals("http://127.0.0.1/live.m3u8", live.getDataString());

        // The link is percent-encoded like the other URLs; a well-formed share shows a dialog,
        // while a body that is not JSON answers status 0 to "null".
        assertEquals("1", require("shareHbd", "{\"callbackName\":\"cb\",\"title\":\"邀请\",\"link\":\"http%3A%2F%2F127.0.0.1%2Fi\",\"desc\":\"d\",\"imgUrl\":\"\"}").getString("status"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        call("shareHbd", "nope");
        assertEquals("0", answer("null").getString("status"));

        // on WiFi the player starts without asking
        shadowOf((ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The network shadow above reports an active, connected WiFi network; the playUrl is
        // decoded for the player while shareUrl is sent plain.
        call("torderel_playVideo", "{\"title\":\"课程\",\"playUrl\":\"http%3A%2F%2F127.0.0.1%2Fv.mp4\",\"seriesId\":\"7\",\"imageUrl\":\"\",\"shareUrl\":\"http://127.0.0.1/s\"}");
        // The full-screen player is placed into the browser's view tree under jz_fullscreen_id,
        // which is how it is found here and shown gone after back.
        HhrFullScreenPlayer player = browser.findViewById(cn.jzvd.R.id.jz_fullscreen_id);
        assertEquals("课程", player.titleTextView.getText().toString());
        assertEquals("http://127.0.0.1/v.mp4", player.getCurrentUrl());
        player.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share button opens a fragment tagged "fragment_bottom_dialog" whose arguments carry
        // the shareUrl under the key "xxx".
        assertEquals("http://127.0.0.1/s", browser.getSupportFragmentManager().findFragmentByTag("fragment_bottom_dialog").getArguments().getString("xxx"));
        // back leaves the video, not the page (the player takes no back in its first moment, by the wall clock)
        Thread.sleep(JZVideoPlayer.FULL_SCREEN_NORMAL_DELAY);
        browser.onBackPressed();
        assertNull(browser.findViewById(cn.jzvd.R.id.jz_fullscreen_id));
        assertFalse(browser.isFinishing());
        // The clipboard's primary clip holds the content text; the other fields are sent too but
        // are not checked.
        call("clipToBoard", "{\"content\":\"复制我\",\"contentTitle\":\"标题\",\"contentId\":\"9\",\"serviceState\":\"1\"}");
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a course PDF the user has downloaded (statusFlag 4, type 3) opens from its file
        DownloadSqliteHelper helper = new DownloadSqliteHelper(browser, "torderel_file_down.db", null, 1);
        ContentValues row = new ContentValues();
        row.put("id", "s1");
        row.put("tag", "s1");
        row.put("downloadOd", "http://127.0.0.1/c.pdf");
        // The row is keyed to the application's current user id, so the lookup made for openPdf
        // finds it.
        row.put("user_id", String.valueOf(IApplication.getApplication().getUserInfo().getSystemId()));
        row.put("statusFlag", "4");
        row.put("type", "3");
        row.put("savePath", "/sdcard/study");
        row.put("saveName", "c.pdf");
        helper.getWritableDatabase().insert("torderel_file_down", null, row);
        helper.close();
        call("openPdf", "{\"pdfUrl\":\"http://127.0.0.1/c.pdf\",\"seriesId\":\"s1\"}");
        // The PDF screen may start only after its lookup ends, so started waits for it instead of
        // reading the queue at once.
        Intent pdf = started();
        assertEquals(ShowLocalPDFActivity.class.getName(), pdf.getComponent().getClassName());
        // The path is savePath and saveName joined: "/sdcard/study" and "c.pdf" give
        // "/sdcard/study/c.pdf".
        assertEquals("/sdcard/study/c.pdf", pdf.getStringExtra("file_path"));
    }

    @Test
    public void pageGetsAnAddressAndScanResults() throws Exception {
        open();
        call("openAddressHandler", "{\"callbackName\":\"cb\"}");
        ShadowActivity.IntentForResult address = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(ProvinceActivity.class.getName(), address.intent.getComponent().getClassName());
        DetailAreaModel area = new DetailAreaModel();
        area.setProvName("上海市");
        area.setCityName("上海市");
        area.setDistrictName("浦东新区");
        area.setDistrictCode("310115");
        // The picked area goes back as a DetailAreaModel under "extraAreaModel", as
        // ProvinceActivity would return it.
        reply(address.intent, Activity.RESULT_OK, new Intent().putExtra("extraAreaModel", area));
        JSONObject picked = answer("cb");
        // The district code is split into two-digit parts joined by commas: "310115" becomes
        // "31,01,15"; the province, city and district names are joined the same way.
        assertEquals("31,01,15", picked.getString("addressCode"));
        assertEquals("上海市,上海市,浦东新区", picked.getString("addressName"));

        // Here the callback name is onLabel rather than cb, and the scanned text comes back as
        // labelCode.
        call("scanLabelBarCode", "{\"callbackName\":\"onLabel\"}");
        ShadowActivity.IntentForResult qr = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(H5ScanActivity.class.getName(), qr.intent.getComponent().getClassName());
        reply(qr.intent, Activity.RESULT_OK, new Intent().putExtra("bundle_scan_result", "LB-001"));
        assertEquals("LB-001", answer("onLabel").getString("labelCode"));

        // Camera and storage access are granted and storage shows as mounted, so the handler
        // starts the scan screen at once instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        call("getIDCardNumInfo", "{\"callbackName\":\"onId\"}");
        ShadowActivity.IntentForResult id = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(IdCardActivity.class.getName(), id.intent.getComponent().getClassName());
        // no licence can be had: the scan ends at once and the page is told nothing
        reply(id.intent, scanned(IdCardActivity.class, id.intent), null);
        assertEquals(browser.getString(R.string.license_file_not_found), toastText());

        call("scanWayBill", "{\"callbackName\":\"onSn\"}");
        ShadowActivity.IntentForResult sn = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(SNScanActivity.class.getName(), sn.intent.getComponent().getClassName());
        // A scanned code comes back under "sncode" and reaches the page as result.
        reply(sn.intent, Activity.RESULT_OK, new Intent().putExtra("sncode", "SN00000003"));
        assertEquals("SN00000003", answer("onSn").getString("result"));
        // the scan cancelled: the page is told it failed
        call("scanWayBill", "{\"callbackName\":\"onNoSn\"}");
        reply(shadowOf(browser).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("0", answer("onNoSn").getString("status"));
    }

    @Test
    public void pageLocatesTheUser() throws Exception {
        // Location access is granted up front so the handler goes straight to locating rather than
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.22);
        here.setLongitude(121.54);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The enabled GPS provider's last known fix is 31.22, 121.54, which the page is expected
        // to receive.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // as in a new process: the app's location helper has no client (and so no old context) yet
        for (String name : new String[]{"locationClient", "context"}) {
            java.lang.reflect.Field field = LocationHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            // Both fields are cleared on the singleton that getInstance returns, so a client is
            // built afresh against this test's application.
            field.set(LocationHelper.getInstance(), null);
        }
        open();
        call("Sys.geolocation", "{\"callbackName\":\"onLoc\"}");
        // The location reply comes back off the main looper, so the test waits until the WebView
        // has loaded a call to onLoc.
        TestBackend.await(() -> shadowOf(page.view).getLastLoadedUrl().startsWith("javascript:onLoc"));
        JSONObject loc = answer("onLoc");
        // Coordinates are compared with a tolerance of 1e-6 degrees because they pass through
        // doubles and JSON.
        assertEquals(31.22, loc.getDouble("latitude"), 1e-6);
        assertEquals(121.54, loc.getDouble("longitude"), 1e-6);
    }

    /** Logs in, opens the page from the home screen and lets it use the camera and storage. */
    private void openLoggedIn() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // On a phone the storage folder never moves; the app keeps the one it read first
        // (StorageUtils.photoDir, FileProvider's roots) for the process, so this test's storage is that one.
        ShadowEnvironment.setExternalStorageDirectory(new File(StorageUtils.photoDir).getParentFile().toPath());
        TestLogin.forgetFileProviderRoots();
        // One camera is registered at index 0, so code that counts or opens cameras finds one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        open(main);
    }

    /** A photo as the camera leaves it. */
    private static void photo(String path) throws Exception {
        // Creates any missing parent folders first; the stream would fail on a path whose folder
        // does not exist.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A 64 by 48 ARGB bitmap saved as JPEG at quality 90 gives a small, valid image for
            // the upload handlers.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Waits for the page's callback and returns its answer. */
    private JSONObject awaitAnswer(String callbackName) throws Exception {
        // The prefix includes "(", so waiting for "onFace" is not satisfied by a reply to
        // "onFace2".
        TestBackend.await(() -> shadowOf(page.view).getLastLoadedUrl().startsWith("javascript:" + callbackName + "("));
        return answer(callbackName);
    }

    /** An upload's link: the backend's, and it loads. */
    private static void assertUploaded(String url) throws Exception {
        // The link must start with the backend's URL followed by "/upload/opr101-"; the GET below
        // must then return 200.
        assertTrue(url, url.startsWith(TestBackend.url() + "/upload/opr101-"));
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void loggedInPageUploadsPhotosFromTheCameraAndTheAlbum() throws Exception {
        openLoggedIn();
        call("takeIDCardPhoto", "{\"callbackName\":\"onPhoto\"}");
        ShadowActivity.IntentForResult capture = shadowOf(browser).getNextStartedActivityForResult();
        // The camera intent names its output file through EXTRA_OUTPUT; the test writes the photo
        // there as the camera app would.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A URI path such as "/external/x.jpg" loses its "/external/" prefix and resolves under
        // the external storage folder, giving ".../x.jpg".
        photo(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", "")).getPath());
        reply(capture.intent, Activity.RESULT_OK, null);
        JSONObject taken = awaitAnswer("onPhoto");
        // The reply carries two links, pathOrigin and path80, and both must be uploaded and
        // loadable.
        assertUploaded(taken.getString("pathOrigin"));
        assertUploaded(taken.getString("path80"));

        call("getPicture", "{\"callbackName\":\"onHand\"}");
        ShadowActivity.IntentForResult camera = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // CameraActivity is given the file to write under "key_path_photo_file"; the test writes
        // it and returns the same path under the same key.
        String path = camera.intent.getStringExtra("key_path_photo_file");
        photo(path);
        reply(camera.intent, Activity.RESULT_OK, new Intent().putExtra("key_path_photo_file", path));
        assertUploaded(awaitAnswer("onHand").getString("imageUrl"));

        call("getPictureFeedback", "{\"callbackName\":\"onFeedback\"}");
        // getPictureFeedback first shows a chooser dialog; clicking the entry whose text is
        // R.string.pictrue_choose starts the ACTION_PICK below.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), browser.getString(R.string.pictrue_choose));
        ShadowActivity.IntentForResult pick = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File chosen = new File(Environment.getExternalStorageDirectory(), "DCIM/shop.jpg");
        photo(chosen.getPath());
        // The picked image comes back as a file URI in the result's data, as a gallery app would
        // return it.
        reply(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        assertUploaded(awaitAnswer("onFeedback").getString("imageUrl"));

        // an upload the server refuses still gets the page its answer
        endSession();
        call("takeIDCardPhoto", "{\"callbackName\":\"onRefused\"}");
        capture = shadowOf(browser).getNextStartedActivityForResult();
        output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", "")).getPath());
        reply(capture.intent, Activity.RESULT_OK, null);
        assertFalse(awaitAnswer("onRefused").has("pathOrigin"));
    }

    /** The server ends the logged-in user's session. */
    private static void endSession() throws Exception {
        HttpURLConnection end = (HttpURLConnection) new URL(TestBackend.url() + "/operator/v1/logout").openConnection();
        // Enabling output makes HttpURLConnection send a POST instead of a GET.
        end.setDoOutput(true);
        end.getOutputStream().write(("{\"access_token\":\"" + IApplication.getApplication().getUserInfo().getAccessToken() + "\"}").getBytes("UTF-8"));
        // Reading the response is what completes the request; getInputStream throws IOException if
        // the server answers with an error status.
        end.getInputStream().close();
    }

    @Test
    public void loggedInPageScansIdCardsAndBankCardsUpToTheLicenceRefusal() throws Exception {
        openLoggedIn();
        // the OCR stand-in refuses every licence: the scan ends with its code, the page gets no answer
        call("getIDCardFaceInfo", "{\"callbackName\":\"onFront\"}");
        ShadowActivity.IntentForResult scan = shadowOf(browser).getNextStartedActivityForResult();
        // The front-side scan opens H5IdCardActivity; its result code is relayed through scanned,
        // and the test expects a licence toast instead of a reply.
        assertEquals(H5IdCardActivity.class.getName(), scan.intent.getComponent().getClassName());
        reply(scan.intent, scanned(H5IdCardActivity.class, scan.intent), null);
        assertEquals(browser.getString(R.string.license_file_not_found), toastText());
        // on the same page the number scan's refusal reaches the number scan's handler alone
        ShadowToast.reset();
        call("getIDCardNumInfo", "{\"callbackName\":\"onId\"}");
        scan = shadowOf(browser).getNextStartedActivityForResult();
        reply(scan.intent, scanned(H5IdCardActivity.class, scan.intent), null);
        // Exactly one toast shows that the refusal was handled once, by the number scan's handler,
        // and not also by the front-side scan started earlier on this page.
        assertEquals(1, ShadowToast.shownToastCount());

        ShadowToast.reset();
        call("getBankCardInfo", "{\"callbackName\":\"onBank\"}");
        scan = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(H5BankCardActivity.class.getName(), scan.intent.getComponent().getClassName());
        reply(scan.intent, scanned(H5BankCardActivity.class, scan.intent), null);
        assertEquals(browser.getString(R.string.license_file_not_found), toastText());
        // String.valueOf turns a null URL into "null", so the check also holds when nothing was
        // ever loaded; no callback beginning "on" may have been called.
        assertFalse(String.valueOf(shadowOf(page.view).getLastLoadedUrl()).startsWith("javascript:on"));
    }

    /** Runs the scan screen the page started and returns the result it ends with. */
    private static int scanned(Class<? extends Activity> screen, Intent started) {
        // Builds the scan screen from the started intent, runs it through setup and returns the
        // result code it set, which reply then hands to the browser.
        return shadowOf(Robolectric.buildActivity(screen, started).setup().get()).getResultCode();
    }

    @Test
    public void loggedInPageRunsLivenessAndChangesTheSettlementCard() throws Exception {
        openLoggedIn();
        call("stLiveness", "{\"callbackName\":\"onFace\"}");
        ShadowActivity.IntentForResult liveness = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(MotionLivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        // the liveness screen failed: nothing uploaded, status 0
        new File(MotionLivenessActivity.storageFolder, "image0.jpg").delete();
        new File(MotionLivenessActivity.storageFolder, "image1.jpg").delete();
        reply(liveness.intent, Activity.RESULT_OK, null);
        assertEquals(0, awaitAnswer("onFace").getInt("status"));
        // The path is formed by plain concatenation, so storageFolder must end with a separator
        // for these files to match the ones deleted above.
        photo(MotionLivenessActivity.storageFolder + "image0.jpg");
        photo(MotionLivenessActivity.storageFolder + "image1.jpg");
        call("stLiveness", "{\"callbackName\":\"onFace2\"}");
        liveness = shadowOf(browser).getNextStartedActivityForResult();
        reply(liveness.intent, Activity.RESULT_OK, null);
        JSONObject face = awaitAnswer("onFace2");
        assertEquals(1, face.getInt("status"));
        // The two uploaded images come back in data as blink and mouth, each a loadable backend
        // link.
        assertUploaded(face.getJSONObject("data").getString("blink"));
        assertUploaded(face.getJSONObject("data").getString("mouth"));

        // Screens started earlier in this test are cleared so started returns the one
        // reqModifySettlementCard opens.
        shadowOf(browser).clearNextStartedActivities();
        call("reqModifySettlementCard", "{\"callbackName\":\"cb\"}");
        Intent change = started();
        assertEquals(Regist2AdBankInfoActivity.class.getName(), change.getComponent().getClassName());
        // The change-card screen is told its purpose through the "intentType" extra, with the
        // value as written here.
        assertEquals("intentType_chageCard", change.getStringExtra("intentType"));
    }

    @Test
    public void pageStartsLivenessOnceItsPermissionsAreGranted() throws Exception {
        open();
        call("stLiveness", "{\"callbackName\":\"onFace\"}");
        // only the permission screen opens (request 223); the liveness screen waits for it
        assertEquals(223, shadowOf(browser).getNextStartedActivityForResult().requestCode);
        ShadowActivity.PermissionsRequest asked = shadowOf(browser).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // new int[n] is filled with zeros, and 0 is PERMISSION_GRANTED, so this reports every
        // requested permission as granted.
        browser.onRequestPermissionsResult(223, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ShadowActivity.IntentForResult liveness = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(MotionLivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        // its result goes to the handler the page called
        reply(liveness.intent, Activity.RESULT_CANCELED, null);
        // A cancelled liveness screen answers status 0 to onFace, the callback named in the call
        // made before the permission request.
        assertEquals(0, answer("onFace").getInt("status"));
    }

    @Test
    public void loggedInPageGetsATokenAndPaysThroughTheCashboxPlug() throws Exception {
        openLoggedIn();
        PackageInfo plug = new PackageInfo();
        plug.packageName = "com.torderel.cashbox.sdk";
        // An installed package with this name lets the app find the payment plug.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plug);
        ComponentName service = new ComponentName("com.torderel.cashbox.sdk", "com.torderel.cashbox.sdk.service.PayService");
        // Binding to the plug's service component returns the binder of a PayService set up here.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(PayService.class).onBind(null));

        // the plug's service is not connected yet on the first call: "try again later"
        assertEquals("0", require("getTpfToken", "{\"callbackName\":\"cb\",\"source\":\"h5\"}").getString("status"));
        call("getTpfToken", "{\"callbackName\":\"onToken\",\"source\":\"h5\"}");
        // The second call starts the plug's login action, carrying the user's apiKey.
        Intent login = shadowOf(browser).getNextStartedActivity();
        assertEquals("com.torderel.cashbox.sdk.login", login.getAction());
        assertEquals("ak-101", login.getStringExtra("apiKey"));
        // Stands for the plug's login reply; its token reaches the page as data.tpfToken.
        PayService.loginFinished("{\"status\":1,\"token\":\"TPF-9\"}");
        assertEquals("TPF-9", awaitAnswer("onToken").getJSONObject("data").getString("tpfToken"));

        call("startTrading", "{\"callbackName\":\"onPay\",\"orderAmount\":1200}");
        // Without an outTradeNo no trade is started and the app's toast shows the pre-order
        // failure text.
        assertEquals(browser.getString(R.string.pre_order_failure), toastText());
        call("startTrading", "{\"callbackName\":\"onPay\",\"orderAmount\":1200,\"outTradeNo\":\"O-1\"}");
        Intent trade = shadowOf(browser).getNextStartedActivity();
        assertEquals("trade", trade.getStringExtra("method_name"));
        // The amount 1200 is passed on as a long extra; the default of 0 would show it missing.
        assertEquals(1200L, trade.getLongExtra("orderAmount", 0));
        PayService.tradeFinished("{\"paySuccess\":true,\"outTradeNo\":\"O-1\",\"tradeNo\":\"T-1\"}");
        JSONObject paid = awaitAnswer("onPay");
        assertTrue(paid.getBoolean("returnCode"));
        assertEquals(browser.getString(R.string.pay_result_success), paid.getString("returnMsg"));
    }

    /** The text of the app's own toast (its layout torderel_toast). */
    private static String toastText() {
        // The app's toast uses its own layout, so the text is read from its tv_content view rather
        // than from the toast's default message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text matches exactly, not
     * only the first one.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
        // Idles the main looper after each node it visits, so the effect of a click is in place
        // once the walk returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Subscribers for what the page posts to the app's screens. */
    public static class Events {
        /**
         * Stays null until a ClearStudyEvent is posted while this object is registered.
         */
        ClearStudyEvent clearStudy;

        /**
         * With the default thread mode the event is delivered on the thread that posts it, so the
         * field is set before the post returns.
         */
        @Subscribe public void on(ClearStudyEvent e) { clearStudy = e; }
    }
}
