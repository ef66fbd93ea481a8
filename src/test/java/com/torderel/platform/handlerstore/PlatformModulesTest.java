/*
 * Drives the platform's URI modules through UriDispatcher. One test calls the H5 container's JS
 * bridge by reflection and reads each reply from the last URL its web view loaded. The others
 * dispatch module URIs from a bare Activity and catch results in a shared UriCallback. Modules
 * that need another screen go through TransferActivity steps: through() builds them from recorded
 * intents, and reply() hands a result to the last one. The fields screen, answer, failure and
 * transfer hold state shared by the helpers and the tests.
 */
package com.torderel.platform.handlerstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import app.session.LocationHelper;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import app.util.StorageUtils;
import org.robolectric.shadows.ShadowEnvironment;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.torderel.iboxpaywebview.R;
import com.torderel.iboxpaywebview.TorderelWebViewActivity;
import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.activity.other.OpenMerchantQrScanActivity;
import com.torderel.platform.TestLogin;
import com.torderel.platform.activity.bank.BankCardActivity;
import com.torderel.platform.activity.other.IdCardActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.webview.TordeRelWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.market.ApiConfig;

/**
 * The platform's URI modules: those a page calls in the H5 container (PlatformHandlerStore) and those
 * the onboarding SDK's screens dispatch as torderel://openMerchant.* (OpenMerchantSupportStore).
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformModulesTest {

    /**
     * The caller given to UriRequest.create; screen() replaces it, so each test builds its own.
     */
    private Activity screen;
    /**
     * The last success result seen by the callback; dispatch clears it first.
     */
    private JSONObject answer;
    /**
     * The last failure seen by the callback; dispatch clears it too, except where a test
     * dispatches by hand.
     */
    private BaseException failure;
    /**
     * The TransferActivity built last, by through() or directly; reply() delivers results to it.
     */
    private Activity transfer;

    /**
     * The callback only stores what it gets, so tests can idle or wait first and then assert on
     * the fields.
     */
    private final UriCallback callback = new UriCallback() {
        @Override
        public void onSuccess(JSONObject result) {
            answer = result;
        }

        @Override
        public void onFailed(BaseException exception) {
            failure = exception;
        }
    };

    /** What an SDK screen does: UriRequest.create("torderel://<module>", this) and dispatch. */
    private void dispatch(String uri) {
        // Clearing both fields first keeps an earlier call's result from satisfying the next
        // assertion.
        answer = null;
        failure = null;
        UriDispatcher.dispatchWithCallback(UriRequest.create(uri, screen), callback);
        // Idling runs any work the module posted to the main thread before the test reads the
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity screen() {
        // The assignment's value is also returned, so callers may ignore it and read the field
        // instead.
        return screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the TransferActivity steps (n of them) and returns what the last one starts for a result. */
    private ShadowActivity.IntentForResult through(int transfers) {
        // Each step must be a TransferActivity recorded on the application. For n = 2, as in the
        // QR scan, the intent recorded after the first step is built is the second step.
        for (int i = 0; i < transfers; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TransferActivity.class.getName(), intent.getComponent().getClassName());
            transfer = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        }
        // Only the last step's for-result start is returned; earlier steps' starts are consumed by
        // the loop.
        return shadowOf(transfer).getNextStartedActivityForResult();
    }

    private void reply(ShadowActivity.IntentForResult started, int resultCode, Intent data) {
        // The result is matched to the intent the step started, as the system would deliver it.
        shadowOf(transfer).receiveResult(started.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageInTheContainerUsesThePlatformModules() throws Exception {
        // Login comes first because the rebate and device replies below carry the logged-in
        // operator's data.
        TestLogin.openHome("agent01", "abc12345");
        Activity caller = screen();
        UriRequest open = UriRequest.create("torderel://createWebView", caller);
        open.appendQueryParameter2("url", "<html><body>modules</body></html>");
        // A null callback is passed because only the started container is needed, not a reply.
        UriDispatcher.dispatchWithCallback(open, null);
        TorderelWebViewActivity container = Robolectric.buildActivity(TorderelWebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TordeRelWebView web = container.findViewById(R.id.webview);
        // The bridge is reached through the JavaScript interface that the web view registered
        // under this name.
        Object bridge = shadowOf(web).getJavascriptInterface("__JSBridge__");
        Method require = bridge.getClass().getMethod("require", String.class, String.class);
        // setAccessible lets the call through even when the bridge's class itself is not public.
        require.setAccessible(true);

        // Each call passes the module name and its arguments as a JSON string, as a page would.
        require.invoke(bridge, "UI.toast", "{\"message\":\"保存成功\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        require.invoke(bridge, "UI.loading", "{\"display\":true,\"message\":\"请稍候\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        require.invoke(bridge, "UI.loading", "{\"display\":false}");
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog object is checked after display false, so hiding must reuse the dialog
        // that was shown.
        assertFalse(loading.isShowing());

        require.invoke(bridge, "rebate", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Each reply is read from the newest loaded URL, so it must be read before the next
        // require call.
        JSONObject rebate = lastAnswer(web).getJSONObject("data");
        assertEquals("agent01", rebate.getString("user"));
        assertEquals("B100", rebate.getString("branchCode"));
        require.invoke(bridge, "getDeviceInfo", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject device = lastAnswer(web).getJSONObject("data");
        assertEquals("HeHuoRen", device.getString("systemName"));
        assertEquals(101, device.getInt("operatorId"));
        require.invoke(bridge, "getHttp", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // getHttp is only checked for its status field, not for any data.
        assertEquals(1, lastAnswer(web).getInt("status"));
    }

    /**
     * The bridge answers by loading a call such as cb({"status":1}). The text between the first
     * '(' and the final character, here {"status":1}, is parsed as JSON, so the URL must end with
     * ')'.
     */
    private static JSONObject lastAnswer(TordeRelWebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.length() - 1));
    }

    @Test
    public void sdkScreensGetTheBoxQueryPageAndOpenTheInnerBrowser() throws Exception {
        // Called only for its effect before ApiConfig.baseUrl is read below.
        TestBackend.url();
        screen();
        dispatch("torderel://openMerchant.boxquery");
        // The message argument shows the actual URI when the prefix check fails.
        assertTrue(answer.getString("key.uri"), answer.getString("key.uri").startsWith(ApiConfig.baseUrl + "/static/SNSelect/index.html?access_token="));

        // no url: nothing opens
        dispatch("torderel://openMerchant.innerwebview");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // This request is dispatched by hand to add the url parameter, so answer and failure are
        // not cleared here.
        UriRequest request = UriRequest.create("torderel://openMerchant.innerwebview", screen);
        request.appendQueryParameter2("url", "http://127.0.0.1/protocol.html");
        UriDispatcher.dispatchWithCallback(request, callback);
        // The browser is started for a result straight from the caller screen, with no
        // TransferActivity step.
        ShadowActivity.IntentForResult browser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(InnerBrowserActivity.class.getName(), browser.intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/protocol.html", browser.intent.getStringExtra("URL"));
        assertTrue(browser.intent.getBooleanExtra("is_back_to_finish", false));
    }

    @Test
    public void sdkScreensLocateAndScanAQrCodeOnlyWithTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // the same place as in BridgeJobsTest: the app's location helper lives as long as the process
        here.setLatitude(31.22);
        here.setLongitude(121.54);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A last known GPS location gives the helper a fix without any simulated update.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // as in a new process: the app's location helper has no client (and so no old context) yet
        for (String name : new String[]{"locationClient", "context"}) {
            java.lang.reflect.Field field = LocationHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(LocationHelper.getInstance(), null);
        }
        screen();
        dispatch("torderel://openMerchant.amapLocation");
        TestBackend.await(() -> answer != null);
        // The latitude is compared with a tolerance of 1e-6 because it is a double.
        assertEquals(31.22, answer.getDouble("latitude"), 1e-6);
        // no permission to locate: the SDK screen is told so
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        dispatch("torderel://openMerchant.amapLocation");
        // With the permission denied, only failure is set; answer stays null because dispatch
        // cleared it.
        TestBackend.await(() -> failure != null);
        assertNull(answer);

        // camera refused: the SDK screen is told so
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        dispatch("torderel://openMerchant.zxing");
        // The camera check goes through a TransferActivity, which is built here so its permission
        // result can be fed in.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        transfer = Robolectric.buildActivity(TransferActivity.class, ask).setup().get();
        // the user refuses in the system prompt
        transfer.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal reaches the SDK screen as the failure's message.
        assertEquals("缺少相机权限", failure.getMessage());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dispatch("torderel://openMerchant.zxing");
        // With the camera granted, two transfer steps come before the scanner.
        ShadowActivity.IntentForResult scan = through(2);
        assertEquals(OpenMerchantQrScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner's bundle_scan_result extra comes back to the SDK screen as the code field.
        reply(scan, Activity.RESULT_OK, new Intent().putExtra("bundle_scan_result", "SN00000003"));
        assertEquals("SN00000003", answer.getString("code"));
    }

    @Test
    public void sdkScreensOpenTheCardScannersAndReadAFace() throws Exception {
        // the photo goes to the app's picture folder on external storage, which the app's FileProvider
        // serves; the app keeps the folder it read first for the process (as on a phone), and so does this test
        ShadowEnvironment.setExternalStorageDirectory(new File(StorageUtils.photoDir).getParentFile().toPath());
        // Clears the cached FileProvider roots so the storage directory set above is the one the
        // provider resolves.
        TestLogin.forgetFileProviderRoots();
        screen();
        File photo = new File(StorageUtils.photoDir, "card.jpg");
        UriRequest ocr = UriRequest.create("torderel://openMerchant.ocr", screen);
        ocr.appendQueryParameter2("imageName", "IDCARDPRE");
        // The photo path lies under the photo folder, so the provider can serve the file.
        ocr.appendQueryParameter2("photoFilePath", photo.getPath());
        ocr.appendQueryParameter2("titleName", "身份证正面");
        UriDispatcher.dispatchWithCallback(ocr, callback);
        // A single transfer step comes before the ID card scanner.
        ShadowActivity.IntentForResult idCard = through(1);
        assertEquals(IdCardActivity.class.getName(), idCard.intent.getComponent().getClassName());
        // each scan screen opens; no licence can be had, so no card comes back (Onboarding*JobsTest: the refusal)

        UriRequest bank = UriRequest.create("torderel://openMerchant.ocrBank", screen);
        bank.appendQueryParameter2("photoFilePath", photo.getPath());
        bank.appendQueryParameter2("imageName", "bank");
        // Cleared by hand because this request is dispatched without dispatch().
        failure = null;
        UriDispatcher.dispatchWithCallback(bank, callback);
        ShadowActivity.IntentForResult bankCard = through(1);
        assertEquals(BankCardActivity.class.getName(), bankCard.intent.getComponent().getClassName());
        // the user cancels the scan: the SDK screen is told it failed
        reply(bankCard, Activity.RESULT_CANCELED, null);
        // A cancelled scan gives a failure, with no answer.
        assertNotNull(failure);

        File face = new File(MotionLivenessActivity.storageFolder, "image0.jpg");
        face.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(face)) {
            // A small 8x8 JPEG stands in for the captured face image that the module reports back.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer = null;
        dispatch("torderel://identify");
        ShadowActivity.IntentForResult liveness = through(1);
        assertEquals(MotionLivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        reply(liveness, Activity.RESULT_OK, null);
        // The expected path joins the folder and file name as plain strings, so it only matches if
        // storageFolder ends with a separator.
        assertEquals(MotionLivenessActivity.storageFolder + "image0.jpg", answer.getString("path"));
    }
}
