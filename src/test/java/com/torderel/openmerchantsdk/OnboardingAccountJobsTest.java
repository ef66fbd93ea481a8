/*
 * Drives the settlement-account screens of merchant onboarding under Robolectric, against the
 * backend that TestBackend sets up when the class loads. Each test first opens
 * OpenMerchantActivity from a plain caller with an operator sign and member id, so the SDK home
 * has run for that sign. It then builds the screen under test from the intent the caller or home
 * recorded. Backend answers are waited for with TestBackend.await on a condition, and debounced
 * input is pushed through by advancing the paused main looper. Each screen's outcome is read back
 * in one of three ways: its result code with a serializable "bank_model" extra, the draft model
 * the application holds, or the toasts shown.
 */
package com.torderel.openmerchantsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity;
import com.torderel.openmerchantsdk.model.BankBranchModel;
import com.torderel.platform.activity.bank.BankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Onboarding, second half: the settlement account's bank branch, bank and card (number and photo). */
@RunWith(RobolectricTestRunner.class)
public class OnboardingAccountJobsTest {
    static {
        // Runs once when the class loads, before any test builds an activity.
        TestBackend.url();
    }

    /** Types a keyword and lets the 800 ms search delay pass. */
    private static void search(Activity branch, String keyword) {
        ((EditText) branch.findViewById(R.id.input_cet)).setText(keyword);
        // The paused main looper runs posted callbacks only when advanced; a delay posted at 0 ms
        // falls due at 800 ms, inside this 1000 ms window, so the search request really goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theBranchSearchShowsNotFoundThenTheBranchesAndReturnsTheOneTapped() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantActivity.navigate(caller, "sign-opr-001", "member-branch");
        // The home is only set up and not kept; the branch screen is then started for a result
        // from a separate plain activity.
        Robolectric.buildActivity(OpenMerchantActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        Activity account = Robolectric.buildActivity(Activity.class).setup().get();
        OpenBankBranchActivity.navigateForResult(account, 1001, "440305", "0102");
        // Building the branch screen from the captured intent lets its result be read from its own
        // shadow, since nothing delivers it back to the caller.
        Activity branch = Robolectric.buildActivity(OpenBankBranchActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();

        search(branch, "科技园"); // no branch of this bank there
        // The not-found panel is reached as the parent of suggest_rv, so the test waits until that
        // list has been inflated before touching it.
        TestBackend.await(() -> branch.findViewById(R.id.suggest_rv) != null);
        View notFound = (View) branch.findViewById(R.id.suggest_rv).getParent();
        assertEquals(View.VISIBLE, notFound.getVisibility());

        search(branch, "南山");
        // The branch list only exists after a search with hits, so it is looked up after that
        // answer comes back.
        TestBackend.await(() -> branch.findViewById(R.id.common_rv) != null);
        RecyclerView branches = branch.findViewById(R.id.common_rv);
        assertEquals(View.GONE, notFound.getVisibility());
        // Searching back and forth checks that the not-found panel and the list swap on every
        // answer, not just the first.
        search(branch, "科技园");
        TestBackend.await(() -> notFound.getVisibility() == View.VISIBLE);
        search(branch, "南山");
        TestBackend.await(() -> branches.getVisibility() == View.VISIBLE);
        // Measuring and laying out gives the RecyclerView a size so it binds its rows; otherwise
        // getChildAt(0) has no row to click.
        branches.measure(0, 0);
        branches.layout(0, 0, 1080, 1920);
        assertEquals(1, branches.getAdapter().getItemCount());
        branches.getChildAt(0).performClick();

        // The tapped row comes back as a serialized BankBranchModel under "bank_model"; its union
        // number shows which branch was chosen.
        BankBranchModel chosen = (BankBranchModel) shadowOf(branch).getResultIntent().getSerializableExtra("bank_model");
        assertEquals("102584000021", chosen.getUnionNo());
        assertEquals(Activity.RESULT_OK, shadowOf(branch).getResultCode());
    }

    @Test
    public void theBankListFiltersByNameAndReturnsTheBankTapped() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantActivity.navigate(caller, "sign-opr-001", "member-bank");
        Robolectric.buildActivity(OpenMerchantActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        Activity account = Robolectric.buildActivity(Activity.class).setup().get();
        com.torderel.openmerchantsdk.activity.choosebank.ChooseBankActivity.navigateForResult(account, 1007, "0");
        Activity banks = Robolectric.buildActivity(com.torderel.openmerchantsdk.activity.choosebank.ChooseBankActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        android.widget.ListView list = banks.findViewById(R.id.bank_lv);
        // The bank list is filled from a backend answer, so the wait needs both an adapter and all
        // three rows before filtering.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        ((EditText) banks.findViewById(R.id.input_et)).setText("建设");
        // Typing part of a bank name filters the adapter from three rows to one, which then sits
        // at position 0.
        TestBackend.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        // The returned BankModel's bank code confirms the filtered row was the one returned, not
        // the first of the full list.
        assertEquals("0105", ((com.torderel.platform.model.BankModel) shadowOf(banks).getResultIntent().getSerializableExtra("bank_model")).getBankCode());
    }

    @Test
    public void theCardNumberGuessesItsBankAndMarksANumberTheBackendHolds() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantActivity.navigate(caller, "sign-opr-001", "member-card");
        Activity home = Robolectric.buildActivity(OpenMerchantActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Guessing a card's bank needs the file named by CardBinHelper.CARDBIN in the files dir,
        // which appears only some time after the home starts.
        TestBackend.await(() -> new java.io.File(home.getFilesDir(), com.torderel.openmerchantsdk.helper.CardBinHelper.CARDBIN).exists());
        com.torderel.openmerchantsdk.model.MerchantDetailInfoModel draft = new com.torderel.openmerchantsdk.model.MerchantDetailInfoModel();
        draft.setMchtMobile("13912340007");
        draft.setLevel("1");
        ((com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication) home.getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(draft);
        com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity.navigateByCashbox(home);
        Activity account = Robolectric.buildActivity(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText card = account.findViewById(R.id.card_number_et);
        View repeat = account.findViewById(R.id.card_number_repeat_icon_tv);

        card.setText("6222020000000001"); // the account of a merchant the backend holds
        // The card number lookup is debounced, so the looper is advanced past the delay before
        // waiting for the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A number the backend already holds shows the repeat icon.
        TestBackend.await(() -> repeat.getVisibility() == View.VISIBLE);
        assertEquals("工商银行", draft.getBankName());

        card.setText("6217001234567890");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A number the backend does not hold hides the icon again, and its guessed bank code is
        // written into the draft.
        TestBackend.await(() -> repeat.getVisibility() == View.GONE);
        assertEquals("0105", draft.getCollectBankCode());
    }

    @Test
    public void theBankCardTileOpensTheCardScannerWhichRefusesTheMissingLicence() throws Exception {
        // FileProvider keeps the roots it read for an authority; an earlier test's files dir is not this one's
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // FileProvider keeps its per-authority path roots in a static field; clearing it makes
        // this test's files dir be read afresh.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantActivity.navigate(caller, "sign-opr-001", "member-tile");
        Activity home = Robolectric.buildActivity(OpenMerchantActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        com.torderel.openmerchantsdk.model.MerchantDetailInfoModel draft = new com.torderel.openmerchantsdk.model.MerchantDetailInfoModel();
        draft.setMchtMobile("13912340008");
        draft.setLevel("1");
        ((com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication) home.getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(draft);
        // Both permissions are granted up front so tapping the tile goes straight on to the
        // scanner instead of asking.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity.navigateByCashbox(home);
        Activity account = Robolectric.buildActivity(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView photos = account.findViewById(R.id.photo_rv);
        photos.measure(0, 0);
        // The tall layout binds the photo rows; child 0 is the bank card tile.
        photos.layout(0, 0, 1080, 4000);
        photos.getChildAt(0).performClick(); // the bank card's photo, through the app's card-scanner module

        Activity transfer = Robolectric.buildActivity(com.torderel.wallet.kits.core.modules.TransferActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        // The tile starts TransferActivity, which in turn starts the scanner for a result; the
        // captured intent must name BankCardActivity.
        ShadowActivity.IntentForResult scan = shadowOf(transfer).getNextStartedActivityForResult();
        assertEquals(BankCardActivity.class.getName(), scan.intent.getComponent().getClassName());
        // no licence on the device: the scanner ends at once and shows the licence error, then the step its failure
        Activity scanner = Robolectric.buildActivity(BankCardActivity.class, scan.intent).setup().get();
        // Handing the scanner's result back to TransferActivity lets it report the failure to the
        // account screen.
        shadowOf(transfer).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        java.util.List<android.widget.Toast> shown = shadowOf(account.getApplication()).getShownToasts();
        // The licence error is the second-to-last toast because the step's own failure toast
        // follows it; this needs at least two toasts to have been shown.
        TextView toast = shown.get(shown.size() - 2).getView().findViewById(com.torderel.platform.R.id.tv_content);
        assertEquals("授权文件不存在", toast.getText().toString());
        assertEquals(account.getString(R.string.open_merchant_request_bank_failed), ShadowToast.getTextOfLatestToast());
    }
}
