/*
 * Walks account screens through Robolectric against a running test backend: each test starts a
 * screen, clicks as a user would, then builds the next activity from the Intent the previous one
 * started, so one test follows a whole flow. Verification codes come from the SmsConsole rule, and
 * each wrong-code step types a code chosen so it can never equal the real one. Backend answers
 * arrive asynchronously, so TestBackend.await waits on a visible effect: a started intent, a
 * dialog, a toast or filled-in text. The static post helper sends JSON straight to the backend,
 * both to check its state afterwards and to set agent01's mobile and agent02's password back to
 * what the other tests log in with.
 */
package com.torderel.platform;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.openmerchantsdk.TestBackend;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.login.CheckVersionActivity;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.activity.setting.AboutActivity;
import com.torderel.platform.activity.setting.CheckLoginPasswordActivity;
import com.torderel.platform.activity.setting.FindPasswrodActivity;
import com.torderel.platform.activity.setting.MyInfoActivity;
import com.torderel.platform.activity.setting.RealAuthActivity;
import com.torderel.platform.activity.setting.RealAuthAddBankCardActivity;
import com.torderel.platform.activity.setting.RegistActivity;
import com.torderel.platform.activity.setting.UploadingModifyBankCardInfoActivity;
import com.torderel.platform.activity.setting.VerifyPhoneActivity;
import com.torderel.platform.activity.setting.VerifyPhoneSuccessActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.TestAndroidKeyStore;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.ui.CustomAlertDialog;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.ui.widget.PhoneCode;

import app.market.ApiConfig;
import app.util.AppPreferences;
import callback.ApiCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs as a user runs them: find/modify password, change mobile, my info, about, login rules. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * agent02's mobile on the test backend; the Me tab shows it masked as 138****0102, and SMS
     * codes for this account are sent here.
     */
    private static final String AGENT02_MOBILE = "13800000102";
    /**
     * awaitCode(mobile) is called only after the app's send button for that number has been
     * clicked, because it waits for the code the backend sends there.
     */
    @Rule
    public final SmsConsole sms = new SmsConsole();

    @Test
    public void findPasswordFromLoginThenLoginWithTheNewOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_find_password).performClick();
        // getNextStartedActivity takes the intent off the queue, while peekNextStartedActivity
        // only looks, so awaits use peek and leave the intent for the build that follows.
        Intent toRegist = shadowOf(login).getNextStartedActivity();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, toRegist).setup().get();
        ((TextView) regist.findViewById(R.id.register_mobile)).setText(AGENT02_MOBILE);
        regist.findViewById(R.id.get_verify_btn).performClick();
        // The wrong code below is 000000, or 111111 when the real code is 000000 itself, so it
        // differs from the sent code in every case.
        String code = sms.awaitCode(AGENT02_MOBILE);

        // a wrong code is refused by the backend: no next step
        ((TextView) regist.findViewById(R.id.verify_et)).setText(code.equals("000000") ? "111111" : "000000");
        regist.findViewById(R.id.btn_register_next).performClick();
        // This condition may already hold before the backend has answered, so it does not wait for
        // the reply by itself; idle() then lets 500 ms pass, so a late success would have started
        // the next screen before the assertion.
        TestBackend.await(() -> !regist.isFinishing() && shadowOf(regist).peekNextStartedActivity() == null);
        idle();
        assertNull(shadowOf(regist).peekNextStartedActivity());

        ((TextView) regist.findViewById(R.id.verify_et)).setText(code);
        regist.findViewById(R.id.btn_register_next).performClick();
        TestBackend.await(() -> shadowOf(regist).peekNextStartedActivity() != null);
        FindPasswrodActivity find = Robolectric.buildActivity(FindPasswrodActivity.class,
                shadowOf(regist).getNextStartedActivity()).setup().get();
        // New password and its confirmation; the next button is enabled only while both texts
        // match.
        TipsEditText pwd = find.findViewById(R.id.tet_new_password), again = find.findViewById(R.id.tet_confirm_password);
        pwd.getEditText().setText("new12345");
        again.getEditText().setText("new12346");
        // The entries differ only in their last digit, and that is enough to keep next disabled.
        assertFalse(find.findViewById(R.id.nbtn_next).isEnabled());
        again.getEditText().setText("new12345");
        find.findViewById(R.id.nbtn_next).performClick();
        TestBackend.await(() -> shadowOf(find).peekNextStartedActivity() != null);
        Intent back = shadowOf(find).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The login screen is reopened with extra_find_password set, marking that it comes from a
        // password reset.
        assertTrue(back.getBooleanExtra("extra_find_password", false));

        // The backend is queried directly: the old password now gets errorNo 1001 and the new one
        // is accepted with 0.
        assertEquals(1001, loginStatus("agent02", "abc12345"));
        assertEquals(0, loginStatus("agent02", "new12345"));
        // Puts abc12345 back, since the other tests log in as agent02 with it.
        resetPassword(AGENT02_MOBILE, "abc12345");
    }

    /** Me tab → My info. */
    static MyInfoActivity openMyInfo(MainActivity main) {
        main.findViewById(R.id.fl_my_info).performClick();
        return Robolectric.buildActivity(MyInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void changeMobileFromMyInfo() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        MyInfoActivity info = openMyInfo(main);
        TextView mobile = info.findViewById(R.id.user_mobile).findViewById(R.id.tv_item_middle);
        TextView card = info.findViewById(R.id.bank_card_id).findViewById(R.id.tv_item_middle);
        // The bank card text is filled only once the backend has answered, so both rows are read
        // after this wait.
        TestBackend.await(() -> card.getText().length() > 0);
        assertEquals("138****0101", mobile.getText().toString());
        assertEquals("6222***********0101", card.getText().toString());

        // The right-hand item of the mobile row opens the login password check before a new mobile
        // can be entered.
        info.findViewById(R.id.user_mobile).findViewById(R.id.tv_item_right).performClick();
        CheckLoginPasswordActivity check = Robolectric.buildActivity(CheckLoginPasswordActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ((TextView) check.findViewById(R.id.et_login_password)).setText("abc99999");
        // A wrong login password shows a dialog and starts no screen; the dialog is dismissed
        // before the retry.
        check.findViewById(R.id.btn_next).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(check).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) check.findViewById(R.id.et_login_password)).setText("abc12345");
        check.findViewById(R.id.btn_next).performClick();
        TestBackend.await(() -> shadowOf(check).peekNextStartedActivity() != null);

        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        ((TextView) regist.findViewById(R.id.register_mobile)).setText("13900000111");
        // Cleared so that the count checked below only includes toasts shown after the send click.
        ShadowToast.reset();
        regist.findViewById(R.id.get_verify_btn).performClick();
        String code = sms.awaitCode("13900000111");
        // Waits for the code-sent toast before a code is typed.
        TestBackend.await(() -> ShadowToast.shownToastCount() > 0); // the code-sent toast
        ((TextView) regist.findViewById(R.id.verify_et)).setText(code.equals("000000") ? "111111" : "000000");
        regist.findViewById(R.id.btn_register_next).performClick();
        // resultText waits for the next screen and reads its result line; both a failed and a
        // successful change lead to that screen, with different text.
        assertEquals(regist.getString(R.string.modify_mobile_phone_number_fail), resultText(regist));
        ((TextView) regist.findViewById(R.id.verify_et)).setText(code);
        regist.findViewById(R.id.btn_register_next).performClick();
        assertEquals(regist.getString(R.string.modify_mobile_phone_number_success), resultText(regist));
        // After the change, the new mobile works as the login name with the same password.
        assertEquals(0, loginStatus("13900000111", "abc12345"));

        // Sets agent01's mobile back without the UI: the regex pulls the hex access_token out of
        // the login reply, then a code is sent to the old number and used with modify_mobile.
        String token = post("operator/v1/login", loginBody("agent01", "abc12345")).replaceAll(".*\"access_token\":\"([0-9a-f]+)\".*", "$1");
        post("sms/v1/send", "{\"mobile\":\"13800000101\",\"access_token\":\"" + token + "\"}");
        post("opr_modify/v1/modify_mobile", "{\"mobile\":\"13800000101\",\"access_token\":\"" + token
                + "\",\"verifyCode\":\"" + sms.awaitCode("13800000101") + "\"}");
    }

    @Test
    public void rememberMeLogsInByItselfNextTime() throws Exception {
        // First login with remember-me checked stores the password in the app preferences.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) first.findViewById(R.id.et_login_account)).setText("agent01");
        ((TextView) first.findViewById(R.id.et_login_pwd)).setText("abc12345");
        ((CheckBox) first.findViewById(R.id.cb_login_remember_me)).setChecked(true);
        first.findViewById(R.id.btn_login).performClick();
        TestBackend.await(() -> shadowOf(first).peekNextStartedActivity() != null);
        String saved = AppPreferences.getPreferences(first).getString("user_password", "");
        // The stored value must be present and must not hold the typed password in plain text.
        assertTrue(!saved.isEmpty() && !saved.contains("abc12345"));

        // the next start after a logout fills both fields and logs in without a click
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("logout", true)).setup().get();
        // A start flagged by the logout extra fills the saved account name.
        assertEquals("agent01", ((TextView) next.findViewById(R.id.et_login_account)).getText().toString());
        // It then logs in by itself: no click is made, yet MainActivity is started.
        TestBackend.await(() -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());

        // the saved password opens only with this phone's keystore key: another phone's start fills none
        TestAndroidKeyStore.KEYS.clear();
        // With KEYS empty, PasswordCipher finds no key under its alias and makes a new one, so the
        // saved text no longer decrypts; decrypt then gives "" and the password field stays empty
        // while the account name is still filled.
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("logout", true)).setup().get();
        assertEquals("agent01", ((TextView) other.findViewById(R.id.et_login_account)).getText().toString());
        assertEquals("", ((TextView) other.findViewById(R.id.et_login_pwd)).getText().toString());
    }

    @Test
    public void userStateGateRefusesBlockedUsers() throws Exception {
        // Each row holds a user status, an auth status and the expected toast, where null means
        // the login goes through to MainActivity; for example {"2","99","system_error"} must show
        // R.string.system_error and start nothing.
        String[][] cases = {{"3", "1", "user_forbid"}, {"2", "10", "user_forbid"}, {"2", "99", "system_error"}, {"2", "4", null}};
        for (String[] c : cases) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            UserModel user = new UserModel();
            user.setUserStatus(Integer.parseInt(c[0]));
            user.setAuthStatus(c[1]);
            // Reads the private loginCallback by reflection and calls onSuccess directly, so the
            // gate is tested with a hand-made UserModel and no backend call.
            Field f = LoginActivity.class.getDeclaredField("loginCallback");
            f.setAccessible(true);
            // Reset for each case so that the latest toast belongs to this case.
            ShadowToast.reset();
            ((ApiCallback<UserModel>) f.get(login)).onSuccess(user);
            Intent started = shadowOf(login).getNextStartedActivity();
            if (c[2] == null) {
                assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            } else {
                assertNull(started);
                // The toast uses a custom view, and its message sits in tv_content.
                TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
                assertEquals(login.getString(c[2].equals("user_forbid") ? R.string.user_forbid : R.string.system_error), toast.getText().toString());
            }
        }
    }

    @Test
    public void aboutShowsVersionAndChecksForUpdate() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        main.findViewById(R.id.fl_my_about_soft).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_about_version)).getText().toString().contains(ApiConfig.versionName));
        about.findViewById(R.id.fl_check_new_version).performClick();
        // Waits for a CustomAlertDialog in particular, since a plain test for any showing dialog
        // would not tell which one appeared.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message is current_version, then the version name, then no_update_message, with no
        // separators added.
        assertEquals(about.getString(R.string.current_version) + ApiConfig.versionName + about.getString(R.string.no_update_message),
                message.getText().toString());
    }

    @Test
    public void realNameAuthWithTypedCardAndSmsCode() throws Exception {
        MainActivity main = TestLogin.openHome("agent02", "abc12345");
        main.findViewById(R.id.fl_real_auth).performClick();
        // The tile starts no screen at once, so this waits until it starts one.
        TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        RealAuthAddBankCardActivity add = Robolectric.buildActivity(RealAuthAddBankCardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView card = add.findViewById(R.id.ci_bank);
        card.setText("6222");
        // A number this short keeps the confirm button disabled.
        assertFalse(add.findViewById(R.id.btn_sure).isEnabled());
        // the scan tile: a licence file on the device is refused as invalid; a card the scanner reads fills the field
        shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One camera is registered and empty licence and model files are created, so the scan tile
        // can be started; the empty licence is then refused with the toast checked below.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        new java.io.File(add.getFilesDir(), "SenseID_OCR.lic").createNewFile();
        new java.io.File(add.getFilesDir(), "SenseID_Ocr_Bankcard.model").createNewFile();
        Intent scan = AccountJobs2Test.scanCard(add, R.id.scan);
        assertEquals("授权文件无效", AccountJobs2Test.toastText());
        // Hands back a scanner result carrying a full card number, as if a card had been read.
        shadowOf(add).receiveResult(scan, -1995, new Intent().putExtra("extra_card_number", "6222021001000000888"));
        // Spaces are removed before the comparison, since the field's text may contain them.
        assertEquals("6222021001000000888", card.getText().toString().replace(" ", ""));
        add.findViewById(R.id.btn_sure).performClick();
        RealAuthActivity confirm = Robolectric.buildActivity(RealAuthActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.btn_sure).performClick();
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        String code = sms.awaitCode(AGENT02_MOBILE);
        PhoneCode phoneCode = verify.findViewById(R.id.phoneCode);
        // The digits are typed into the last child of PhoneCode.
        EditText digits = (EditText) phoneCode.getChildAt(phoneCode.getChildCount() - 1);
        digits.setText(code.equals("000000") ? "111111" : "000000");
        TextView error = verify.findViewById(R.id.tv_error);
        // No button is clicked: typing the digits alone triggers the check, and the error text
        // shows the refusal.
        TestBackend.await(() -> error.getText().length() > 0);
        assertEquals("验证码错误", error.getText().toString());

        // the code checks out; the backend then checks card, name and ID: agent02 has no ID number on file
        digits.setText(code);
        // With the right code the next screen is started once the backend has answered.
        TestBackend.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        VerifyPhoneSuccessActivity result = Robolectric.buildActivity(VerifyPhoneSuccessActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_unsuccess).getVisibility());
        assertEquals("实名认证未通过", ((TextView) ((ViewGroup) result.findViewById(R.id.layout_unsuccess)).getChildAt(0)).getText().toString());
        // The backend still reports authStatus "0" for agent02 after the refused attempt.
        assertTrue(post("operator/v1/login", loginBody("agent02", "abc12345")).contains("\"authStatus\":\"0\""));
    }

    @Test
    public void privacyCancelLeavesAndAcceptedPrivacyIsNotAskedAgain() throws Exception {
        CheckVersionActivity first = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        // With privacy not yet accepted, the first start shows the privacy dialog; cancel ends the
        // activity and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // commit writes synchronously, so the next start already sees the privacy as accepted.
        AppPreferences.getPreferences(first).edit().putString("is_show_privacy_dialog", "1").commit();
        // Reset so that the assertNull below only concerns dialogs from the next start.
        ShadowDialog.reset();
        // Extras as a push notification would carry them; the title is saved under
        // notificationTitle.
        Intent push = new Intent().putExtra("MSG_MODULE_TYPE", "01").putExtra("TITLE", "系统维护通知").putExtra("MSG_URL", "http://127.0.0.1/n");
        CheckVersionActivity next = Robolectric.buildActivity(CheckVersionActivity.class, push).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("系统维护通知", AppPreferences.getString2(next, "notificationTitle"));
        TestBackend.await(() -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabModifyPasswordChecksTheCodeOfTheOwnMobileAndLogoutEndsTheSession() throws Exception {
        MainActivity main = TestLogin.openHome("agent02", "abc12345");
        main.findViewById(R.id.fl_my_motify_password).performClick();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // For a logged-in user the mobile field is filled in, masked.
        assertEquals("138****0102", ((TextView) regist.findViewById(R.id.register_mobile)).getText().toString());
        regist.findViewById(R.id.get_verify_btn).performClick();
        String code = sms.awaitCode(AGENT02_MOBILE);
        // Waits until the sending dialog has gone, or none was shown, before typing.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) regist.findViewById(R.id.verify_et)).setText(code.equals("000000") ? "111111" : "000000");
        regist.findViewById(R.id.btn_register_next).performClick();
        // A dialog that is no longer showing marks the backend's answer to the wrong code.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the backend's answer: wrong code
        assertNull(shadowOf(regist).getNextStartedActivity());
        ((TextView) regist.findViewById(R.id.verify_et)).setText(code);
        regist.findViewById(R.id.btn_register_next).performClick();
        TestBackend.await(() -> shadowOf(regist).peekNextStartedActivity() != null);
        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(FindPasswrodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AGENT02_MOBILE, next.getStringExtra("mobile"));
        // The new-password screen gets the own mobile and regist_type 7.
        assertEquals(7, next.getIntExtra("regist_type", 0));

        // The token is kept before logging out so the backend can be asked afterwards whether it
        // still works.
        String token = IApplication.getApplication().getUserInfo().getAccessToken();
        main.findViewById(R.id.bt_logout).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Logging out needs the confirm dialog's positive button.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A request with the old token is refused with errorNo 1006 once the session has ended.
        assertTrue(post("operator/v1/realNameAuthInfo", "{\"access_token\":\"" + token + "\"}").contains("\"errorNo\":\"1006\""));
    }

    // ---- helpers

    private static void idle() throws Exception {
        // Waits 500 ms through TestBackend.await, whose condition turns true only after that time.
        long end = System.currentTimeMillis() + 500;
        TestBackend.await(() -> System.currentTimeMillis() > end);
    }

    private static String resultText(RegistActivity regist) throws Exception {
        // Waits for the started result screen and builds it from RegistActivity's next intent.
        TestBackend.await(() -> shadowOf(regist).peekNextStartedActivity() != null);
        UploadingModifyBankCardInfoActivity result = Robolectric.buildActivity(UploadingModifyBankCardInfoActivity.class,
                shadowOf(regist).getNextStartedActivity()).setup().get();
        return ((TextView) result.findViewById(R.id.tv_change_bank_card_info_result)).getText().toString();
    }

    /** returnCode 0 when the backend accepts the login, else its errorNo. */
    private static int loginStatus(String name, String password) throws Exception {
        String r = post("operator/v1/login", loginBody(name, password));
        // Takes the first errorNo in the reply: {"errorNo":"1001"} gives 1001, while an empty
        // errorNo or none at all gives 0.
        Matcher m = Pattern.compile("\"errorNo\":\"(\\d*)\"").matcher(r);
        return m.find() && !m.group(1).isEmpty() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static String loginBody(String name, String password) {
        // The password is sent as ValidationHelper.hashBytes of its UTF-8 bytes, the same form
        // used by resetPassword below.
        return "{\"systemName\":\"" + name + "\",\"systemPW\":\"" + app.util.ValidationHelper.hashBytes(password.getBytes(UTF_8))
                + "\",\"systemType\":\"4\"}";
    }

    private void resetPassword(String mobile, String password) throws Exception {
        // Asks for a password-change code and then uses it at once, so the account gets the given
        // password back.
        post("opr_modify/v1/send_changepwd_sms", "{\"mobile\":\"" + mobile + "\"}");
        post("opr_modify/v1/change_password", "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\"" + sms.awaitCode(mobile)
                + "\",\"newPwd\":\"" + app.util.ValidationHelper.hashBytes(password.getBytes(UTF_8)) + "\",\"systemType\":\"4\"}");
    }

    /** Posts straight to the backend, as another device or the platform would. */
    static String post(String path, String json) throws Exception {
        // An HTTP error status makes getInputStream throw, so a refused request fails the test
        // right where it is sent.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(UTF_8));
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }
}
