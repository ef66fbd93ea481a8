/*
 * Walks the registration screens through Robolectric against TestBackend: each test logs in with
 * TestLogin, builds the screen under test from the intent its caller would send, clicks its views
 * and answers child screens with receiveResult. A child screen is built and run only where the
 * test exercises it itself. Helpers at the end cover the repeated hops: returnTo answers one
 * click, pickBranch and pickProvince drive the search and list screens, takePhoto fills a photo
 * slot, and smsCode tees System.out to read the code the backend prints. Every photo and liveness
 * frame written here holds the bytes 1, 2, 3, 4, which the upload test expects the backend to
 * serve back.
 */
package com.torderel.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.address.ProvinceActivity;
import com.torderel.platform.activity.bank.BankBranchActivity;
import com.torderel.platform.activity.other.IdCardActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.liveneess.ui.NewBusinessAreaActivity;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.mvpview.regist.BusinessScopeActivity;
import com.torderel.platform.mvpview.regist.LivenessR2ReslutActivity;
import com.torderel.platform.mvpview.regist.Regist2AdBankInfoActivity;
import com.torderel.platform.mvpview.regist.Regist2BankinfoActivity;
import com.torderel.platform.mvpview.regist.Regist2IdCardInfoActivity;
import com.torderel.platform.mvpview.regist.Regist2InfoListActivity;
import com.torderel.platform.mvpview.regist.Regist2TakephotoActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout.IconStatus;
import com.torderel.platform.ui.ThreeButtonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.market.MarketApi;
import app.regist.presenter.RegistFlowPresenter;
import callback.ApiCallback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration flow: ID and card photos, bank information, liveness, business scope and region. */
@RunWith(RobolectricTestRunner.class)
public class RegistJobsTest {

    /**
     * Shared by two tests: the bank-name check after typing and the backend query at the end both
     * depend on this number, so a replacement must resolve to the same bank.
     */
    private static final String CARD = "6217001234567890122";

    @Before
    public void storageInPlace() {
        // photo and newestPhoto read and write under the external storage directory, so each test
        // starts with that storage marked mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage in place
    }

    @Before
    public void forgetFileProviderRoots() {
        // Also runs before each test; JUnit does not fix the order between the two @Before
        // methods.
        TestLogin.forgetFileProviderRoots();
    }

    @Test
    public void changeSettlementCardFromMyInfo() throws Exception {
        TestLogin.openHome("agent01", "abc12345");
        // the intent MyInfoActivity sends for "change" on its settlement-card row
        RegisetV2Model mine = new RegisetV2Model();
        mine.setUserName("周明");
        mine.setCardId("310101198805051234");
        Intent toBank = new Intent(RuntimeEnvironment.getApplication(), Regist2AdBankInfoActivity.class)
                .putExtra("intentType", "intentType_chageCard").putExtra("register_v2_model", mine).putExtra("register_v2_type", true);
        Regist2AdBankInfoActivity bank = Robolectric.buildActivity(Regist2AdBankInfoActivity.class, toBank).setup().get();

        ((TextView) bank.findViewById(R.id.et_bank_num)).setText(CARD);
        // The bank name is filled from the typed number alone, before any picker is used.
        assertTrue(((TextView) bank.findViewById(R.id.tv_bank_name)).getText().toString().endsWith("建设银行")); // shipped or downloaded card-bin list
        // The bank and area pickers are answered with returnTo; only the branch search is run as a
        // real screen, with its result asserted just below.
        returnTo(bank, R.id.tv_bank_name, new Intent().putExtra("extraBankModel", ccb()), Activity.RESULT_OK);
        returnTo(bank, R.id.tv_bank_addr, new Intent().putExtra("extraAreaModel", area("310000", "上海市", "310101", "黄浦区")), Activity.RESULT_OK);
        pickBranch(bank, "上海");
        assertEquals("中国建设银行上海分行", ((TextView) bank.findViewById(R.id.tv_bank_branch)).getText().toString());
        ((TextView) bank.findViewById(R.id.et_phone)).setText("13800000101");
        // The click runs inside smsCode so that console capture is already in place when the
        // backend prints the code.
        String code = smsCode(() -> bank.findViewById(R.id.tv_get_sms).performClick(), "13800000101");
        ((TextView) bank.findViewById(R.id.et_sms_code)).setText(code);

        // no card photo yet: refused with a tip, nothing sent
        bank.findViewById(R.id.btn_submit).performClick();
        assertEquals(bank.getString(R.string.r2_add_bank_photo), toast());

        // The photo page is not run. The test takes the model from the outgoing intent, adds a
        // file path under bankCardImg and answers with result 1001 and photo type 3, in the shape
        // the photo page itself returns.
        bank.findViewById(R.id.tv_bank_prephoto).performClick();
        Intent toPhoto = shadowOf(bank).getNextStartedActivity();
        assertEquals(Regist2TakephotoActivity.class.getName(), toPhoto.getComponent().getClassName());
        RegisetV2Model withPhoto = (RegisetV2Model) toPhoto.getSerializableExtra("register_v2_model");
        withPhoto.getPictures().put("bankCardImg", photo("bank.jpg").getPath());
        shadowOf(bank).receiveResult(toPhoto, 1001, new Intent().putExtra("register_v2_model_back", withPhoto).putExtra("register_v2_takephoto", 3));
        // Once the model comes back with the card photo, the row's text switches to the
        // normal-status string.
        assertEquals(bank.getString(R.string.user_account_status_normal), ((TextView) bank.findViewById(R.id.tv_bank_prephoto)).getText().toString());

        bank.findViewById(R.id.btn_submit).performClick();
        // Submit completes asynchronously, so the result code is read only after the page is
        // finishing.
        TestBackend.await(bank::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());
        // A one-element array lets the anonymous callback store its answer in a final local; the
        // test waits until it is filled.
        RealNameAuthModel[] auth = new RealNameAuthModel[1];
        MarketApi.getInstance().queryRealNameAuth(IApplication.getApplication().getUserInfo().getAccessToken(), new ApiCallback<RealNameAuthModel>() {
            @Override
            public void onSuccess(RealNameAuthModel m) {
                auth[0] = m;
            }
        });
        TestBackend.await(() -> auth[0] != null);
        // The card number and the branch chosen by pickBranch must both be visible in the
        // backend's real-name record, not only on the page.
        assertEquals(CARD, auth[0].getSystemUserBank().getBankCardId());
        assertEquals("105290000001", auth[0].getSystemUserBank().getBranchId());
    }

    @Test
    public void bankCardBinMatchesWhileTyping() throws Exception {
        TestLogin.openHome("agent02", "abc12345");
        RegisetV2Model model = new RegisetV2Model();
        Regist2AdBankInfoActivity bank = Robolectric.buildActivity(Regist2AdBankInfoActivity.class,
                new Intent().putExtra("register_v2_model", model).putExtra("register_v2_type", true)).setup().get();
        TextView tips = bank.findViewById(R.id.tv_bank_num_tips);
        ((TextView) bank.findViewById(R.id.et_bank_num)).setText("9999001234567890122");
        assertEquals(bank.getString(R.string.r2_unsupper_bank), tips.getText().toString());
        ((TextView) bank.findViewById(R.id.et_bank_num)).setText("6222021234567890");
        assertTrue(((TextView) bank.findViewById(R.id.tv_bank_name)).getText().toString().endsWith("工商银行"));
        // A recognised number names the bank and hides the tip again.
        assertEquals(android.view.View.GONE, tips.getVisibility());
        // a number that fails the check digit is refused on submit
        ((TextView) bank.findViewById(R.id.et_bank_num)).setText("6222021234567891");
        bank.findViewById(R.id.btn_submit).performClick();
        // The rejection comes on submit as a toast; typing alone does not refuse it.
        assertEquals(bank.getString(R.string.r2_bank_info_error), toast());
    }

    @Test
    public void idCardFrontPhotoWithOcr() throws Exception {
        TestLogin.openHome("agent01", "abc12345");
        RegisetV2Model model = new RegisetV2Model();
        model.setCardId("310101198805051234");
        Regist2IdCardInfoActivity idPage = Robolectric.buildActivity(Regist2IdCardInfoActivity.class,
                new Intent().putExtra("register_v2_model", model).putExtra("register_v2_imag_type", true)).setup().get();
        // The confirm button starts disabled while no photo is present.
        assertFalse(idPage.findViewById(R.id.btn_sure).isEnabled());

        idPage.findViewById(R.id.rl_idcard_pre).performClick();
        Intent toPhoto = shadowOf(idPage).getNextStartedActivity();
        // The front slot opens the photo page with photo type 0, and this time the photo page is
        // built and run for real.
        assertEquals(0, toPhoto.getIntExtra("register_v2_takephoto", -1));
        Regist2TakephotoActivity photoPage = Robolectric.buildActivity(Regist2TakephotoActivity.class, toPhoto).setup().get();
        photoPage.findViewById(R.id.iv_camera).performClick();
        Intent toScan = shadowOf(photoPage).getNextStartedActivity();
        assertEquals(IdCardActivity.class.getName(), toScan.getComponent().getClassName());
        // the scanner writes the photo and reports the name it read
        File shot = newestPhoto();
        write(shot);
        shadowOf(photoPage).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("extra_name", "周明"));
        // After a successful scan the delete icon shows, marking the slot as filled.
        assertEquals(android.view.View.VISIBLE, photoPage.findViewById(R.id.iv_delete).getVisibility());
        photoPage.findViewById(R.id.btn_sure).performClick();
        // The photo page answers with result code 1001. Its model holds the file path under
        // IDCARDPRE and the front-side OCR flag set to 1.
        assertEquals(1001, shadowOf(photoPage).getResultCode());
        Intent back = shadowOf(photoPage).getResultIntent();
        RegisetV2Model returned = (RegisetV2Model) back.getSerializableExtra("register_v2_model_back");
        assertEquals(shot.getPath(), returned.getPictures().get("IDCARDPRE"));
        assertEquals(1, returned.getOcrInfo().getIsIdCardPosOcr());

        // Handing the result back marks the front photo normal. Confirm stays disabled with only
        // the front photo given; the full flow below fills the back and hand-held slots before
        // clicking it.
        shadowOf(idPage).receiveResult(toPhoto, 1001, back);
        assertEquals(idPage.getString(R.string.user_account_status_normal),
                ((TextView) idPage.findViewById(R.id.tv_idcard_pre_state)).getText().toString());
        assertFalse(idPage.findViewById(R.id.btn_sure).isEnabled());
    }

    @Test
    public void scannerErrorDropsThePhoto() throws Exception {
        TestLogin.openHome("agent01", "abc12345");
        RegisetV2Model model = new RegisetV2Model();
        Regist2TakephotoActivity photoPage = Robolectric.buildActivity(Regist2TakephotoActivity.class,
                new Intent().putExtra("register_v2_model", model).putExtra("register_v2_takephoto", 3)).setup().get();
        photoPage.findViewById(R.id.iv_camera).performClick();
        Intent toScan = shadowOf(photoPage).getNextStartedActivity();
        File shot = newestPhoto();
        // The file exists before the scanner answers, so the error path has something to remove.
        assertTrue(shot.exists());
        // the OCR stand-in has no licence: code 4
        shadowOf(photoPage).receiveResult(toScan, 4, null);
        // The failing result code deletes the file the camera click created.
        assertFalse(shot.exists());
        photoPage.findViewById(R.id.btn_sure).performClick();
        RegisetV2Model back = (RegisetV2Model) shadowOf(photoPage).getResultIntent().getSerializableExtra("register_v2_model_back");
        // Confirming after the error hands back a model with no bank-card path.
        assertNull(back.getPictures().get("bankCardImg"));
    }

    @Test
    public void auditFailedOperatorCompletesTheOverviewAndUploads() throws Exception {
        MainActivity main = TestLogin.openHome("agent14", "abc12345");
        // the bar shows once the home tab has read the audit state (its text may be the home notice's title, which arrives on its own)
        View bar = main.findViewById(R.id.rl_auth_status);
        // Both conditions are needed: the bar can become visible before the user info reports
        // audit status "2".
        TestBackend.await(() -> bar.getVisibility() == View.VISIBLE && "2".equals(IApplication.getApplication().getUserInfo().getAuthStatus()));
        bar.performClick();
        // The overview is built from the intent that the bar click started, so it receives the
        // extras the home screen sends.
        Regist2InfoListActivity overview = Robolectric.buildActivity(Regist2InfoListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View submit = overview.findViewById(R.id.btn_submit);
        // Submit stays disabled until the ID card, bank and face rows all pass, as the steps below
        // show.
        assertFalse(submit.isEnabled());

        // ID card: the scanner reads the name only, the ID number is typed and checked
        overview.findViewById(R.id.item_idcard).performClick();
        Intent toId = shadowOf(overview).getNextStartedActivity();
        Regist2IdCardInfoActivity idPage = Robolectric.buildActivity(Regist2IdCardInfoActivity.class, toId).setup().get();
        idPage.findViewById(R.id.rl_idcard_pre).performClick();
        Intent toPhoto = shadowOf(idPage).getNextStartedActivity();
        Regist2TakephotoActivity photoPage = Robolectric.buildActivity(Regist2TakephotoActivity.class, toPhoto).setup().get();
        photoPage.findViewById(R.id.iv_camera).performClick();
        Intent toScan = shadowOf(photoPage).getNextStartedActivity();
        write(newestPhoto());
        shadowOf(photoPage).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("extra_name", "李娜"));
        photoPage.findViewById(R.id.btn_sure).performClick();
        // The real photo page's result intent is handed back unchanged; the back and hand-held
        // slots are filled by takePhoto instead.
        shadowOf(idPage).receiveResult(toPhoto, 1001, shadowOf(photoPage).getResultIntent());
        takePhoto(idPage, R.id.rl_idcard_bak, "IDCARDBAK");
        takePhoto(idPage, R.id.rl_idcard_hand, "IDCARDHAND");
        // The name field is filled from the name the scanner returned.
        assertEquals("李娜", ((TextView) idPage.findViewById(R.id.et_name)).getText().toString());
        ((TextView) idPage.findViewById(R.id.et_idcard)).setText("310101199506061234");
        idPage.findViewById(R.id.btn_sure).performClick();
        // The first ID number is refused with a format toast and the page stays open; the second
        // one, differing only in its last digit, is accepted.
        assertEquals(idPage.getString(R.string.format_error_idcard), toast());
        assertFalse(idPage.isFinishing());
        ((TextView) idPage.findViewById(R.id.et_idcard)).setText("310101199506061237");
        idPage.findViewById(R.id.btn_sure).performClick();
        // The overview receives the ID page's actual result code and intent, so the row's pass
        // state comes from the page's own answer.
        shadowOf(overview).receiveResult(toId, shadowOf(idPage).getResultCode(), shadowOf(idPage).getResultIntent());
        assertEquals(IconStatus.pass, overview.getIdCardItemState());

        // bank card: the holder is the one the ID page handed on, the branch comes from the search
        overview.findViewById(R.id.item_bank).performClick();
        Intent toBank = shadowOf(overview).getNextStartedActivity();
        // This is a different bank page from the change-card test; there is no bank picker here,
        // so the bank comes from the card bin.
        Regist2BankinfoActivity bank = Robolectric.buildActivity(Regist2BankinfoActivity.class, toBank).setup().get();
        ((TextView) bank.findViewById(R.id.et_bank_num)).setText(CARD);
        // the card bin names the bank, under the code its branches are filed under
        returnTo(bank, R.id.tv_bank_addr, new Intent().putExtra("extraAreaModel", area("310000", "上海市", "310101", "黄浦区")), Activity.RESULT_OK);
        pickBranch(bank, "上海");
        takePhoto(bank, R.id.tv_bank_prephoto, "bankCardImg");
        ((TextView) bank.findViewById(R.id.et_phone)).setText("13800000114");
        // The pattern in smsCode includes the mobile number, so only a code printed for this phone
        // is taken.
        String code = smsCode(() -> bank.findViewById(R.id.tv_get_sms).performClick(), "13800000114");
        ((TextView) bank.findViewById(R.id.et_sms_code)).setText(code);
        bank.findViewById(R.id.btn_submit).performClick();
        TestBackend.await(bank::isFinishing);
        shadowOf(overview).receiveResult(toBank, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertEquals(IconStatus.pass, overview.getBankItemState());

        // liveness left unfinished: its row stays unmarked and submit off
        overview.findViewById(R.id.item_face).performClick();
        Intent toLiveness = shadowOf(overview).getNextStartedActivity();
        assertEquals(MotionLivenessActivity.class.getName(), toLiveness.getComponent().getClassName());
        // A cancelled liveness run leaves the face row at normal and submit disabled.
        shadowOf(overview).receiveResult(toLiveness, Activity.RESULT_CANCELED, null);
        assertEquals(IconStatus.normal, overview.getFaceItemState());
        assertFalse(submit.isEnabled());
        overview.findViewById(R.id.item_face).performClick();
        // The frames must exist before the liveness result arrives, because the overview then
        // opens the result page, which uploads them.
        frames(true);
        shadowOf(overview).receiveResult(shadowOf(overview).getNextStartedActivity(), Activity.RESULT_OK, null);
        Intent toResult = shadowOf(overview).getNextStartedActivity();
        LivenessR2ReslutActivity result = Robolectric.buildActivity(LivenessR2ReslutActivity.class, toResult).setup().get();
        // The test waits for the upload button to become visible before clicking it.
        TestBackend.await(() -> result.findViewById(R.id.tv_liveness_uppersoncheck).getVisibility() == View.VISIBLE);
        result.findViewById(R.id.tv_liveness_uppersoncheck).performClick();
        shadowOf(overview).receiveResult(toResult, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertEquals(IconStatus.pass, overview.getFaceItemState());
        // With all three rows at pass, submit becomes enabled.
        assertTrue(submit.isEnabled());

        // submit uploads the four pictures; the backend serves each one back
        submit.performClick();
        // The presenter's model is private to the overview, so reflection reaches the registModel
        // the upload fills in.
        java.lang.reflect.Field field = Regist2InfoListActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        RegisetV2Model model = ((RegistFlowPresenter) field.get(overview)).registModel;
        // Each image address is set as its upload returns, so the test waits for all four to be
        // set.
        TestBackend.await(() -> model.getLegalIdPositiveImg() != null && model.getLegalIdNegativeImg() != null
                && model.getCardwhithManImg() != null && model.getBankCardImg() != null);
        for (String url : new String[]{model.getLegalIdPositiveImg(), model.getLegalIdNegativeImg(), model.getCardwhithManImg(), model.getBankCardImg()}) {
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                // Each address is fetched over the network and must return the four bytes that
                // photo and write stored.
                assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
            }
        }
    }

    @Test
    public void livenessFramesUploadedAndHandedBack() throws Exception {
        TestLogin.openHome("agent01", "abc12345");
        frames(true);
        LivenessR2ReslutActivity result = Robolectric.buildActivity(LivenessR2ReslutActivity.class,
                new Intent().putExtra("register_v2_model", new RegisetV2Model())).setup().get();
        // The latest dialog right after setup is the upload progress dialog; once it closes, the
        // uploads have ended.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> !progress.isShowing());
        result.findViewById(R.id.tv_liveness_uppersoncheck).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        RegisetV2Model back = (RegisetV2Model) shadowOf(result).getResultIntent().getSerializableExtra("register_v2_model_back");
        assertTrue(back.isLiveItemFlag());
        // Both frame addresses must contain /upload/, which shows they were set from the backend's
        // upload answer.
        assertTrue(back.getActionImg().contains("/upload/"));
        assertTrue(back.getActionImg2().contains("/upload/"));
    }

    @Test
    public void livenessUploadFailingThreeTimesOffersRetry() throws Exception {
        TestLogin.openHome("agent01", "abc12345");
        // With empty frame files the upload does not succeed, which leads to the retry dialog.
        frames(false);
        LivenessR2ReslutActivity result = Robolectric.buildActivity(LivenessR2ReslutActivity.class,
                new Intent().putExtra("register_v2_model", new RegisetV2Model())).setup().get();
        // The test does not count attempts; it waits only for a ThreeButtonDialog to appear.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ThreeButtonDialog);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals(result.getString(R.string.upload_img_fail), ((TextView) retry.findViewById(R.id.tv_title)).getText().toString());
        retry.findViewById(R.id.tv_sure).performClick();
        // The dialog's sure button closes the result page.
        assertTrue(result.isFinishing());
    }

    @Test
    public void businessScopePicksAnMcc() throws Exception {
        TestLogin.openHome("agent01", "abc12345");
        BusinessScopeActivity scope = Robolectric.buildActivity(BusinessScopeActivity.class, new Intent()).setup().get();
        scope.findViewById(R.id.btn_sure).performClick();
        // Confirming with no scope chosen shows a toast and keeps the page open.
        assertEquals("请选择经营范围", ShadowToast.getTextOfLatestToast());
        assertFalse(scope.isFinishing());

        MerchantDetailInfoModel mcc = new MerchantDetailInfoModel();
        mcc.setMccId("5411");
        mcc.setBusinessSecondLevelDes("超市");
        returnTo(scope, R.id.ci_bus_scope, new Intent().putExtra("extra_mcc_info", mcc), Activity.RESULT_OK);
        scope.findViewById(R.id.btn_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(scope).getResultCode());
        assertEquals("5411", shadowOf(scope).getResultIntent().getStringExtra("mcc"));
        // Without the register_v2 extras the page answers with the mcc string only and no model.
        assertNull(shadowOf(scope).getResultIntent().getSerializableExtra("register_v2_model_back"));
    }

    @Test
    public void businessScopeInRegisterV2HandsTheModelBack() throws Exception {
        TestLogin.openHome("agent01", "abc12345");
        RegisetV2Model model = new RegisetV2Model();
        model.setUserName("周明");
        BusinessScopeActivity scope = Robolectric.buildActivity(BusinessScopeActivity.class, new Intent()
                .putExtra("register_v2_imag_type", true).putExtra("register_v2_model", model)
                .putExtra("mcc", "5812").putExtra("mccName", "餐饮")).setup().get();
        // The current-scope text is built from the mccName extra.
        assertEquals(scope.getString(R.string.current_scope, "餐饮"), ((TextView) scope.findViewById(R.id.tv_current_scope)).getText().toString());
        scope.findViewById(R.id.btn_sure).performClick();
        RegisetV2Model back = (RegisetV2Model) shadowOf(scope).getResultIntent().getSerializableExtra("register_v2_model_back");
        // In register_v2 mode, the model passed in comes back with its fields intact.
        assertEquals("周明", back.getUserName());
    }

    @Test
    public void businessAreaPickedAndSaved() throws Exception {
        TestLogin.openHome("agent02", "abc12345");
        NewBusinessAreaActivity page = Robolectric.buildActivity(NewBusinessAreaActivity.class, new Intent()).setup().get();
        // Next stays disabled until a province is picked.
        assertFalse(page.findViewById(R.id.btn_next).isEnabled());

        // a province the server serves no region in is refused with its message
        pickProvince(page, "浙江省");
        page.findViewById(R.id.btn_next).performClick();
        // The test waits until next is enabled again before it reads the toast.
        TestBackend.await(() -> page.findViewById(R.id.btn_next).isEnabled());
        assertEquals("地区不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        pickProvince(page, "广东省");
        assertEquals("广东省", ((TextView) page.findViewById(R.id.tv_business_area)).getText().toString());
        page.findViewById(R.id.btn_next).performClick();
        TestBackend.await(page::isFinishing);
        // After a fresh login the stored user info carries the saved region code.
        TestLogin.openHome("agent02", "abc12345");
        assertEquals("440000", IApplication.getApplication().getUserInfo().getRegionCode());
    }

    // --- helpers

    private static void pickProvince(Activity page, String name) {
        // The row must open ProvinceActivity with the business-area page type; the list is then
        // searched by display name.
        page.findViewById(R.id.rl_item).performClick();
        Intent toProvince = shadowOf(page).getNextStartedActivity();
        assertEquals(ProvinceActivity.PAGE_TYPE_BUSINESS_AREA, toProvince.getIntExtra(ProvinceActivity.EXTRA_PAGE_TYPE, 0));
        ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class, toProvince).setup().get();
        ListView list = province.findViewById(R.id.lv_area);
        int at = -1;
        // at keeps the last matching row index and stays -1 when no name matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.torderel.openmerchantsdk.adapter.AreaAdapter) list.getAdapter()).getAreaName(i))) at = i;
        }
        list.performItemClick(null, at, at);
        assertTrue(province.isFinishing());
        // The province page's own result code and intent are handed back to the calling page.
        shadowOf(page).receiveResult(toProvince, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
    }

    /** The text of the latest toast, the app's own toast view included. */
    private static String toast() {
        // The app's toasts carry a view with tv_content; other toasts fall back to the toast text.
        TextView own = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view that opens a screen for its result and hands that screen's answer back. */
    private static void returnTo(Activity page, int viewId, Intent data, int resultCode) {
        page.findViewById(viewId).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        // Fails at once if the click started no screen, instead of passing a null intent to
        // receiveResult.
        assertNotNull(started);
        shadowOf(page).receiveResult(started, resultCode, data);
    }

    private static BankModel ccb() {
        // Used only by the change-card test as the bank picker's answer.
        BankModel ccb = new BankModel();
        ccb.setBankName("中国建设银行");
        ccb.setBankCode("105");
        return ccb;
    }

    /** Opens the branch search from a bank page, searches the keyword and hands the first branch back. */
    private static void pickBranch(Activity bank, String keyword) throws Exception {
        bank.findViewById(R.id.tv_bank_branch).performClick();
        Intent toBranch = shadowOf(bank).getNextStartedActivity();
        BankBranchActivity search = Robolectric.buildActivity(BankBranchActivity.class, toBranch).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        ListView rows = search.findViewById(R.id.lv_bank_branch);
        // The adapter is set only once the search answer arrives, so the test waits for it before
        // clicking row 0.
        TestBackend.await(() -> rows.getAdapter() != null);
        shadowOf(rows).performItemClick(0);
        shadowOf(bank).receiveResult(toBranch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Opens the photo page from a row and hands back the model with a photo under the key. */
    private static void takePhoto(Activity page, int viewId, String key) throws Exception {
        page.findViewById(viewId).performClick();
        Intent toPhoto = shadowOf(page).getNextStartedActivity();
        RegisetV2Model model = (RegisetV2Model) toPhoto.getSerializableExtra("register_v2_model");
        // The model is taken from the outgoing intent so that fields already set on the page are
        // kept.
        model.getPictures().put(key, photo(key + ".jpg").getPath());
        // The photo type from the outgoing intent is echoed back with result 1001, in the same
        // shape as the real photo page's answer.
        shadowOf(page).receiveResult(toPhoto, 1001, new Intent().putExtra("register_v2_model_back", model)
                .putExtra("register_v2_takephoto", toPhoto.getIntExtra("register_v2_takephoto", 0)));
    }

    private static DetailAreaModel area(String provCode, String provName, String districtCode, String districtName) {
        DetailAreaModel a = new DetailAreaModel();
        a.setProvCode(provCode);
        a.setProvName(provName);
        // The city name repeats the province name, and no city code is set.
        a.setCityName(provName);
        a.setDistrictCode(districtCode);
        a.setDistrictName(districtName);
        return a;
    }

    /** The liveness screen's two frames, with content or empty. */
    private static void frames(boolean withContent) throws Exception {
        // Writes image0.jpg and image1.jpg into the liveness storage folder, creating the folder
        // when needed. With false the files are left empty, which the upload-failure test relies
        // on.
        File dir = new File(MotionLivenessActivity.storageFolder);
        dir.mkdirs();
        for (String name : new String[]{"image0.jpg", "image1.jpg"}) {
            try (OutputStream out = new FileOutputStream(new File(dir, name))) {
                if (withContent) out.write(new byte[]{1, 2, 3, 4});
            }
        }
    }

    private static File photo(String name) throws Exception {
        // The file sits at the root of external storage, which the @Before setup marks as mounted.
        File f = new File(android.os.Environment.getExternalStorageDirectory(), name);
        write(f);
        return f;
    }

    private static void write(File f) throws Exception {
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
    }

    private static File newestPhoto() {
        // The folder must exist and hold at least one file, which the camera click creates.
        // Because of >=, when two files share a timestamp, the later one in listFiles order wins.
        File[] files = new File(android.os.Environment.getExternalStorageDirectory(), "torderelPicture").listFiles();
        File newest = files[0];
        for (File f : files) if (f.lastModified() >= newest.lastModified()) newest = f;
        return newest;
    }

    /** Runs the click that asks for an SMS code and reads the code off the backend's console. */
    private static String smsCode(Runnable click, String mobile) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Each byte goes both to the real console and to the buffer. The buffer is locked in both
        // writer and reader because await reads it while output may still be arriving.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                original.write(b);
                synchronized (seen) {
                    seen.write(b);
                }
            }
        }, true));
        try {
            click.run();
            // The pattern takes a six-digit code for this mobile only, and group 1 returns the
            // digits.
            Pattern p = Pattern.compile("SMS code (\\d{6}) to " + mobile);
            TestBackend.await(() -> {
                synchronized (seen) {
                    return p.matcher(seen.toString()).find();
                }
            });
            Matcher m = p.matcher(seen.toString());
            m.find();
            return m.group(1);
        } finally {
            // The real console is restored even when the wait fails.
            System.setOut(original);
        }
    }
}
