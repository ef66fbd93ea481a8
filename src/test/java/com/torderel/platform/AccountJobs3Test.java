/*
 * Drives the Me tab and the My info screen under Robolectric against the shared test backend. Each
 * test logs in through TestLogin.openHome, switches tabs by clicking views found by tag, and uses
 * TestBackend.await to wait for asynchronous backend answers before asserting. What the backend
 * stored is then checked by posting the account's access token to the real-name info endpoint
 * through AccountJobsTest.post, so the assertions cover the server's record as well as the screen.
 */
package com.torderel.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.activity.setting.MyInfoActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.fragment.main.MeFragment;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's avatar and consultation rows, and my info's forbidden state. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobs3Test {
    @Rule
    public final SmsConsole sms = new SmsConsole();

    @Before
    public void setUp() {
        // The camera permission is granted to the application before every test, so any path that
        // checks it finds it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndKept() throws Exception {
        MainActivity main = meTab("agent01");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage in place
        // A real 8×8 RGB PNG is written to a temp file so the album result can point at an image
        // that decodes; its directory is reused to name a file that does not exist.
        File photo = File.createTempFile("head", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);

        // a picture the album hands back but that can't be found is refused
        pickFromAlbum(main, Uri.fromFile(new File(photo.getParent(), "gone.png")));
        // The refusal is read straight after the pick, without awaiting, so it happens before any
        // upload; the toast uses a custom view whose text sits in tv_content.
        assertEquals(main.getString(R.string.get_picture_failure),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());

        pickFromAlbum(main, Uri.fromFile(photo));
        ImageView avatar = main.findViewById(R.id.iv_avatar); // the uploaded picture fades in over the placeholder
        // The avatar only becomes a TransitionDrawable once the uploaded image is loaded over the
        // placeholder, so this wait marks the end of the upload and the load.
        TestBackend.await(() -> avatar.getDrawable() instanceof TransitionDrawable);
        String token = IApplication.getApplication().getUserInfo().getAccessToken();
        // The regex requires the stored headImage to be an http URL ending in /upload/opr101- plus
        // digits and .png, which proves the backend saved the upload.
        assertTrue(realNameAnswer(token).matches("(?s).*\"headImage\":\"http://[^\"]+/upload/opr101-\\d+\\.png\".*"));
        // the next visit of the tab shows the head image the backend keeps
        main.getWindow().getDecorView().findViewWithTag(0).performClick();
        // Clicking the view tagged 0 and then the one tagged 2 leaves the Me tab and returns to
        // it; String.valueOf keeps a null head image from throwing while the condition is polled.
        main.getWindow().getDecorView().findViewWithTag(2).performClick();
        TestBackend.await(() -> String.valueOf(IApplication.getApplication().getUserInfo().getHeadImage()).contains("/upload/opr101-"));
    }

    @Test
    public void myInfoLogsOutWhenTheBackendForbidsTheAccountAfterLogin() throws Exception {
        MainActivity main = TestLogin.openHome("agent12", "abc12345"); // blocked by the platform right after this login
        main.getWindow().getDecorView().findViewWithTag(2).performClick();
        // The token is read before the forced logout so the backend can afterwards be asked about
        // that exact session.
        String token = IApplication.getApplication().getUserInfo().getAccessToken();
        MyInfoActivity info = AccountJobsTest.openMyInfo(main);
        // forbidDialog returns null until the auth_forbid dialog is showing, so it can serve
        // directly as the polling condition.
        TestBackend.await(() -> forbidDialog(info) != null);
        forbidDialog(info).getActionButton(DialogAction.POSITIVE).performClick();
        TestBackend.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // The old token is now answered with errorNo 1006, the same answer the logout test expects
        // for an ended session.
        assertTrue(realNameAnswer(token).contains("\"errorNo\":\"1006\""));

        // the next login is refused, and the login screen is left usable
        LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("logout", true)).setup().get();
        ((TextView) login.findViewById(R.id.et_login_account)).setText("agent12");
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText("abc12345");
        // Clearing earlier toasts makes the latest toast after this click belong to the refused
        // login.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.user_forbid), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
        // The last dialog shown during the login attempt must be closed again, and no screen may
        // have been started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void consultationWaitsForTheRealNameAnswerThenOpensTheServedPage() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        main.getWindow().getDecorView().findViewWithTag(2).performClick();
        main.findViewById(R.id.fl_my_online_consultation).performClick(); // before the real-name answer
        // A click before the real-name answer has arrived starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The click is repeated inside the polling condition, because clicks made before the
        // answer are dropped; the loop ends as soon as one click starts an activity.
        TestBackend.await(() -> {
            main.findViewById(R.id.fl_my_online_consultation).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent kf = shadowOf(main).getNextStartedActivity();
        assertEquals(InnerBrowserActivity.class.getName(), kf.getComponent().getClassName());
        String url = kf.getStringExtra(InnerBrowserActivity.EXTRA_URL);
        // The browser must be sent to a path on the test backend; the URL is the failure message.
        assertTrue(url, url.startsWith(TestBackend.url() + "/"));
        // The page is fetched directly to prove the backend serves it: HTTP 200 and the expected
        // text in the UTF-8 body.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), UTF_8).contains("在线咨询"));
    }

    @Test
    public void myInfoWithoutACardOffersAddAndShowsTheHeldAccountType() throws Exception {
        MainActivity main = TestLogin.openHome("agent13", "abc12345");
        MyInfoActivity info = AccountJobsTest.openMyInfo(main);
        // no settlement card yet: "add"; the account type the backend holds for agent13
        TextView cardAction = info.findViewById(R.id.bank_card_id).findViewById(R.id.tv_item_right);
        // The card row's right-hand text becomes the "add" string only after the backend reports
        // that there is no card.
        TestBackend.await(() -> info.getString(R.string.add).equals(cardAction.getText().toString()));
        assertEquals(info.getString(R.string.account_individual_business), ((TextView) info.findViewById(R.id.civ_account_type).findViewById(R.id.tv_item_middle)).getText().toString());
    }

    // ---- helpers

    private static MainActivity meTab(String account) throws Exception {
        // Logs in, opens the Me tab by its tag, then reads MeFragment's private realNameAuthModel
        // on the shared instance through reflection and waits until it is set, so callers start
        // only after the real-name answer has loaded.
        MainActivity main = TestLogin.openHome(account, "abc12345");
        main.getWindow().getDecorView().findViewWithTag(2).performClick();
        Field model = MeFragment.class.getDeclaredField("realNameAuthModel");
        model.setAccessible(true);
        TestBackend.await(() -> model.get(MeFragment.getInstance()) != null);
        return main;
    }

    /** Taps the avatar, chooses the album in the sheet, and has the album return the picture. */
    private static void pickFromAlbum(MainActivity main, Uri picture) {
        // Tapping the avatar opens a picture sheet as the latest dialog; the album entry is found
        // by its visible text, and the first match is clicked.
        main.findViewById(R.id.iv_avatar).performClick();
        ArrayList<View> items = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items,
                main.getString(R.string.pictrue_choose), View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The album step must use the PICK action; the result is then fed back as RESULT_OK with
        // the picture Uri as data, the way an album app returns it.
        assertEquals("android.intent.action.PICK", pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /**
     * Returns the latest dialog only if it is a showing MaterialDialog whose content text equals
     * auth_forbid; any other state gives null.
     */
    private static MaterialDialog forbidDialog(MyInfoActivity info) {
        if (!(ShadowDialog.getLatestDialog() instanceof MaterialDialog)) return null;
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        return d.isShowing() && d.getContentView() != null
                && info.getString(R.string.auth_forbid).equals(d.getContentView().getText().toString()) ? d : null;
    }

    /**
     * Returns the backend's raw JSON answer for the token, and callers match on its text.
     */
    private static String realNameAnswer(String token) throws Exception {
        return AccountJobsTest.post("operator/v1/realNameAuthInfo", "{\"access_token\":\"" + token + "\"}");
    }
}
