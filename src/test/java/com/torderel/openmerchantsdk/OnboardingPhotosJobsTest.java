/*
 * Drives the merchant onboarding photo screens under Robolectric, one scenario per test, against
 * the backend that TestBackend sets up in the static block. Each test first calls draft(...),
 * which opens the SDK home as an operator, installs a new MerchantDetailInfoModel in the
 * application and grants camera and storage permissions. Later screens read and write that shared
 * draft. Screens are started by taking the next recorded intent and building it. Results from the
 * camera, scanner, liveness and preview screens are fed back by hand with receiveResult, so the
 * order of start and answer calls mirrors the real navigation.
 */
package com.torderel.openmerchantsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.activity.PreviewAndResetPhotoActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.OpenMerchantIndustryLicenseActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.platform.activity.other.IdCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Onboarding, first half: ID photos (OCR and camera), liveness, shop photos, photo preview, industry licences. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPhotosJobsTest {
    static {
        // Runs once when the class loads, so it happens before any test method and before any
        // screen is built.
        TestBackend.url();
    }

    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /**
     * Sets up the state every test here starts from. The SDK home must have been opened with the
     * operator's keys before a draft is stored. The draft is then replaced with a new model
     * holding only mobile, level and channel kind. Returns the model it installed.
     */
    private static MerchantDetailInfoModel draft(String mobile, String level, String kind) {
        // the SDK's home, as the app opens it for the operator, who signs every later request
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.torderel.openmerchantsdk.activity.OpenMerchantActivity.navigate(caller, "sign-opr-001", "member-sign-opr-001");
        // The home screen is built from the intent navigate recorded. Taking it with
        // getNextStartedActivity also removes it from the application's list, so later calls see
        // only newer starts.
        Robolectric.buildActivity(com.torderel.openmerchantsdk.activity.OpenMerchantActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        MerchantDetailInfoModel draft = new MerchantDetailInfoModel();
        draft.setMchtMobile(mobile);
        draft.setLevel(level);
        draft.setChannelKind(kind);
        ((IGetOpenMerchantSdkApplication) app()).getOpenMerchantSdkApplication().setDetailInfoModel(draft);
        // Granted after the screens above are set up, so it covers the photo screens opened later
        // in each test.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return draft;
    }

    private static MerchantDetailInfoModel draft() {
        // Reads the model the application holds now rather than a saved reference, so assertions
        // see the state the screens have left.
        return ((IGetOpenMerchantSdkApplication) app()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
    }

    private static File photo(String name) throws Exception {
        // Writes a 40 by 30 pixel PNG into the app's files directory under name plus .png. A
        // second call with the same name overwrites the file at the same path.
        File f = new File(app().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Activity from) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static void tap(RecyclerView grid, int pos) {
        // Forces a measure and a 1080 by 4000 pixel layout so the RecyclerView creates its child
        // views; without it getChildAt would return null. The layout starts at the top and is tall
        // enough for these grids, so child index pos is the item at adapter position pos.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        grid.getChildAt(pos).performClick();
    }

    private static PhotoModel cell(RecyclerView grid, int pos) {
        // Reads the model behind a cell straight from the adapter's list, which is the state the
        // screen changes when a photo is taken or cleared.
        return ((PhotoModelAdapter) grid.getAdapter()).getModelList().get(pos);
    }

    private static boolean taken(PhotoModel p) {
        // A photo counts as taken only when its bitmap path is set and non-empty; a null path and
        // an empty path both mean no photo.
        return p.getBmpPath() != null && !p.getBmpPath().isEmpty();
    }

    /** The camera screen hands back a photo at the path its caller gave. */
    private static void shoot(Activity from, RecyclerView grid, int pos) throws Exception {
        // Plays the camera's part: it checks that the screen asked for CameraActivity, writes a
        // fresh PNG at the path the request carried, answers RESULT_OK with that path and the
        // camera source, then waits until cell pos holds a path. The request must be the next
        // recorded for-result start of from, so this has to follow the tap that opened the camera.
        IntentForResult camera = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File shot = new File(camera.intent.getStringExtra("key_path_photo_file"));
        // The parent directory may not exist yet, and renameTo does not create it.
        shot.getParentFile().mkdirs();
        photo("shot").renameTo(shot);
        shadowOf(from).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_path_photo_file", shot.getPath()).putExtra("source_photo", PhotoModel.IMAGE_FROM_CAMERA));
        // The cell is polled rather than checked at once, since the result may be applied after
        // receiveResult returns.
        TestBackend.await(() -> taken(cell(grid, pos)));
    }

    /** A module screen started through the URI bus: the transfer screen, the module's own screen for result. */
    private static Activity transfer(Activity from) {
        // The tapped screen records a start of the transfer screen. Building it here lets the
        // transfer start the module's own screen for result, which tests read from the transfer's
        // shadow and answer with answer().
        Activity transfer = Robolectric.buildActivity(com.torderel.wallet.kits.core.modules.TransferActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        return transfer;
    }

    private static void answer(Activity transfer, IntentForResult ask, int code, Intent data) {
        // Results go to the transfer screen, not to the screen that was tapped, because the
        // transfer is the one that asked for them.
        shadowOf(transfer).receiveResult(ask.intent, code, data);
    }

    /** The app's own toast, with its text in a layout of its own. */
    private static String shown() {
        // Reads the tv_content view inside the latest toast's custom view. If no toast has been
        // shown, getLatestToast returns null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.torderel.platform.R.id.tv_content)).getText().toString();
    }

    private static void click(Activity a, String text) {
        // Searches from the window's decor view so any text on the screen can be matched.
        click(a.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case,
        // and the first match in tree order is used. With no match, get(0) throws.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        View v = views.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Uses a level 1 draft on channel XP01. Opens the person info screen with "0" and taps the
     * second photo cell. The OCR scanner is built and its own result code and intent are passed
     * back through the transfer screen. The test expects the licence-not-found toast and cell 1
     * still empty.
     */
    @Test
    public void theIdCardBackGoesThroughTheOcrScreenWhichRefusesTheMissingLicence() throws Exception {
        draft("13912340101", "1", "XP01");
        OpenMerchantPersonInfoActivity.navigate(Robolectric.buildActivity(Activity.class).setup().get(), "0");
        OpenMerchantPersonInfoActivity person = Robolectric.buildActivity(OpenMerchantPersonInfoActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        RecyclerView photos = person.findViewById(R.id.photo_rv);

        tap(photos, 1); // the ID card's back: the OCR module's scan screen
        Activity transfer = transfer(person);
        IntentForResult scan = shadowOf(transfer).getNextStartedActivityForResult();
        assertEquals(IdCardActivity.class.getName(), scan.intent.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(IdCardActivity.class, scan.intent).setup().get();
        // The scanner only runs through setup, and its result is whatever it has set by then,
        // which this test expects to be the licence-not-found case.
        answer(transfer, scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(person.getString(com.torderel.platform.R.string.license_file_not_found), shown());
        assertTrue(!taken(cell(photos, 1)));
    }

    /**
     * Uses a channel HS01 draft whose three ID photos are preloaded, so only the name, ID number
     * and liveness stand between the screen and Next. Walks through a liveness timeout, a passing
     * face, a name edit that voids the score, and a second face refused for the same ID number.
     */
    @Test
    public void theLivenessTheChannelAsksForIsUploadedAndCheckedBeforeNext() throws Exception {
        draft("13912340102", "1", "HS01");
        // Each key gets its own PNG file named after it, marked as taken by the camera, and is put
        // into the draft's photo map before the screen opens.
        for (String key : new String[]{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND"}) {
            PhotoModel p = new PhotoModel();
            p.photoNameKey = key;
            p.setBmpPath(photo(key).getPath());
            p.setPicSource(PhotoModel.IMAGE_FROM_CAMERA);
            draft().getPhotoModels().put(key, p);
        }
        OpenMerchantPersonInfoActivity.navigate(Robolectric.buildActivity(Activity.class).setup().get(), "0");
        OpenMerchantPersonInfoActivity person = Robolectric.buildActivity(OpenMerchantPersonInfoActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        ((TxEditTxCustomView) person.findViewById(R.id.tetc_name)).getEtContent().setText("张小明");
        ((TextView) person.findViewById(R.id.card_number_et)).setText("110101199003074514");
        // Lets a second of main-looper time pass after typing, so work the screen schedules on the
        // text changes can run before Next is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each evaluation first drops any screen a previous Next started, then presses Next again,
        // until the liveness hint toast appears. The assertNull after it checks that the last Next
        // started nothing.
        TestBackend.await(() -> { shadowOf(person).getNextStartedActivity(); // a Next before the channel's config arrived
            shadowOf(person).clickMenuItem(R.id.next);
            return person.getString(R.string.open_merchant_person_info_hint_live_text).equals(ShadowToast.getTextOfLatestToast()); });
        assertNull(shadowOf(person).peekNextStartedActivity());

        click(person, person.getString(R.string.status_identify)); // the stand-in sees no face: timeout
        Activity transfer = transfer(person);
        IntentForResult live = shadowOf(transfer).getNextStartedActivityForResult();
        Activity liveness = Robolectric.buildActivity(MotionLivenessActivity.class, live.intent).setup().get();
        // Eleven seconds of main-looper time are let pass so the liveness screen ends on its
        // timeout before its result code is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        answer(transfer, live, shadowOf(liveness).getResultCode(), null);
        assertEquals(person.getString(com.torderel.platform.R.string.txt_error_timeout), shown());

        click(person, person.getString(R.string.status_identify)); // a face seen: the SDK leaves its images
        transfer = transfer(person);
        live = shadowOf(transfer).getNextStartedActivityForResult();
        // The answer carries no data, so the face image has to be in the storage folder as
        // image0.jpg before it is sent.
        new File(MotionLivenessActivity.storageFolder).mkdirs();
        photo("face").renameTo(new File(MotionLivenessActivity.storageFolder, "image0.jpg"));
        answer(transfer, live, Activity.RESULT_OK, null);
        TestBackend.await(() -> "1.00".equals(draft().getAuthScore())); // the first face given for the ID number is the one held
        // After the check, the portrait field holds an upload path, which the test recognises by
        // the /upload/ segment.
        assertTrue(draft().getFrontalPortrait().contains("/upload/"));
        shadowOf(person).clickMenuItem(R.id.next);
        assertEquals(OpenMerchantBusinessInfoCashboxActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        // the name edited: until the check again gives a score, Next asks for the liveness
        ((TxEditTxCustomView) person.findViewById(R.id.tetc_name)).getEtContent().setText("张晓明");
        // As before, a second of looper time lets the screen react to the edited name. The toast
        // is reset so the assertion below reads only this Next's toast.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        shadowOf(person).clickMenuItem(R.id.next);
        assertEquals(person.getString(R.string.open_merchant_person_info_hint_live_text), ShadowToast.getTextOfLatestToast());
        TestBackend.await(() -> "1.00".equals(draft().getAuthScore()));

        // Starts the liveness directly, with a null view argument, instead of through the label.
        person.toIdentify(null); // another person's face for that ID number: refused, Next asks for the liveness again
        transfer = transfer(person);
        live = shadowOf(transfer).getNextStartedActivityForResult();
        // Overwrites image0.jpg with a 30 by 40 image, a different picture from the first face, so
        // the check is given another face for the same ID number.
        try (FileOutputStream out = new FileOutputStream(new File(MotionLivenessActivity.storageFolder, "image0.jpg"))) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(transfer, live, Activity.RESULT_OK, null);
        ShadowToast.reset();
        // Presses Next on each evaluation until the hint toast shows, since the refusal arrives
        // only after the upload and check complete.
        TestBackend.await(() -> { shadowOf(person).clickMenuItem(R.id.next);
            return person.getString(R.string.open_merchant_person_info_hint_live_text).equals(ShadowToast.getTextOfLatestToast()); });
    }

    /** The enterprise business information screen of a draft with licence, region and scope given. */
    private static OpenMerchantBusinessInfoHaodaActivity business(String mobile) {
        // Builds a level 2, channel HP02 draft with licence flag "0", a region, an industry max
        // count of "2" and a licence description. Then opens the business screen with "1" and
        // returns it after setup.
        MerchantDetailInfoModel draft = draft(mobile, "2", "HP02");
        draft.setBusinessLicenseFlag("0");
        draft.setBusinessRegionTxt("广东省深圳市福田区");
        draft.setBusinessRegionCode("440304");
        draft.setIndustryMaxCount("2");
        draft.setIndustryLicenseDesc("食品经营许可证");
        OpenMerchantBusinessInfoHaodaActivity.navigate(Robolectric.buildActivity(Activity.class).setup().get(), "1");
        return Robolectric.buildActivity(OpenMerchantBusinessInfoHaodaActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    /**
     * Expects the shop photo screen, opened for result with request code 1008, to offer five
     * cells. With cells 0 and 1 taken, Next shows the cashier error and the screen stays open.
     * Once cell 3 is taken, Next finishes the screen.
     */
    @Test
    public void shopPhotosOfAnEnterpriseNeedDoorStoreAndCashierBeforeFinish() throws Exception {
        OpenMerchantBusinessInfoHaodaActivity business = business("13912340103");
        business.findViewById(R.id.shop_photo_tcv).performClick();
        IntentForResult ask = shadowOf(business).getNextStartedActivityForResult();
        assertEquals(1008, ask.requestCode);
        ActivityController<MerchantShopPhotoActivity> screen = Robolectric.buildActivity(MerchantShopPhotoActivity.class, ask.intent).setup();
        MerchantShopPhotoActivity shop = screen.get();
        RecyclerView photos = shop.findViewById(R.id.photo_rv);
        assertEquals(5, photos.getAdapter().getItemCount());

        tap(photos, 0);
        shoot(shop, photos, 0);
        tap(photos, 1);
        shoot(shop, photos, 1);
        shadowOf(shop).clickMenuItem(R.id.next);
        assertEquals(shop.getString(R.string.error_photo_casher), ShadowToast.getTextOfLatestToast());
        assertTrue(!shop.isFinishing());

        tap(photos, 3);
        shoot(shop, photos, 3);
        shadowOf(shop).clickMenuItem(R.id.next);
        assertTrue(shop.isFinishing());
        // The draft is read only after the screen is paused. It must then hold PHOTOCASHER with a
        // path and no GOODSPHOTO entry, as no other cell was taken.
        screen.pause();
        assertTrue(taken(draft().getPhotoModels().get("PHOTOCASHER")));
        assertNull(draft().getPhotoModels().get("GOODSPHOTO"));
    }

    /**
     * Opens the industry licence screen from the business screen and expects the draft's licence
     * description and two cells, the count matching the max of "2" set in business(). Cell 0 is
     * then taken, previewed, cleared and shot again.
     */
    @Test
    public void anIndustryLicencePhotoIsPreviewedAndRetaken() throws Exception {
        OpenMerchantBusinessInfoHaodaActivity business = business("13912340104");
        business.findViewById(R.id.industry_license_ttiv).performClick();
        ActivityController<OpenMerchantIndustryLicenseActivity> screen = Robolectric.buildActivity(OpenMerchantIndustryLicenseActivity.class,
                shadowOf(business).getNextStartedActivity()).setup();
        OpenMerchantIndustryLicenseActivity licence = screen.get();
        assertEquals("食品经营许可证", ((TextView) licence.findViewById(R.id.industry_license_desc_tv)).getText().toString());
        RecyclerView photos = licence.findViewById(R.id.industry_license_rv);
        assertEquals(2, photos.getAdapter().getItemCount());
        tap(photos, 0);
        shoot(licence, photos, 0);

        tap(photos, 0); // a photo taken: the preview, whose retake clears it and opens the camera again
        IntentForResult ask = shadowOf(licence).getNextStartedActivityForResult();
        assertEquals(PreviewAndResetPhotoActivity.class.getName(), ask.intent.getComponent().getClassName());
        Activity preview = Robolectric.buildActivity(PreviewAndResetPhotoActivity.class, ask.intent).setup().get();
        View retake = preview.findViewById(R.id.btn_reset_photo);
        assertTrue(retake.isEnabled());
        retake.performClick();
        // The preview's result is fed back to the licence screen. After that, cell 0 must be empty
        // and a new camera request must be pending, which shoot() then answers.
        shadowOf(licence).receiveResult(ask.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(!taken(cell(photos, 0)));
        shoot(licence, photos, 0);
        // After pause, the draft holds INDUSTRYLICENSE1 with a path and no INDUSTRYLICENSE2, since
        // the second cell was never taken.
        screen.pause();
        assertTrue(taken(draft().getPhotoModels().get("INDUSTRYLICENSE1")));
        assertNull(draft().getPhotoModels().get("INDUSTRYLICENSE2"));
    }
}
