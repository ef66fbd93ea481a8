/*
 * Drives the platform app's account flows under Robolectric against the shared TestBackend: update
 * offers at login, the agreement page, the exit dialog, SMS-code countdowns, the settlement-card
 * change and real-name authentication. Most tests fill LoginActivity or a home opened through
 * TestLogin.openHome, tap buttons, and wait with TestBackend.await for replies that arrive off the
 * main thread. Started activities are built by hand from the intents Robolectric records. The
 * installed app version is state shared between tests: lowering it brings an update offer at
 * login, so tearDown puts back ApiConfig.versionName after every test.
 */
package com.torderel.platform;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.bank.BankCardActivity;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.activity.setting.CannotReceiveSMSActivity;
import com.torderel.platform.activity.setting.MyInfoActivity;
import com.torderel.platform.activity.setting.RealAuthActivity;
import com.torderel.platform.activity.setting.RealAuthAddBankCardActivity;
import com.torderel.platform.activity.setting.RegistActivity;
import com.torderel.platform.activity.setting.VerifyPhoneActivity;
import com.torderel.platform.activity.setting.VerifyPhoneSuccessActivity;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UpdateInfo;
import com.torderel.platform.mvpview.regist.Regist2AdBankInfoActivity;
import com.torderel.platform.ui.CustomAlertDialog;
import com.torderel.platform.ui.widget.PhoneCode;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

import app.market.ApiConfig;
import app.session.DeviceInfoManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: updates offered at login, the agreement, the exit dialog, SMS-code countdowns, a real-name pass. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobs2Test {
    @Rule
    public final SmsConsole sms = new SmsConsole();

    @After
    public void tearDown() throws Exception {
        // Runs even when a test fails, so a lowered version never makes a later test's login show
        // an update dialog.
        installedVersion(ApiConfig.versionName);
    }

    @Test
    public void forcedUpdateDownloadsChecksAndInstalls() throws Exception {
        installedVersion("2.0.0"); // older than the forced 2.1.0 release
        // FileProvider keeps the roots it read for an authority; an earlier test's cache dir is not this one's
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it is opened by reflection and read with a null
        // instance.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        LoginActivity login = login("agent01");
        // Waits for the update dialog by type, because the latest dialog can be another dialog
        // before the login reply arrives.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        // 2.0.0 is below the forced 2.1.0, so the title is the must-update one, while the message
        // names the newest release, 2.3.0.
        assertEquals(login.getString(R.string.update_must), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("2.3.0"));
        // The positive button starts the APK download, so the main looper is idled before waiting
        // for the next start.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent install = shadowOf(login).getNextStartedActivity();
        // ACTION_VIEW with the APK MIME type is the intent that hands the file to the package
        // installer.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file at the app's APK cache path must hold exactly the body the backend served for
        // 2.3.0.
        assertEquals("APK 2.3.0", new String(java.nio.file.Files.readAllBytes(new File(login.getCacheApkFullFilename()).toPath())));
        // With a forced update, login finishes after handing the file to the installer.
        assertTrue(login.isFinishing());
    }

    @Test
    public void optionalUpdateLaterOrBadDownloadGoesHomeAndForcedCancelLeaves() throws Exception {
        // 2.2.0 is at or above the forced 2.1.0 but below 2.3.0, so the offer is optional and has
        // its own title.
        installedVersion("2.2.0");
        LoginActivity later = login("agent01");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        CustomAlertDialog offer = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(later.getString(R.string.update), ((TextView) offer.findViewById(R.id.alertTitle)).getText().toString());
        // Declining an optional update continues to MainActivity as a normal login would.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());

        // a download whose md5 is not the one the backend gave is not installed
        ShadowDialog.reset();
        LoginActivity bad = login("agent01");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        // updateInfo is private and holds the md5 the backend sent. It is replaced after the
        // dialog appears but before the download starts, so the check of the downloaded file
        // fails.
        Field f = LoginActivity.class.getDeclaredField("updateInfo");
        f.setAccessible(true);
        ((UpdateInfo) f.get(bad)).md5 = "0123456789abcdef0123456789abcdef";
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        TestBackend.await(() -> shadowOf(bad).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(bad).getNextStartedActivity().getComponent().getClassName());
        // Searches every toast shown, not only the latest, since other toasts may follow the
        // validation error.
        assertTrue(shownToasts().contains(bad.getString(R.string.valid_error)));

        // Back to a version below the forced one: declining now finishes login and starts nothing,
        // not even MainActivity.
        installedVersion("2.0.0");
        ShadowDialog.reset();
        LoginActivity cancel = login("agent01");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(cancel.isFinishing());
        assertNull(shadowOf(cancel).getNextStartedActivity());
    }

    @Test
    public void agreementShownWhenTheBackendAsksForIt() throws Exception {
        // For this account the login reply leads to the agreement page, opened in the inner
        // browser with the agreement URL instead of going home.
        LoginActivity login = login("agent11");
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(InnerBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiConfig.AGREEMENT_URL, next.getStringExtra(InnerBrowserActivity.EXTRA_URL));
    }

    @Test
    public void exitDialogOnBackOnlyWhenNotStartedFromTheLauncher() throws Exception {
        // fromLauncher set to false is the case where back asks for confirmation first.
        LoginActivity relogin = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fromLauncher", false)).setup().get();
        relogin.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses; the activity must stay open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(relogin.isFinishing());
        relogin.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(relogin.isFinishing());

        // Built without the extra, the activity treats itself as started from the launcher: back
        // finishes it with no dialog.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clears the dialogs of the first half, so a null latest dialog proves this back press
        // showed none.
        ShadowDialog.reset();
        first.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(first.isFinishing());
    }

    @Test
    public void findPasswordCodeCountdownThenCannotReceiveSmsAfterTheThirdRequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_find_password).performClick();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        TextView mobile = regist.findViewById(R.id.register_mobile), button = regist.findViewById(R.id.get_verify_btn);
        // Ten digits keep the button disabled; the eleven-digit number on the next line is the one
        // the codes are sent to.
        mobile.setText("1380000011");
        assertFalse(button.isEnabled());
        mobile.setText("13800000110");
        for (int i = 1; i <= 3; i++) {
            // Reset before each request, so the await counts only the toast of this request.
            ShadowToast.reset();
            button.performClick();
            sms.awaitCode("13800000110");
            TestBackend.await(() -> ShadowToast.shownToastCount() > 0); // the code-sent toast; the countdown runs again
            assertFalse(button.isEnabled());
            // Advances main-looper time by 61 seconds, which the enabled check shows is enough for
            // the countdown to end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(button.isEnabled());
            // After requests 1 and 2 the button offers to resend; after request 3 it turns into
            // the cannot-receive-SMS entry.
            assertEquals(regist.getString(i < 3 ? R.string.reget_verify_code : R.string.can_not_receive_sms), button.getText().toString());
        }
        // The fourth tap no longer requests a code and opens the help screen instead.
        button.performClick();
        Intent toHelp = shadowOf(regist).getNextStartedActivity();
        assertEquals(CannotReceiveSMSActivity.class.getName(), toHelp.getComponent().getClassName());
        CannotReceiveSMSActivity help = Robolectric.buildActivity(CannotReceiveSMSActivity.class, toHelp).setup().get();
        help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(help.isFinishing());
        // Hands the help screen's result back as the system would, and the button returns to its
        // first label.
        shadowOf(regist).receiveResult(toHelp, shadowOf(help).getResultCode(), shadowOf(help).getResultIntent());
        assertEquals(regist.getString(R.string.get_verify), button.getText().toString());
    }

    @Test
    public void registTypeOneTakesTheCodeOnlyForTheNumberItWasSentTo() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        // regist_type 1 selects the mode with the modify_now_one title.
        RegistActivity one = Robolectric.buildActivity(RegistActivity.class, new Intent(main, RegistActivity.class).putExtra("regist_type", 1)).setup().get();
        assertEquals(one.getString(R.string.modify_now_one), one.getTitle().toString());
        ((TextView) one.findViewById(R.id.register_mobile)).setText("13900000222");
        one.findViewById(R.id.get_verify_btn).performClick();
        String code = sms.awaitCode("13900000222");
        // the number is changed after the code came: the code is not taken for it
        ((TextView) one.findViewById(R.id.register_mobile)).setText("13900000223");
        ((TextView) one.findViewById(R.id.verify_et)).setText(code);
        ShadowToast.reset();
        one.findViewById(R.id.btn_register_next).performClick();
        // Next is refused with the receipt_verifycode toast, and the code field is cleared.
        assertEquals(one.getString(R.string.receipt_verifycode), toastText());
        assertEquals("", ((TextView) one.findViewById(R.id.verify_et)).getText().toString());
    }

    @Test
    public void settlementCardChangeFromMyInfoHandsTheHolderOn() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        main.findViewById(R.id.fl_my_Settlement).performClick();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View row = info.findViewById(R.id.bank_card_id);
        TextView card = row.findViewById(R.id.tv_item_middle);
        // The masked card number comes from a backend reply, so the test waits until the row has
        // text.
        TestBackend.await(() -> card.getText().length() > 0);
        assertEquals("6222***********0101", card.getText().toString());
        // The change tile starts the bank screen for a result, passing the change-card intent type
        // and a RegistModel carrying the holder's name and ID number.
        row.findViewById(R.id.tv_item_right).performClick();
        ShadowActivity.IntentForResult toBank = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Regist2AdBankInfoActivity.class.getName(), toBank.intent.getComponent().getClassName());
        assertEquals("intentType_chageCard", toBank.intent.getStringExtra("intentType"));
        RegistModel holder = (RegistModel) toBank.intent.getSerializableExtra("register_v2_model");
        assertEquals("周明", holder.getUserName());
        assertEquals("310101198805051234", holder.getCardId());

        // the card-scan tile: with no licence file the scanner is refused; a card it reads fills the number
        Regist2AdBankInfoActivity bank = Robolectric.buildActivity(Regist2AdBankInfoActivity.class, toBank.intent).setup().get();
        Intent scan = scanCard(bank, R.id.iv_scan);
        assertEquals("授权文件不存在", toastText());
        // Result code 0 is RESULT_CANCELED, which produces the cancelled-scan toast.
        shadowOf(bank).receiveResult(scan, 0, null);
        assertEquals("已取消扫描", toastText());
        // The scanner's number goes into et_bank_num, which may group it with spaces, so spaces
        // are removed before comparing.
        shadowOf(bank).receiveResult(scan, -1995, new Intent().putExtra("extra_card_number", "6222021001000000888"));
        assertEquals("6222021001000000888", ((TextView) bank.findViewById(R.id.et_bank_num)).getText().toString().replace(" ", ""));
    }

    @Test
    public void realNameAuthPassesForTheHolderOnFile() throws Exception {
        MainActivity main = TestLogin.openHome("agent10", "abc12345");
        // a card another holder's name is on is refused; 郑强's own card with his ID number passes
        for (String card : new String[]{"6222021001000000105", "6217001001000000110"}) {
            main.findViewById(R.id.fl_real_auth).performClick();
            // The real-auth tap may start its screen only after a backend reply, so the test waits
            // for the start.
            TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
            RealAuthAddBankCardActivity add = Robolectric.buildActivity(RealAuthAddBankCardActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            ((TextView) add.findViewById(R.id.ci_bank)).setText(card);
            add.findViewById(R.id.btn_sure).performClick();
            RealAuthActivity confirm = Robolectric.buildActivity(RealAuthActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
            confirm.findViewById(R.id.btn_sure).performClick();
            VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class,
                    shadowOf(confirm).getNextStartedActivity()).setup().get();
            // The code is sent to the phone number on file for this account, not to anything typed
            // on these screens.
            String code = sms.awaitCode("13800000110");
            PhoneCode phoneCode = verify.findViewById(R.id.phoneCode);
            ((EditText) phoneCode.getChildAt(phoneCode.getChildCount() - 1)).setText(code);
            TestBackend.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
            VerifyPhoneSuccessActivity result = Robolectric.buildActivity(VerifyPhoneSuccessActivity.class,
                    shadowOf(verify).getNextStartedActivity()).setup().get();
            // Only the second card, ending in 110, belongs to the holder; the first must show the
            // failure layout.
            boolean holder = card.endsWith("110");
            assertEquals(holder ? View.VISIBLE : View.GONE, result.findViewById(R.id.layout_successed).getVisibility());
            assertEquals(holder ? View.GONE : View.VISIBLE, result.findViewById(R.id.layout_unsuccess).getVisibility());
        }
        // Lets pending main-looper tasks from the two passes finish before the test ends.
        TestBackend.await(() -> shadowOf(Looper.getMainLooper()).isIdle());
    }

    // ---- helpers

    private static void idle() {
        // Runs the tasks already queued on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every account here uses the same password. The method returns right after the tap, so
     * callers wait for the reply themselves.
     */
    private static LoginActivity login(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** The version of the app installed on the phone, as the app reports it to the backend. */
    private static void installedVersion(String version) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the version both in the package manager's package info and in DeviceInfoManager, so
        // both places the version is set agree.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
        DeviceInfoManager.getInstance().getDeviceInfo().setAppVersion(version);
    }

    /** Taps a page's card-scan tile, runs the scanner and hands its answer back; gives the scanner's intent. */
    static Intent scanCard(android.app.Activity page, int tileId) {
        // External storage is reported as mounted before the tile is tapped.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        page.findViewById(tileId).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        // The scan must be started for a result with request code 1223.
        assertEquals(1223, scan.requestCode);
        assertEquals(scan.intent, shadowOf(page).getNextStartedActivity()); // the same start, listed once more
        BankCardActivity scanner = Robolectric.buildActivity(BankCardActivity.class, scan.intent).setup().get();
        // The scanner finishes during setup, so its result is already set when read below.
        assertTrue(scanner.isFinishing());
        // Delivers the scanner's own result back to the page. Callers can then deliver more
        // results with the returned intent.
        shadowOf(page).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertFalse(page.isFinishing());
        return scan.intent;
    }

    static String toastText() {
        // Throws NullPointerException when no toast has been shown.
        View v = ShadowToast.getLatestToast().getView();
        TextView t = v == null ? null : v.findViewById(R.id.tv_content);
        // A toast with the app's custom layout is read from tv_content; any other toast falls back
        // to its plain text.
        return t != null ? t.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static java.util.List<String> shownToasts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView t = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_content);
            // Toasts without the custom tv_content view are skipped, so only custom-layout toasts
            // are listed.
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }
}
