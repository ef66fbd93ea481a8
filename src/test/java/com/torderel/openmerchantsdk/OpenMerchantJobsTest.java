/*
 * Drives the merchant-opening SDK's screens under Robolectric against the shared TestBackend, one
 * user journey per test. Each test opens the SDK home through OpenMerchantActivity.navigate with
 * an operator sign and a member id. Robolectric only records the activities the app starts, so
 * startNext starts each recorded intent by hand. openList builds on this: it taps a labelled home
 * row, starts the list screen, waits through TestBackend.await until the adapter holds the
 * expected count, and lays out the RecyclerView so its rows exist as child views.
 */
package com.torderel.openmerchantsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantResultActivity;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity;
import com.torderel.openmerchantsdk.helper.CardBinHelper;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.platform.base.IApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OpenMerchantJobsTest {
    static {
        // Runs when the class loads, so the backend address property is set before any activity in
        // these tests reads it.
        TestBackend.url();
    }

    /** Starts the activity that the last startActivity asked for, as the system would. */
    private static Activity startNext() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes a recorded start off the application's shadow. If nothing was started, intent is
        // null and the next line throws NullPointerException.
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            // asSubclass throws ClassCastException when the named class is not an Activity, so a
            // wrong target fails loudly.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the recorded intent keeps its extras. setup takes the activity through
            // create, start, resume and visible, the way a real start would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure, so callers need no throws clause
            // for it.
            throw new AssertionError(e);
        }
    }

    /** Opens the SDK's home as the app does, for an operator the backend knows. */
    private static Activity openHome(String sign, String memberId) {
        // A bare Activity is enough as the caller; navigate only needs a context whose start
        // startNext can pick up.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantActivity.navigate(caller, sign, memberId);
        return startNext();
    }

    /** Taps the home row with this label and starts the list it opens, once the list has the given size. */
    private static RecyclerView openList(Activity home, int label, int size) throws Exception {
        ArrayList<View> rows = new ArrayList<>();
        // Matches views by their displayed text. If no view shows the label, rows is empty and
        // rows.get(0) throws IndexOutOfBoundsException.
        home.getWindow().getDecorView().findViewsWithText(rows, home.getString(label), View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        // The matched TextView is usually not clickable itself, so this climbs to the first
        // clickable ancestor, which is the row that owns the click listener.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity list = startNext();
        RecyclerView merchants = list.findViewById(R.id.merchant_rv);
        // The list is filled from a backend request off the main thread, so await keeps idling the
        // main looper until the exact size is reached, or fails after its timeout.
        TestBackend.await(() -> merchants.getAdapter() != null && merchants.getAdapter().getItemCount() == size);
        // Robolectric gives the list no real layout pass; measuring and laying it out at 1080x1920
        // makes it create its child rows, so getChildAt works.
        merchants.measure(0, 0);
        merchants.layout(0, 0, 1080, 1920);
        return merchants;
    }

    /**
     * The row is a child index of the laid-out list, which matches the adapter position only while
     * the list has not scrolled.
     */
    private static String name(RecyclerView merchants, int row) {
        return ((TextView) merchants.getChildAt(row).findViewById(R.id.name_tv)).getText().toString();
    }

    @Test
    public void homeShowsTheCountToModifyAndOpensTheCheckingList() throws Exception {
        Activity home = openHome("sign-opr-001", "member-1");
        TextView modifyNum = home.findViewById(R.id.tv_modify_num);
        TestBackend.await(() -> "1".equals(modifyNum.getText().toString()));

        // Opening home also stores the card-bin file in the app's files dir; waiting for it keeps
        // that download from running into the later steps.
        TestBackend.await(() -> new File(home.getFilesDir(), CardBinHelper.CARDBIN).exists());
        // the operator's merchant types have arrived once the menu is rebuilt with its search title
        Menu menu = ((Toolbar) home.findViewById(R.id.tb)).getMenu();
        TestBackend.await(() -> menu.findItem(R.id.next) != null
                && home.getString(R.string.box_search).equals(String.valueOf(menu.findItem(R.id.next).getTitle())));
        // The tap happens only after the menu wait, and the started intent is read, not started,
        // to check that it targets the type chooser.
        home.findViewById(R.id.open_merchant_ib).performClick();
        assertEquals(MerchantTypeChooseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        RecyclerView merchants = openList(home, R.string.checking, 1);
        assertEquals("南山区快乐面馆", name(merchants, 0));
    }

    @Test
    public void aDraftSavedOnTheDeviceShowsUnderNotCommitted() throws Exception {
        Activity home = openHome("sign-opr-001", "member-2");
        MerchantDetailInfoModel draft = new MerchantDetailInfoModel();
        draft.setMerchantName("城西草稿便利店");
        // The draft is stored on the device under the key draft-1 with home as the context; no
        // backend call is involved, yet the not-committed list still shows it.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache("draft-1", draft, home);

        RecyclerView drafts = openList(home, R.string.not_commit, 1);
        assertEquals("城西草稿便利店", name(drafts, 0));
    }

    @Test
    public void deletingAMerchantWaitingForModificationRemovesIt() throws Exception {
        Activity home = openHome("sign-opr-002", "member-3");
        RecyclerView merchants = openList(home, R.string.wait_to_be_modified, 1);
        assertEquals("福田区阿明水果店", name(merchants, 0));

        Activity list = (Activity) merchants.getContext();
        // Switches the list into its edit state, where each row shows a delete icon, so the list
        // is measured and laid out again before row 0 is used.
        list.findViewById(R.id.menu_text_tv).performClick();
        merchants.measure(0, 0);
        merchants.layout(0, 0, 1080, 1920);
        merchants.getChildAt(0).findViewById(R.id.delete_iv).performClick();
        // Confirms the delete in the dialog the delete icon opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.oms_widget_tv_positive).performClick();
        TestBackend.await(() -> merchants.getAdapter().getItemCount() == 0);

        // A fresh home for the same operator and member must load an empty list, showing the
        // delete reached the backend and not only the adapter.
        openList(openHome("sign-opr-002", "member-3"), R.string.wait_to_be_modified, 0);
    }

    @Test
    public void thePassedListSearchFindsAMerchantByName() throws Exception {
        RecyclerView passed = openList(openHome("sign-opr-001", "member-4"), R.string.audit_success, 1);
        ((Activity) passed.getContext()).findViewById(R.id.iv_search).performClick();
        // The search icon starts the search screen, which startNext then builds.
        Activity search = startNext();
        ((TextView) search.findViewById(R.id.input_cet)).setText("小张");
        RecyclerView found = search.findViewById(R.id.common_rv);
        // Typing into the input runs the search; await waits until exactly one result has come
        // back.
        TestBackend.await(() -> found.getAdapter().getItemCount() == 1);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        assertEquals("东城区小张便利店", name(found, 0));
    }

    @Test
    public void gettingACheckingMerchantBackPutsItUnderModification() throws Exception {
        RecyclerView checking = openList(openHome("sign-opr-003", "member-5"), R.string.checking, 1);
        checking.getChildAt(0).performClick();
        Activity detail = startNext();
        View getBack = detail.findViewById(R.id.commit_bt);
        // The button becomes visible only after the detail has loaded, so it is clicked no
        // earlier.
        TestBackend.await(() -> getBack.getVisibility() == View.VISIBLE);
        getBack.performClick();
        // The checking list empties once the merchant is taken back.
        TestBackend.await(() -> checking.getAdapter().getItemCount() == 0);

        TextView modifyNum = openHome("sign-opr-003", "member-5").findViewById(R.id.tv_modify_num);
        // The taken-back merchant is now counted as waiting for modification on a new home for the
        // same operator.
        TestBackend.await(() -> "1".equals(modifyNum.getText().toString()));
    }

    @Test
    public void theResultScreenShowsWhyOpeningFailed() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Needs no backend; the reason text travels in the intent and reason_tv shows it
        // unchanged.
        OpenMerchantResultActivity.navigateToByError404(caller, "商户不存在");
        Activity result = startNext();
        assertEquals("商户不存在", ((TextView) result.findViewById(R.id.reason_tv)).getText().toString());
    }

    @Test
    public void modifyingAMerchantWaitingForModificationOpensItsDraft() throws Exception {
        RecyclerView waiting = openList(openHome("sign-opr-001", "member-6"), R.string.wait_to_be_modified, 1);
        waiting.getChildAt(0).performClick();
        Activity detail = startNext();
        View modify = detail.findViewById(R.id.commit_bt);
        TestBackend.await(() -> modify.getVisibility() == View.VISIBLE);
        modify.performClick();

        // Modify starts the business-info screen, checked from the recorded intent without
        // building it.
        assertEquals(OpenMerchantBusinessInfoHaodaActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The draft is kept on the SDK application object, so the detail screen has filled it
        // before the next screen starts.
        MerchantDetailInfoModel draft = IApplication.getApplication().getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        assertEquals("浦东新区安康药房", draft.getMerchantName());
    }
}
