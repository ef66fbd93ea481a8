/*
 * Drives the last onboarding screens under Robolectric against the backend TestBackend sets up.
 * These cover the product services list, service detail and rate screens, the signature request,
 * preview and upload, activation fee and activation choice, the account type screens and the
 * checking list. Each test builds a personal draft with personalDraft(...), changes what its case
 * needs, and relies on the application holding that draft, where screens read and write it.
 * Screens are started by taking the next recorded intent with next() and handing it to
 * OnboardingJobsTest.start. Every start must therefore be taken in order, and unwanted starts are
 * taken and dropped.
 */
package com.torderel.openmerchantsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Onboarding, last steps: services, signature, devices, preview, upload and activation. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingServiceJobsTest {
    static {
        // Runs once at class load, before any test.
        TestBackend.url();
    }

    private static Intent next() {
        // Takes the next intent the application recorded. Each call consumes one, so a call whose
        // result is ignored discards a start and the following call sees the one after it.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void layout(View v) {
        // Measures and lays the view out at 1080 by 1920 pixels so a RecyclerView creates its
        // rows. Only rows that fit in that height exist as children.
        v.measure(0, 0);
        v.layout(0, 0, 1080, 1920);
    }

    private static PhotoModel taken(String key) throws Exception {
        // Writes a 40 by 30 PNG under key plus .png in the files directory and wraps it in a
        // PhotoModel whose key, path and camera source mark it as taken. A second call with the
        // same key overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), key + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoModel p = new PhotoModel();
        p.photoNameKey = key;
        p.setBmpPath(f.getPath());
        p.setPicSource(PhotoModel.IMAGE_FROM_CAMERA);
        return p;
    }

    /** The SDK's home for operator 4, and a personal merchant's draft filled up to its account. */
    private static MerchantDetailInfoModel personalDraft(String mobile, String idNo, String name) throws Exception {
        // The home screen must be opened first with the operator's keys. After that, the draft is
        // replaced with a level 1, channel HS01 model holding contact, ID number, names, region,
        // address, MCC, bank account and five photos. The merchant name is also used as the short
        // name.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantActivity.navigate(caller, "sign-opr-004", "member-svc"); // an operator of these tests only
        OnboardingJobsTest.start(next());
        MerchantDetailInfoModel draft = new MerchantDetailInfoModel();
        draft.setMchtMobile(mobile);
        draft.setLevel("1");
        draft.setChannelKind("HS01");
        draft.setMerchantContact("张小明");
        draft.setCardId(idNo);
        draft.setMerchantName(name);
        draft.setMchtSimpleName(name);
        draft.setBusinessRegionTxt("北京市东城区");
        draft.setBusinessRegionCode("110101");
        draft.setBusinessAddress("和平里东街9号");
        draft.setMccId("5411");
        draft.setBankAccout("6217001234560001");
        draft.setBankName("建设银行");
        for (String key : new String[]{"IDCARDPRE", "IDCARDBAK", "HANDIDCARD", "ATDOORPHOTO", "BANKCARDPRE"}) draft.getPhotoModels().put(key, taken(key));
        ((IGetOpenMerchantSdkApplication) RuntimeEnvironment.getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(draft);
        return draft;
    }

    /**
     * Expects one service not yet open and two open ones. The first open one, WeChat, opens
     * read-only with rate 0.38% and no open button. Preview is refused with the unsigned toast
     * until the signature screen, requested with code 10001, returns a key that ends up as the
     * draft's signature. After that, preview starts MerchantInfoPreviewActivity.
     */
    @Test
    public void theServicesScreenAsksForTheSignatureThenGoesToThePreview() throws Exception {
        MerchantDetailInfoModel draft = personalDraft("13912341001", "110101199003071001", "东城区张小明便利店");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ProductServiceActivity.navigateByCashbox(caller);
        ProductServiceActivity services = (ProductServiceActivity) OnboardingJobsTest.start(next());
        RecyclerView notOpen = services.findViewById(R.id.rv_no_open);
        RecyclerView opened = services.findViewById(R.id.rv_opened);
        // The not-open list is filled once the service data arrives, so the test waits for its one
        // row before reading the open list.
        TestBackend.await(() -> notOpen.getAdapter().getItemCount() == 1);
        assertEquals(2, opened.getAdapter().getItemCount());
        layout(opened);
        opened.getChildAt(0).performClick(); // WeChat, always open: shown read-only
        Activity wechat = OnboardingJobsTest.start(shadowOf(services).getNextStartedActivityForResult().intent);
        // Drops one recorded start so later next() calls do not return it.
        next();
        TestBackend.await(() -> "0.38%".equals(((TextView) wechat.findViewById(R.id.tv_rate)).getText().toString()));
        assertEquals(View.GONE, wechat.findViewById(R.id.open_bt).getVisibility());

        services.toPreview(null);
        assertEquals(services.getString(R.string.merchat_unsign), ShadowToast.getTextOfLatestToast());

        services.findViewById(R.id.merchat_sign_open).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult sign = shadowOf(services).getNextStartedActivityForResult();
        assertEquals(10001, sign.requestCode);
        // The request's URI is checked for sign%2Findex.html, which is sign/index.html
        // percent-encoded as it appears in the intent URI.
        assertEquals(true, sign.intent.toUri(0).contains("sign%2Findex.html"));
        next();
        // The returned toNativeSignKey extra is the value the draft must end up holding as its
        // signature picture.
        shadowOf(services).receiveResult(sign.intent, Activity.RESULT_OK, new Intent().putExtra("toNativeSignKey", "SIGNKEY-1"));
        assertEquals("SIGNKEY-1", draft.getSignPicture());

        services.toPreview(null);
        // Preview does not start at once, so the test waits until a start has been recorded before
        // taking it.
        TestBackend.await(() -> shadowOf(services).peekNextStartedActivity() != null);
        assertEquals(MerchantInfoPreviewActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Commits a signed personal draft from the preview. The upload screen then starts the
     * activation fee screen, whose commit finishes it once its list has loaded. The merchant must
     * then appear in the checking list by name.
     */
    @Test
    public void aPersonalMerchantIsUploadedGivesItsActivationFeeAndShowsUnderChecking() throws Exception {
        personalDraft("13912341002", "110101199003071002", "东城区李小红便利店").setSignPicture("SIGNKEY-2");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MerchantInfoPreviewActivity.navigate(caller);
        MerchantInfoPreviewActivity preview = (MerchantInfoPreviewActivity) OnboardingJobsTest.start(next());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
        preview.toCommit(null);
        TestBackend.await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Activity upload = OnboardingJobsTest.start(next());
        TestBackend.await(() -> shadowOf(upload).peekNextStartedActivity() != null);
        Intent fee = next();
        assertEquals(com.torderel.openmerchantsdk.activity.HsActivationFeeActivity.class.getName(), fee.getComponent().getClassName());
        Activity feeScreen = OnboardingJobsTest.start(fee);
        // The test waits for the fee list to have an adapter before pressing commit, since the
        // commit follows the loaded fees.
        TestBackend.await(() -> ((android.widget.ListView) feeScreen.findViewById(R.id.frame_lv)).getAdapter() != null);
        feeScreen.findViewById(R.id.btn_commit).performClick();
        TestBackend.await(feeScreen::isFinishing);

        assertEquals(true, checkingShows("东城区李小红便利店"));
    }

    /** Whether the operator's checking list shows a merchant of this name. */
    private static boolean checkingShows(String merchantName) throws Exception {
        // Opens the merchant list in its checking mode and waits for at least one row. It then
        // scans only the rows created by the 1920-pixel layout, so a match further down the list
        // is not seen and gives false. Rows without a name_tv view are skipped.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.torderel.openmerchantsdk.activity.merchantlist.MerchantTypeListActivity.navigateForChecking(caller);
        Activity checking = OnboardingJobsTest.start(next());
        RecyclerView list = checking.findViewById(R.id.merchant_rv);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_tv);
            if (name != null && merchantName.equals(name.getText().toString())) return true;
        }
        return false;
    }

    /** Types an SN into the screen's input dialog and confirms it. */
    private static void typeSn(com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity pos, String sn) {
        // Opens the SN dialog with a null view, takes the latest dialog Robolectric recorded,
        // types sn and presses OK. The latest dialog must be the one showInputSnDialog just
        // showed.
        pos.showInputSnDialog(null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_sn)).setText(sn);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /**
     * Opens the single not-open service and waits for the detail screen to show rate title T1,
     * then tries three SNs. An unknown SN and an enterprise-only SN are refused with toasts and
     * leave the SN list empty; the third is bound. The test then picks the second rate row and
     * opens the service. The services screen then counts three opened, and the draft holds the SN
     * and rate R102.
     */
    @Test
    public void thePosServiceBindsAnSnTheBackendHoldsAndARateThenCountsAsOpened() throws Exception {
        MerchantDetailInfoModel draft = personalDraft("13912341003", "110101199003071003", "东城区王小刚便利店");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ProductServiceActivity.navigateByCashbox(caller);
        ProductServiceActivity services = (ProductServiceActivity) OnboardingJobsTest.start(next());
        RecyclerView notOpen = services.findViewById(R.id.rv_no_open);
        RecyclerView opened = services.findViewById(R.id.rv_opened);
        TestBackend.await(() -> notOpen.getAdapter().getItemCount() == 1);
        layout(notOpen);
        notOpen.getChildAt(0).performClick();
        // The detail screen is requested for a result so its answer can be passed back to services
        // below.
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(services).getNextStartedActivityForResult();
        next();
        org.robolectric.android.controller.ActivityController<com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity> screen =
                Robolectric.buildActivity(com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity.class, ask.intent).setup();
        com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity pos = screen.get();
        RecyclerView sns = pos.findViewById(R.id.sn_rv);
        // Waiting on the rate title makes sure the detail screen's data has arrived before SNs are
        // typed.
        TestBackend.await(() -> "T1".equals(((TextView) pos.findViewById(R.id.rate_title_tv)).getText().toString()));

        typeSn(pos, "00000302999999"); // no such terminal
        // Only the start of the toast text is compared. String.valueOf turns a missing toast into
        // "null", so the wait goes on instead of throwing.
        TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("机具不存在"));
        typeSn(pos, "00000302000002"); // a terminal for enterprise merchants only
        TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("机具不支持该类商户"));
        assertEquals(0, sns.getAdapter().getItemCount());
        typeSn(pos, "00000302000001");
        TestBackend.await(() -> sns.getAdapter().getItemCount() == 1);

        pos.onRateClick(null);
        Intent rates = next();
        Activity rateList = OnboardingJobsTest.start(rates);
        RecyclerView rateRv = rateList.findViewById(R.id.rate_list_rv);
        layout(rateRv);
        // Row 1, the second rate in the list, is the one whose id R102 the draft must hold at the
        // end.
        rateRv.getChildAt(1).performClick();
        shadowOf(pos).receiveResult(rates, shadowOf(rateList).getResultCode(), shadowOf(rateList).getResultIntent());
        pos.onOpenClick(null);
        // The detail screen is paused before its result is read. Its result code and intent are
        // then passed to services as the answer to the request made above.
        screen.pause();
        shadowOf(services).receiveResult(ask.intent, shadowOf(pos).getResultCode(), shadowOf(pos).getResultIntent());

        // The opened count rises from the two seen before to three.
        assertEquals(3, opened.getAdapter().getItemCount());
        assertEquals("00000302000001", draft.getPosSnList().get(0).getSn());
        assertEquals("R102", draft.getPosRate().getRateId());
    }

    /**
     * Turns the personal draft into a level 2, HP02 enterprise with licence number, account type
     * "0", licence photo and signature. Preview is refused with the repeated-ID toast while the ID
     * number is one the backend holds, and goes through after it changes. The commit, with one SN
     * set on the draft, leads through upload to the activation choice. Its single activity is
     * picked and claimed, and then the merchant shows in the checking list.
     */
    @Test
    public void anEnterpriseWithAHeldIdIsRefusedThenUploadedAndTakesAnActivity() throws Exception {
        MerchantDetailInfoModel draft = personalDraft("13912341004", "440305199205052345", "南山区好运来贸易有限公司"); // an ID the backend holds
        draft.setLevel("2");
        draft.setChannelKind("HP02");
        draft.setBusinessLicenseFlag("0");
        draft.setBusinessLicenseNo("91440305MA0000041K");
        draft.setAccoutType("0");
        draft.getPhotoModels().put("BUSINESSLICENSE", taken("BUSINESSLICENSE"));
        draft.setSignPicture("SIGNKEY-4");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ProductServiceActivity.navigateByHaoda(caller);
        ProductServiceActivity services = (ProductServiceActivity) OnboardingJobsTest.start(next());
        // Waits for the open list's single row so the screen has its data before preview is
        // pressed.
        TestBackend.await(() -> ((RecyclerView) services.findViewById(R.id.rv_opened)).getAdapter().getItemCount() == 1);

        services.toPreview(null);
        TestBackend.await(() -> services.getString(R.string.id_card_repeat).equals(ShadowToast.getTextOfLatestToast()));
        draft.setCardId("440305199001014444");
        services.toPreview(null);
        TestBackend.await(() -> shadowOf(services).peekNextStartedActivity() != null);
        MerchantInfoPreviewActivity preview = (MerchantInfoPreviewActivity) OnboardingJobsTest.start(next());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
        com.torderel.openmerchantsdk.model.CheckSnModel sn = new com.torderel.openmerchantsdk.model.CheckSnModel();
        sn.setSn("00000302000002"); // its terminal takes part in 免押金活动 only
        // The SN list is set on the draft after the preview screen is open and before commit;
        // singletonList makes it a fixed one-item list.
        draft.setPosSnList(java.util.Collections.singletonList(sn));
        preview.toCommit(null);
        TestBackend.await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Activity upload = OnboardingJobsTest.start(next());
        TestBackend.await(() -> shadowOf(upload).peekNextStartedActivity() != null);
        Activity select = OnboardingJobsTest.start(next());
        assertEquals(com.torderel.openmerchantsdk.activity.ActivationSelectActivity.class, select.getClass());
        android.widget.ListView activities = select.findViewById(R.id.activation_select_lv);
        TestBackend.await(() -> activities.getCount() == 1);
        // Selects row 0 through the list's item click, with a null view, before the commit button
        // is pressed.
        activities.performItemClick(null, 0, 0);
        select.findViewById(R.id.activation_select_commit_btn).performClick();
        TestBackend.await(() -> "活动申领成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, checkingShows("南山区好运来贸易有限公司"));
    }

    /**
     * Sets up an enterprise draft with an empty bank account, bank region, branch name and permit
     * photo, picks the second account type in the chooser dialog and opens the public account
     * screen. A number the backend holds shows the repeat icon. A seven-digit number is refused on
     * Next with the bank account error. A valid, unheld number hides the icon, Next finishes the
     * screen, and the draft's account type is "0".
     */
    @Test
    public void anEnterpriseChoosesThePublicAccountWhoseNumberIsCheckedThenKept() throws Exception {
        MerchantDetailInfoModel draft = personalDraft("13912341005", "440305199001015555", "南山区好景贸易有限公司");
        draft.setLevel("2");
        draft.setChannelKind("HP02");
        draft.setBusinessLicenseFlag("0");
        draft.setLicenceType("0");
        draft.setBankAccout("");
        draft.setBankRegionName("广东省深圳市南山区");
        draft.setUnionName("中国建设银行深圳南山支行");
        draft.getPhotoModels().put("OPENPERMITLICENCE", taken("OPENPERMITLICENCE"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountInfoActivity.navigate(caller, "1");
        com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountInfoActivity account =
                (com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountInfoActivity) OnboardingJobsTest.start(next());
        account.chooseAccountType(null);
        ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.oms_widget_ll_choose_items)).getChildAt(1).performClick();
        account.addAccountInfo(null);
        Activity open = OnboardingJobsTest.start(next());
        assertEquals(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantPublicAccountInfoActivity.class, open.getClass());
        TextView card = open.findViewById(R.id.card_number_et);
        View repeat = open.findViewById(R.id.card_number_repeat_icon_tv);

        card.setText("6222020000000001"); // the account of a merchant the backend holds
        // A second of looper time lets the screen act on the typed number before the test waits
        // for the repeat icon; the same is done for the second number below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestBackend.await(() -> repeat.getVisibility() == View.VISIBLE);
        // Seven digits is too short, and the Next below must show the bank account error.
        card.setText("6217001");
        shadowOf(open).clickMenuItem(R.id.next);
        assertEquals(open.getString(R.string.error_merchant_bank_account), ShadowToast.getTextOfLatestToast());

        card.setText("6217001234567891");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestBackend.await(() -> repeat.getVisibility() == View.GONE);
        shadowOf(open).clickMenuItem(R.id.next);
        assertEquals(true, open.isFinishing());
        assertEquals("0", draft.getAccoutType());
    }

    /**
     * The success screen opened through navigateByHaoda must start the merchant list from its list
     * button and finish itself.
     */
    @Test
    public void theSuccessPageLeadsToTheCheckingList() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.torderel.openmerchantsdk.activity.UploadSuccesMerchantActivity.navigateByHaoda(caller);
        Activity success = OnboardingJobsTest.start(next());
        success.findViewById(R.id.haoda_to_merchant_list_bt).performClick();
        Intent list = next();
        assertEquals(com.torderel.openmerchantsdk.activity.merchantlist.MerchantTypeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(true, success.isFinishing());
    }

    /**
     * Sets up an enterprise draft with six photos, waits until the chooser offers three account
     * types, picks the third, and opens the protocol account screen. An ID number ending in X
     * gives the ID format toast on Next. A valid ID number lets Next finish the screen with the
     * agent flag "1".
     */
    @Test
    public void anEnterpriseChoosesTheProtocolAccountWhoseHolderIdIsChecked() throws Exception {
        MerchantDetailInfoModel draft = personalDraft("13912341006", "440305199001016666", "南山区好望贸易有限公司");
        draft.setLevel("2");
        draft.setChannelKind("HP02");
        draft.setBusinessLicenseFlag("0");
        draft.setLicenceType("0");
        draft.setBankRegionName("广东省深圳市南山区");
        draft.setUnionName("中国建设银行深圳南山支行");
        for (String key : new String[]{"BUSINESSBANKCARD", "PHOTOAGENTPROTOCOL", "PHOTOAGENTCARDID", "PHOTOAGENTCARDPRE", "PHOTOAGENTCARDBAK", "OPENPERMITLICENCE"})
            draft.getPhotoModels().put(key, taken(key));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountInfoActivity.navigate(caller, "1");
        com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountInfoActivity account =
                (com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountInfoActivity) OnboardingJobsTest.start(next());
        // Each evaluation opens the chooser anew. While it shows any count other than three, the
        // dialog is dismissed so the next try starts clean. The third item is clicked only once
        // three are shown.
        TestBackend.await(() -> {
            account.chooseAccountType(null); // the protocol account once the config allows it
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.view.ViewGroup items = d.findViewById(R.id.oms_widget_ll_choose_items);
            if (items.getChildCount() == 3) items.getChildAt(2).performClick(); else d.dismiss();
            return items.getChildCount() == 3;
        });
        account.addAccountInfo(null);
        Activity protocol = OnboardingJobsTest.start(next());
        assertEquals(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantProtocolAccountInfoActivity.class, protocol.getClass());
        ((com.torderel.openmerchantsdk.ui.TxEditTxCustomView) protocol.findViewById(R.id.et_account_name)).getEtContent().setText("李代理");
        com.torderel.openmerchantsdk.ui.TxEditTxCustomView idNo = protocol.findViewById(R.id.et_account_id_card);
        // This ID number, ending in X, is the one the next Next must refuse with the format error.
        idNo.getEtContent().setText("44030519900101666X");
        ((TextView) protocol.findViewById(R.id.card_number_et)).setText("6217001234567892");
        shadowOf(protocol).clickMenuItem(R.id.next);
        assertEquals(protocol.getString(R.string.error_id_card_format), ShadowToast.getTextOfLatestToast());

        idNo.getEtContent().setText("110101199003074514");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Next is pressed on each evaluation until the screen finishes, since the changed holder
        // ID has to be accepted first.
        TestBackend.await(() -> { shadowOf(protocol).clickMenuItem(R.id.next); return protocol.isFinishing(); });
        assertEquals("1", draft.getAgentFlag());
    }
}
