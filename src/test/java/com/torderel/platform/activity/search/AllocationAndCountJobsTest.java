/*
 * Exercises the terminal allocation screen's SN-range checks, a scan into its start SN, and a rate
 * change through confirmation into its records, then the merchant and transaction statistics
 * screens with their type drawers. Each case logs in, builds the screen directly and moves it on
 * with taps that wait past the app's click debounce. Backend answers are awaited by polling text
 * views, adapter counts, dialogs or toasts. RecyclerView rows are measured and laid out by hand so
 * a row's view holder exists to be tapped. TestLogin.freshTabs runs before and after every case.
 */
package com.torderel.platform.activity.search;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.R;
import com.torderel.platform.TestLogin;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.other.OpenMerchantQrScanActivity;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.ThreeButtonDialog;
import com.torderel.wallet.kits.core.modules.TransferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torderel.platform.TestLogin.slowClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Terminal allocation by rate, its records, the scan into the SN field, and the two statistics screens. */
@RunWith(RobolectricTestRunner.class)
public class AllocationAndCountJobsTest {

    @Before
    @After
    public void freshTabs() {
        // Clears FileProvider roots, queued market requests and the tab singletons, and re-enables
        // the click flag a dropped post would have reset.
        TestLogin.freshTabs();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns false while no toast exists; otherwise compares the custom tv_content text exactly.
     */
    private static boolean toastIs(String said) {
        return ShadowToast.getLatestToast() != null
                && said.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
    }

    private static void tap(RecyclerView list, int position) throws Exception {
        // Waits until the adapter is set and holds the requested position.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // An exact 1080-pixel width and at most 1920 height give the list a phone-sized frame;
        // without a layout pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // slowClick first advances the main looper 600 ms, so the tap lands past the app's
        // debounce.
        slowClick(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static TerminalScheduleActivity schedule() throws Exception {
        // Logging in first gives the screen an agent session for its requests.
        TestLogin.openHome("agent01", "abc12345");
        // what SearchActivity's entry sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TerminalScheduleActivity.class);
        TerminalScheduleActivity s = Robolectric.buildActivity(TerminalScheduleActivity.class, intent).setup().get();
        Thread.sleep(300); // the SN boxes drop their first (empty) value after a 100 ms debounce: typing waits until it has passed
        return s;
    }

    /** Types a start SN and waits for the screen to derive the end SN's prefix from it. */
    private static void start(TerminalScheduleActivity s, String sn) throws Exception {
        ((TextView) s.findViewById(R.id.terminal_tv_start_sn)).setText(sn);
        // The end SN box should show the start SN minus its last two characters: SN1100000001
        // gives SN11000000 and SN12345 gives SN123; under three characters the expectation is
        // empty.
        String prefix = sn.length() < 3 ? "" : sn.substring(0, sn.length() - 2);
        TestBackend.await(() -> prefix.equals(text(s, R.id.terminal_tv_end_sn)));
    }

    /** Presses commit (the button takes one press a second) until the toast says what is expected. */
    private static void commitUntil(TerminalScheduleActivity s, String said) throws Exception {
        // Clears toasts so an earlier press's message cannot satisfy the wait.
        ShadowToast.reset();
        TestBackend.await(() -> {
            // Each poll presses again because presses inside the button's one-second window are
            // ignored; the await's polling supplies the spacing between presses.
            s.findViewById(R.id.terminal_btn_commit).performClick();
            // Drains the main looper so the toast produced by this press exists before it is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            return toastIs(said);
        });
    }

    @Test
    public void snRangeRules() throws Exception {
        TerminalScheduleActivity s = schedule();
        start(s, "SN12345");
        // SN12345 is refused as malformed; SN000000010A ends in a letter and gets its own message;
        // a well-formed start SN with no end digits asks for them.
        commitUntil(s, "起始SN号格式错误");
        start(s, "SN000000010A");
        commitUntil(s, "起始SN号格式错误,后两位必须是数字");
        start(s, "SN1100000001");
        commitUntil(s, "请输入终止SN号后两位");
        // the rate tab needs a rate picked
        s.findViewById(R.id.terminal_switch_right).performClick();
        ((TextView) s.findViewById(R.id.terminal_et_end_sn)).setText("03");
        // With the end digits filled in, the rate tab still refuses to commit until a rate is
        // picked.
        commitUntil(s, "请选择修改后的费率");
        // a range holding no terminal: the backend refuses the preview
        s.findViewById(R.id.terminal_switch_left).performClick();
        // The range SN1100009990 to 95 holds no terminal; typing the end digits alone sends the
        // preview request, so the refusal arrives without a commit press.
        start(s, "SN1100009990");
        ShadowToast.reset();
        ((TextView) s.findViewById(R.id.terminal_et_end_sn)).setText("95");
        TestBackend.await(() -> ShadowToast.getLatestToast() != null && ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv_content)).getText().toString().startsWith("号段内没有机具["));
    }

    @Test
    public void scannedSnFillsTheStartField() throws Exception {
        TerminalScheduleActivity s = schedule();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scan icon is tapped only after the camera permission is granted.
        slowClick(s.findViewById(R.id.terminal_iv_scan));
        Activity transfer = null;
        // Two TransferActivity intents come off the application's queue in turn and each is built;
        // only the last one built is asked for the scan result.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TransferActivity.class.getName(), intent.getComponent().getClassName());
            transfer = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        }
        ShadowActivity.IntentForResult scan = shadowOf(transfer).getNextStartedActivityForResult();
        assertEquals(OpenMerchantQrScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan screen's answer is delivered to the transfer with the SN under
        // bundle_scan_result.
        shadowOf(transfer).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("bundle_scan_result", "SN1100000001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SN1100000001", text(s, R.id.terminal_tv_start_sn));
        // The end box derives SN11000000 from the scanned SN1100000001 by dropping its last two
        // characters.
        TestBackend.await(() -> "SN11000000".equals(text(s, R.id.terminal_tv_end_sn)));
    }

    @Test
    public void rateChangeCheckedConfirmedAndItsFailedSnListed() throws Exception {
        TerminalScheduleActivity s = schedule();
        start(s, "SN1100000001");
        ((TextView) s.findViewById(R.id.terminal_et_end_sn)).setText("04");
        // The start ends in 01 and the end digits are 04, so the range counts 4 terminals: 01, 02,
        // 03 and 04.
        TestBackend.await(() -> "4".equals(text(s, R.id.terminal_schedule_tv_number)));
        slowClick(s.findViewById(R.id.terminal_switch_right));
        // the rates of the range's channel kind, from the onboarding SDK with the operator's sign
        RecyclerView rates = s.findViewById(R.id.terminal_rv_rate);
        TestBackend.await(() -> rates.getAdapter() != null && rates.getAdapter().getItemCount() == 3); // HS01's two, and HP02's of SN1100000004
        // Picks the second of the three rates listed.
        tap(rates, 1);
        slowClick(s.findViewById(R.id.terminal_btn_commit));
        // Commit first asks for confirmation; confirming sends the change.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        slowClick(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // The three-button dialog appears once the change is done; its tv_cancle button opens the
        // records.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ThreeButtonDialog);

        // the records: the newest is this one, with the terminal that had the rate already and the bound one refused
        slowClick(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle));
        // The records screen is started by the allocation screen, so its intent comes from that
        // screen's shadow.
        Intent next = shadowOf(s).getNextStartedActivity();
        TerminalScheduleRecordActivity records = Robolectric.buildActivity(TerminalScheduleRecordActivity.class, next).setup().get();
        tap(records.findViewById(R.id.terminal_record_recycler), 0);
        TerminalScheduleRecordDetailActivity detail = Robolectric.buildActivity(TerminalScheduleRecordDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        // The detail rows load asynchronously; the total label reading 共2条 marks them loaded.
        TestBackend.await(() -> "共2条".equals(text(detail, R.id.terminal_record_detail_tv_total)));
        tap(detail.findViewById(R.id.terminal_record_detail_recycler), 0); // the terminal itself: its detail
        TestBackend.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(SearchDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        ShadowToast.reset();
        tap(detail.findViewById(R.id.terminal_record_detail_recycler), 1);
        // The second terminal gives the no-permission toast instead of a detail screen, and it is
        // checked at once after the tap with no await.
        assertTrue(toastIs("终端无权限"));
    }

    @Test
    public void merchantCountFollowsTheTypeDrawer() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        // Starts the statistics screen from the main activity; its intent is taken from main's
        // shadow.
        MerchantCountActivity.showMerchantCountActivity(main);
        MerchantCountActivity count = Robolectric.buildActivity(MerchantCountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With every type counted, the total is 3.
        TestBackend.await(() -> "3".equals(text(count, R.id.all_count)));
        LineChart chart = count.findViewById(R.id.lineChart);
        TestBackend.await(() -> chart.getLineData() != null);
        // last week, then this week, one point a day
        for (ILineDataSet set : chart.getLineData().getDataSets()) assertEquals(7, ((com.github.mikephil.charting.data.LineDataSet) set).getValues().size());

        // Opens the type drawer; row 1 is picked and its name shown before confirming.
        slowClick(count.findViewById(R.id.tv_menu));
        tap(count.findViewById(R.id.rv_merchant_type), 1); // scan-pay merchants
        assertEquals("扫码收款", text(count, R.id.tv_content));
        slowClick(count.findViewById(R.id.tv_sure));
        // After confirming, only the one merchant of the picked type is counted.
        TestBackend.await(() -> "1".equals(text(count, R.id.all_count)));
    }

    @Test
    public void transactionCountFollowsTheTypeDrawer() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        TransactionCountActivity.showTransactionCountActivity(main);
        TransactionCountActivity count = Robolectric.buildActivity(TransactionCountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> "1011.25".equals(text(count, R.id.all_count)));
        RecyclerView months = count.findViewById(R.id.seekbar_recycler);
        // Read right after the total appears: the month strip holds six entries.
        assertEquals(6, months.getAdapter().getItemCount());

        slowClick(count.findViewById(R.id.tv_menu));
        tap(count.findViewById(R.id.rv_merchant_type), 1);
        slowClick(count.findViewById(R.id.tv_sure));
        // After row 1 of the drawer is confirmed, the amount total becomes 199.00.
        TestBackend.await(() -> "199.00".equals(text(count, R.id.all_count)));
    }
}
