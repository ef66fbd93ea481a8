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
import com.torderel.platform.ui.PushMsgDialog;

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

/** Push messages turned into notifications and the data the home tab shows. */
@RunWith(RobolectricTestRunner.class)
public class PushAndDeviceJobsTest {

    private static Notification push(String payload) {
        Context app = RuntimeEnvironment.getApplication();
        GTTransmitMessage m = new GTTransmitMessage("appid", "t1", "m1", app.getPackageName(), "cid", payload.getBytes(UTF_8));
        Robolectric.buildIntentService(GetuiIntentService.class,
                new Intent(app, GetuiIntentService.class).putExtra(GTIntentService.EXTRA_MESSAGE, m)).handleIntent();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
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
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("今晚22点系统升级", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void unreadablePayloadBecomesAPushDialogWithTheRawText() throws Exception {
        Notification n = push("not json");
        assertEquals("not json", shadowOf(n).getContentText().toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        PushMsgDialog dialog = Robolectric.buildActivity(PushMsgDialog.class, tap).setup().get();
        assertEquals("not json", ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(dialog.isFinishing());
    }
}
