/*
 * Walks the first half of merchant onboarding under Robolectric: choosing a merchant type and
 * kind, verifying the mobile by SMS code, the applicant's photos and identity, business
 * information, the licence number, and resuming a saved draft. Helpers build whatever activity an
 * intent names, pull the next started intent from the application, read the draft model the
 * application holds, click a view by its label, and capture the SMS code the backend prints to
 * standard output. Most tests put a prepared draft into the application, open one screen directly,
 * and then check the toast, the next intent and the draft fields. Waits on backend answers go
 * through TestBackend.await.
 */
package com.torderel.openmerchantsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Onboarding, first half: merchant type and mobile, applicant, business information, draft. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {
    static {
        // Runs once when the class loads, before any test builds an activity.
        TestBackend.url();
    }

    static Activity start(Intent intent) {
        try {
            // The component's class name is loaded by reflection so any screen named by an intent
            // can be built; asSubclass throws if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turning the checked exception into an AssertionError fails the test without every
            // caller declaring it.
            throw new AssertionError(e);
        }
    }

    private static Activity startNext() {
        // getNextStartedActivity removes the intent it returns, so a second call sees the
        // following start, while peekNextStartedActivity leaves it in place.
        return start(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static MerchantDetailInfoModel draft() {
        // The cast needs the test application to implement IGetOpenMerchantSdkApplication; the
        // result is whichever draft the application holds at the moment of the call.
        return ((com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication) RuntimeEnvironment.getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
    }

    private static void layout(View v) {
        // Measure specs of 0 are UNSPECIFIED; laying out at 1080 by 1920 then gives a RecyclerView
        // room to bind its visible rows.
        v.measure(0, 0);
        v.layout(0, 0, 1080, 1920);
    }

    private static void click(Activity a, int label) {
        ArrayList<View> views = new ArrayList<>();
        // Views are found by their text matching the label's string, so the label must already be
        // on screen; get(0) takes the first match only.
        a.getWindow().getDecorView().findViewsWithText(views, a.getString(label), View.FIND_VIEWS_WITH_TEXT);
        View v = views.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static String toast() {
        // Only the latest toast is seen, so a check must come after the toast it expects and
        // before any later one.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SDK's home as the app opens it for an operator (which signs every later request). */
    private static Activity sdkHome(String sign) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The member id is built from the sign, e.g. "sign-opr-001" gives "member-sign-opr-001".
        OpenMerchantActivity.navigate(caller, sign, "member-" + sign);
        return startNext();
    }

    /** The SDK's home once the operator's merchant types have arrived; "open merchant" then opens the type screen. */
    private static MerchantTypeChooseActivity openMerchant(String sign) throws Exception {
        Activity home = sdkHome(sign);
        Menu menu = ((Toolbar) home.findViewById(R.id.tb)).getMenu();
        // The toolbar's next item only carries the box_search title once the operator's merchant
        // types have arrived, so that title is the signal to go on.
        TestBackend.await(() -> menu.findItem(R.id.next) != null
                && home.getString(R.string.box_search).equals(String.valueOf(menu.findItem(R.id.next).getTitle())));
        home.findViewById(R.id.open_merchant_ib).performClick();
        return (MerchantTypeChooseActivity) startNext();
    }

    /** Taps a type row, then the product header and its first channel kind on the second screen, and returns its answer. */
    private static void chooseKind(MerchantTypeChooseActivity choose, int row, int header) throws Exception {
        // The intent is kept so the kinds screen's result can later be delivered back against the
        // same request.
        choose.findViewById(row).performClick();
        Intent ask = shadowOf(choose).getNextStartedActivity();
        Activity kinds = start(ask);
        RecyclerView list = kinds.findViewById(R.id.rv_merchant_type);
        TestBackend.await(() -> list.getAdapter() != null);
        // The list is laid out again after the header tap because expanding a header inserts rows;
        // header + 1 is then the first kind beneath it.
        layout(list);
        list.getChildAt(header).findViewById(R.id.item_channel_kind_header_rl).performClick();
        layout(list);
        list.getChildAt(header + 1).findViewById(R.id.rl_channel_kind_content).performClick();
        kinds.findViewById(R.id.open_merchant_title_right_text).performClick();
        // The kinds screen's result code and intent are fed to the type screen as if the kinds
        // screen had finished normally.
        shadowOf(choose).receiveResult(ask, shadowOf(kinds).getResultCode(), shadowOf(kinds).getResultIntent());
    }

    /** Runs the action and returns the SMS code the backend prints for this mobile. */
    private static String smsCode(String mobile, Runnable action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for an auto-flushing UTF-8 buffer so the backend's print lands
        // where the pattern can read it; finally restores the old stream even if the wait fails.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.run();
            // The mobile goes into the regex as is, which works because it holds digits only; e.g.
            // "SMS code 123456 to 13912340001" yields group "123456".
            Pattern sms = Pattern.compile("SMS code (\\d{6}) to " + mobile);
            TestBackend.await(() -> sms.matcher(printed.toString("UTF-8")).find());
            // A fresh matcher is needed because the one used inside the wait is thrown away; find
            // now succeeds since the wait saw the line.
            Matcher m = sms.matcher(printed.toString("UTF-8"));
            m.find();
            return m.group(1);
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void aNewPersonalMerchantPassesTheMobileCodeAndGoesToTheApplicant() throws Exception {
        MerchantTypeChooseActivity choose = openMerchant("sign-opr-001");
        View next = choose.findViewById(R.id.btn_next);
        // Row ll_personal with header 0 chooses the personal type and the first kind under the
        // first product.
        chooseKind(choose, R.id.ll_personal, 0);
        ((TxEditTxCustomView) choose.findViewById(R.id.tetc_merchant_tel)).getEtContent().setText("13912340001");
        String code = smsCode("13912340001", () -> click(choose, R.string.get_verify_code));
        TxEditTxCustomView codeField = choose.findViewById(R.id.tetc_merchant_verify_code);

        // A wrong code is made so that it can never equal the real one: "111111" when the real
        // code is "000000", otherwise "000000".
        codeField.getEtContent().setText(code.equals("000000") ? "111111" : "000000");
        // The button is enabled once the fields are filled, so a wrong code is only caught when
        // the backend checks it.
        assertEquals(true, next.isEnabled());
        next.performClick();
        TestBackend.await(() -> choose.getString(R.string.error_verify_code).equals(toast()));
        // A rejected code shows the error toast and starts no screen.
        assertNull(shadowOf(choose).peekNextStartedActivity());

        codeField.getEtContent().setText(code);
        next.performClick();
        // peek leaves the intent in place, so the next line can still take it.
        TestBackend.await(() -> shadowOf(choose).peekNextStartedActivity() != null);
        Intent toApplicant = shadowOf(choose).getNextStartedActivity();
        assertEquals(OpenMerchantPersonInfoActivity.class.getName(), toApplicant.getComponent().getClassName());
        // Type "0" marks a personal applicant; the draft now holds the mobile, level "1" and the
        // channel kind chosen on the kinds screen.
        assertEquals("0", toApplicant.getStringExtra("type"));
        assertEquals("13912340001", draft().getMchtMobile());
        assertEquals("1", draft().getLevel());
        assertEquals("HS01", draft().getChannelKind());
    }

    private static File photo(String name) throws Exception {
        // Each call writes a 40 by 30 PNG to the files dir under the given name, replacing any
        // earlier file of that name.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static PhotoModel taken(String key) throws Exception {
        PhotoModel p = new PhotoModel();
        p.photoNameKey = key;
        p.setBmpPath(photo(key).getPath());
        // Marking the photo as read by OCR keeps its source as in a real earlier OCR step, so
        // screens handle it like that step's output.
        p.setPicSource(PhotoModel.IMAGE_FROM_OCR);
        return p;
    }

    @Test
    public void theApplicantTakesTheHandheldPhotoAndAValidNameAndIdBeforeGoingOn() throws Exception {
        sdkHome("sign-opr-001");
        MerchantDetailInfoModel draft = new MerchantDetailInfoModel();
        draft.setMchtMobile("13912340002");
        draft.setLevel("1");
        draft.setChannelKind("XP01");
        // the ID card's two sides, read earlier by the OCR step
        draft.getPhotoModels().put("IDCARDPRE", taken("IDCARDPRE"));
        // These two keys hold the ID card's sides; they go into the draft before the screen opens
        // so its photo list starts with them.
        draft.getPhotoModels().put("IDCARDBAK", taken("IDCARDBAK"));
        ((com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication) RuntimeEnvironment.getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(draft);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantPersonInfoActivity.navigate(caller, "0");
        org.robolectric.android.controller.ActivityController<OpenMerchantPersonInfoActivity> screen = Robolectric.buildActivity(
                OpenMerchantPersonInfoActivity.class, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        OpenMerchantPersonInfoActivity person = screen.get();
        // The progress layout is shown as soon as the screen is set up.
        assertEquals(View.VISIBLE, person.findViewById(R.id.open_progress_layout).getVisibility());

        RecyclerView photos = person.findViewById(R.id.photo_rv);
        layout(photos);
        photos.getChildAt(2).performClick(); // handheld ID: the camera
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File shot = photo("hand-shot");
        // The screen is paused and stopped before the result arrives, as when the camera covers
        // it, and restarted after the photo has loaded.
        screen.pause().stop();
        // The camera's result passes the photo path under "key_path_photo_file" and its source
        // under "source_photo".
        shadowOf(person).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_path_photo_file", shot.getPath()).putExtra("source_photo", PhotoModel.IMAGE_FROM_CAMERA));
        // The photo is loaded into slot 2 asynchronously, so the wait holds until that slot has a
        // non-empty path.
        TestBackend.await(() -> ((com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter) photos.getAdapter()).getModelList().get(2).getBmpPath() != null && !((com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter) photos.getAdapter()).getModelList().get(2).getBmpPath().isEmpty());
        screen.restart().resume();

        TxEditTxCustomView name = person.findViewById(R.id.tetc_name);
        TextView idNo = person.findViewById(R.id.card_number_et);
        name.getEtContent().setText("张");
        idNo.setText("110101199003074514");
        shadowOf(person).clickMenuItem(R.id.next);
        // A one-character name is refused before the ID number is looked at.
        assertEquals(person.getString(R.string.error_name_format), toast());

        name.getEtContent().setText("张小明");
        // Only the last, check digit differs from the accepted number, so the format check covers
        // the checksum, not just length and digits.
        idNo.setText("110101199003074515");
        shadowOf(person).clickMenuItem(R.id.next);
        assertEquals(person.getString(R.string.error_id_card_format), toast());

        idNo.setText("110101199003074514");
        // The tap is repeated on every check until one of them starts the next screen.
        TestBackend.await(() -> { shadowOf(person).clickMenuItem(R.id.next); return shadowOf(person).peekNextStartedActivity() != null; });
        assertEquals(OpenMerchantBusinessInfoCashboxActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        screen.pause();
        // The draft is read after the screen is paused, so any value the screen stores on pause is
        // included.
        assertEquals("张小明", draft().getMerchantContact());
    }

    /** A draft of an enterprise merchant with its licence, shop photos and business range given. */
    private static MerchantDetailInfoModel enterpriseDraft(String mobile) throws Exception {
        MerchantDetailInfoModel draft = new MerchantDetailInfoModel();
        draft.setMchtMobile(mobile);
        // Level "2" with channel kind "HP02" and licence flag "0" sets up an enterprise merchant
        // that already has a licence number.
        draft.setLevel("2");
        draft.setChannelKind("HP02");
        draft.setBusinessLicenseFlag("0");
        draft.setBusinessLicenseNo("91440304MA0000009Q");
        // The licence, door, store and cashier photos are all supplied so no photo check blocks
        // the business screen.
        for (String key : new String[]{"BUSINESSLICENSE", "ATDOORPHOTO", "STOREPHOTO", "PHOTOCASHER"}) draft.getPhotoModels().put(key, taken(key));
        draft.setBusinessRegionTxt("广东省深圳市福田区");
        draft.setBusinessRegionCode("440304");
        draft.setBusinessFirstLevelDes("零售");
        draft.setBusinessSecondLevelDes("便利店");
        // The draft's region is 440304; the next test shows the config refusing that district.
        draft.setIndustryMinCount("0");
        ((com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication) RuntimeEnvironment.getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(draft);
        return draft;
    }

    @Test
    public void theEnterpriseBusinessInformationChecksTheNameAndTheRegionTheConfigAllows() throws Exception {
        sdkHome("sign-opr-001");
        enterpriseDraft("13912340003");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantBusinessInfoHaodaActivity.navigate(caller, "1");
        Activity business = startNext();
        // The allowed areas come from the config in a static field, so the region check can only
        // run once it is filled.
        TestBackend.await(() -> MerchantDetailInfoModel.availableAreaId != null);
        TxEditTxCustomView name = business.findViewById(R.id.tet_merchant_name);
        name.getEtContent().setText("好店");
        ((com.torderel.openmerchantsdk.ui.TxEditIvCustomView) business.findViewById(R.id.tei_merchant_simple_name)).setEtStatus("好邻居");
        ((TxEditTxCustomView) business.findViewById(R.id.tet_detail_addr)).getEtContent().setText("华强北路8号");
        shadowOf(business).clickMenuItem(R.id.next);
        // The two-character name is refused as too short before the region is checked.
        assertEquals(business.getString(R.string.open_merchant_error_merchant_name_short), toast());

        name.getEtContent().setText("福田区好邻居便利店");
        shadowOf(business).clickMenuItem(R.id.next);
        // With a valid name the draft's region 440304 is refused as a district the config does not
        // allow.
        assertEquals(business.getString(R.string.locate_unavailable), toast());

        // the region chosen again on the province screen, in a district the config allows
        business.findViewById(R.id.tti_addr).performClick();
        Intent ask = shadowOf(business).getNextStartedActivity();
        assertEquals(OpenMerchantProvinceActivity.class.getName(), ask.getComponent().getClassName());
        com.torderel.platform.model.DetailAreaModel area = new com.torderel.platform.model.DetailAreaModel();
        area.setProvName("广东省");
        area.setCityName("深圳市");
        area.setDistrictName("南山区");
        area.setDistrictCode("440305");
        // The area comes back under "extraAreaModel"; district 440305 is one the config allows.
        shadowOf(business).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("extraAreaModel", area));
        shadowOf(business).clickMenuItem(R.id.next);
        TestBackend.await(() -> shadowOf(business).peekNextStartedActivity() != null);
        Intent toPerson = shadowOf(business).getNextStartedActivity();
        assertEquals(OpenMerchantPersonInfoActivity.class.getName(), toPerson.getComponent().getClassName());
        // Type "1" tells the applicant screen that this merchant is an enterprise, and the draft
        // now holds the new district code.
        assertEquals("1", toPerson.getStringExtra("type"));
        assertEquals("440305", draft().getBusinessRegionCode());
    }

    @Test
    public void aDraftLeftAtTheBusinessInformationResumesThereFromNotCommitted() throws Exception {
        sdkHome("sign-opr-001");
        enterpriseDraft("13912340004");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantBusinessInfoHaodaActivity.navigate(caller, "1");
        org.robolectric.android.controller.ActivityController<OpenMerchantBusinessInfoHaodaActivity> screen = Robolectric.buildActivity(
                OpenMerchantBusinessInfoHaodaActivity.class, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ((TxEditTxCustomView) screen.get().findViewById(R.id.tet_merchant_name)).getEtContent().setText("福田区草稿文具店");
        // Destroying the screen leaves the typed name in the saved draft.
        screen.pause().stop().destroy();
        ((com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication) RuntimeEnvironment.getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(new MerchantDetailInfoModel());

        // A fresh home for the same sign opens the list of drafts not committed yet.
        click(sdkHome("sign-opr-001"), R.string.not_commit);
        Activity list = startNext();
        RecyclerView drafts = list.findViewById(R.id.merchant_rv);
        // Only this test's draft is expected in the list, so the wait holds for exactly one row.
        TestBackend.await(() -> drafts.getAdapter() != null && drafts.getAdapter().getItemCount() == 1);
        layout(drafts);
        assertEquals("福田区草稿文具店", ((TextView) drafts.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        drafts.getChildAt(0).performClick();
        Activity resumed = startNext();
        // Tapping the draft reopens the screen where it was left, with the name filled back in.
        assertEquals(OpenMerchantBusinessInfoHaodaActivity.class, resumed.getClass());
        assertEquals("福田区草稿文具店", ((TxEditTxCustomView) resumed.findViewById(R.id.tet_merchant_name)).getText());
    }

    @Test
    public void theBusinessLicenceRefusesAMalformedOrHeldNumberAndKeepsANewOne() throws Exception {
        sdkHome("sign-opr-001");
        enterpriseDraft("13912340005");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantBusinessInfoHaodaActivity.navigate(caller, "1");
        OpenMerchantBusinessInfoHaodaActivity business = (OpenMerchantBusinessInfoHaodaActivity) startNext();
        // Passing null opens the licence screen from the business screen.
        business.addBusinessLicense(null);
        Activity licence = startNext();
        TxEditTxCustomView number = licence.findViewById(R.id.tetc_business_license);

        number.getEtContent().setText("91440304MA00");
        shadowOf(licence).clickMenuItem(R.id.next);
        // A twelve-character number fails the format check with no backend call.
        assertEquals(licence.getString(R.string.error_business_license_format), toast());

        number.getEtContent().setText("91110101MA0000001X"); // the licence of a merchant the backend holds
        shadowOf(licence).clickMenuItem(R.id.next);
        // A well-formed number the backend already holds is refused after the backend answers, so
        // the toast is waited for.
        TestBackend.await(() -> licence.getString(R.string.open_merchant_license_repeat).equals(toast()));

        number.getEtContent().setText("91440304MA0000077K");
        shadowOf(licence).clickMenuItem(R.id.next);
        // A new, well-formed number ends the licence screen, and the number is written into the
        // draft.
        TestBackend.await(licence::isFinishing);
        assertEquals("91440304MA0000077K", draft().getBusinessLicenseNo());
    }

    @Test
    public void aPersonalMerchantsBusinessInformationTakesRegionScopeAndAddress() throws Exception {
        sdkHome("sign-opr-001");
        MerchantDetailInfoModel draft = new MerchantDetailInfoModel();
        draft.setMchtMobile("13912340006");
        draft.setLevel("1");
        draft.setChannelKind("XP01");
        // The simple name is set in advance, so the screen's checks reach the scope, the region
        // and the address.
        draft.setMchtSimpleName("张小明");
        ((com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication) RuntimeEnvironment.getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(draft);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantBusinessInfoCashboxActivity.navigate(caller);
        Activity business = startNext();

        // the business scope: a trade, then its line, on the scope screen
        business.findViewById(R.id.tti_business_range).performClick();
        Intent askScope = shadowOf(business).getNextStartedActivity();
        Activity scope = start(askScope);
        android.widget.ListView trades = scope.findViewById(R.id.mcc_sort_lv);
        android.widget.ListView lines = scope.findViewById(R.id.mcc_small_sort_lv);
        // The trades come from the backend; position 1 is the second of the two.
        TestBackend.await(() -> trades.getAdapter().getCount() == 2);
        trades.performItemClick(null, 1, 1);
        // The lines load only after a trade is chosen, so their count is awaited before tapping
        // the first.
        TestBackend.await(() -> lines.getAdapter().getCount() == 2);
        lines.performItemClick(null, 0, 0);
        // The scope screen's result code and intent are handed to the business screen as its
        // answer.
        shadowOf(business).receiveResult(askScope, shadowOf(scope).getResultCode(), shadowOf(scope).getResultIntent());
        // the region chosen on the province screen (after any located one has come in)
        business.findViewById(R.id.tti_addr).performClick();
        Intent askRegion = shadowOf(business).getNextStartedActivity();
        com.torderel.platform.model.DetailAreaModel area = new com.torderel.platform.model.DetailAreaModel();
        area.setProvName("北京市");
        area.setDistrictName("东城区");
        area.setDistrictCode("110101");
        // The region arrives after any located one, so this chosen district is the one kept in the
        // draft.
        shadowOf(business).receiveResult(askRegion, Activity.RESULT_OK, new Intent().putExtra("extraAreaModel", area));

        shadowOf(business).clickMenuItem(R.id.next);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // taps are taken 800 ms after the last
        // With region and scope set, an empty detail address is the only field refused.
        assertEquals(business.getString(R.string.error_detail_addr), toast());

        ((TxEditTxCustomView) business.findViewById(R.id.tet_detail_addr)).getEtContent().setText("和平里东街9号");
        shadowOf(business).clickMenuItem(R.id.next);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The tap is taken only after the delay, so the looper is advanced before waiting for the
        // next screen to start.
        TestBackend.await(() -> shadowOf(business).peekNextStartedActivity() != null);
        assertEquals(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity.class.getName(),
                shadowOf(business).getNextStartedActivity().getComponent().getClassName());
        assertEquals("110101", draft().getBusinessRegionCode());
        // The MCC comes from the line chosen on the scope screen, and the region code from the
        // district chosen on the province screen.
        assertEquals("5411", draft().getMccId());
    }
}
