/*
 * Feeds push payloads through GetuiIntentService and follows the notifications it posts. It also
 * checks card-bin files fetched and versioned, the home tab's network warning driven by
 * connectivity broadcasts, and the register screen turning a simulated GPS fix into an area.
 * push() runs the service synchronously and returns the newest notification, whose saved intent
 * the tests then open. Tab state is reset before and after each test through MessagesJobsTest's
 * reset.
 */
package com.torderel.platform.getuipush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torderel.platform.R;
import com.torderel.platform.TestLogin;
import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.ui.PushMsgDialog;

import app.cardbin.CardBinHelper2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages turned into notifications and the data the home tab shows; card bins; network state. */
@RunWith(RobolectricTestRunner.class)
public class PushAndDeviceJobsTest {

    @org.junit.Before
    @org.junit.After
    public void resetTabs() throws Exception {
        // Borrows another test class's reset, so both classes start from the same tab state.
        new com.torderel.platform.activity.MessagesJobsTest().resetTabs();
    }

    private static Notification push(String payload) {
        Context app = RuntimeEnvironment.getApplication();
        // The payload is sent as UTF-8 bytes inside a transmit message whose package is the app's
        // own.
        GTTransmitMessage m = new GTTransmitMessage("appid", "t1", "m1", app.getPackageName(), "cid", payload.getBytes(UTF_8));
        // handleIntent runs the service's work on the calling thread, so the notification exists
        // once this returns.
        Robolectric.buildIntentService(GetuiIntentService.class,
                new Intent(app, GetuiIntentService.class).putExtra(GTIntentService.EXTRA_MESSAGE, m)).handleIntent();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The last entry is taken as the newest. With no notification posted, get(-1) throws and
        // the test fails there.
        return shadowOf(nm).getAllNotifications().get(shadowOf(nm).size() - 1);
    }

    @Test
    public void pushInBackgroundIsShownOnTheHomeTabAfterLogin() throws Exception {
        Notification n = push("{\"moduleType\":\"01\",\"messageType\":\"03\",\"title\":\"系统通知\",\"text\":\"今晚升级\",\"dialogContent\":\"今晚22点系统升级\"}");
        assertEquals("系统通知", shadowOf(n).getContentTitle().toString());
        // the tap opens the app from its launcher; after login the home tab shows the message
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.torderel.platform.activity.login.CheckVersionActivity", tap.getComponent().getClassName());
        TestLogin.openHome("agent01", "abc12345");
        // After login the home tab shows the pushed dialogContent in the newest dialog, not the
        // short text of the notification.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("今晚22点系统升级", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void unreadablePayloadBecomesAPushDialogWithTheRawText() throws Exception {
        push("{\"moduleType\":\"01\",\"messageType\":\"03\",\"title\":\"系统通知\",\"text\":\"今晚升级\"}");
        // A payload that is not JSON still posts a notification; its raw text becomes the content
        // text.
        Notification n = push("not json");
        assertEquals("not json", shadowOf(n).getContentText().toString());
        // each push keeps its own notification
        assertEquals(2, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).size());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // Here the tap opens PushMsgDialog directly, with the raw text passed through the saved
        // intent.
        PushMsgDialog dialog = Robolectric.buildActivity(PushMsgDialog.class, tap).setup().get();
        assertEquals("not json", ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cardBinListsDownloadedAtStartAndLookedUp() throws Exception {
        // Called only for its effect before the helper fetches; the returned URL is not used.
        TestBackend.url();
        CardBinHelper2 bins = CardBinHelper2.getInstance();
        assertTrue(!bins.isNewerCardVersion("version1")); // the version the app ships counts as current
        bins.fetchUpdate(); // as the launcher does
        // Both list files must be cached before loadList can read either of them.
        TestBackend.await(() -> bins.isCachedFileReady("card.json", "card.json") && bins.isCachedFileReady("card_18.json", "card_18.json"));
        CardBinModel icbc = null;
        // A linear scan keeps the last model whose bin numbers contain 622202; if none does, icbc
        // stays null and the next line fails with a NullPointerException.
        for (CardBinModel m : bins.loadList("card.json")) if (m.getBinNums().contains("622202")) icbc = m;
        assertEquals("中国工商银行", icbc.getBankName());
        assertTrue(!bins.isNewerCardVersion("version2"));
        // As plain strings, version10 sorts before version2, so this only holds if the number
        // after version is compared as a number.
        assertTrue(bins.isNewerCardVersion("version10")); // a tenth version is newer than the second
    }

    @Test
    public void homeTabWarnsWhileTheNetworkIsDown() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        Context app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the outage is simulated.
        android.net.NetworkInfo on = cm.getActiveNetworkInfo();
        android.view.View warning = main.findViewById(R.id.tv_network_check);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast is what the app reacts to; changing the shadow's network alone would leave
        // the warning unchanged.
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to its receiver before the visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, warning.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(on);
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, warning.getVisibility());
    }

    @Test
    public void locationOnTheRegistScreenIsTranslatedToTheNearestArea() throws Exception {
        TestLogin.openHome("agent02", "abc12345");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.22);
        here.setLongitude(121.54);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // The simulated fix is pushed to the GPS provider's listeners once the provider is
        // enabled.
        shadowOf(lm).simulateLocation(here);
        // Clearing the stored area makes the await below pass only on an area resolved after this
        // point.
        com.torderel.platform.base.IApplication.getApplication().setDetailAreaModel(null);
        Robolectric.buildActivity(com.torderel.platform.activity.setting.RegistActivity.class,
                new Intent().putExtra("regist_type", 5)).setup();
        // The area is resolved asynchronously from the fix, so the test waits for it to appear.
        TestBackend.await(() -> com.torderel.platform.base.IApplication.getApplication().getDetailAreaModel() != null);
        assertEquals("310000", com.torderel.platform.base.IApplication.getApplication().getDetailAreaModel().getProvCode());
    }
}
