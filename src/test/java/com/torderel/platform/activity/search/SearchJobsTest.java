/*
 * Runs the query tab's jobs from login against the test backend. They cover a transaction search
 * chosen from history with the channel filter and detail screen, a merchant fee change that
 * succeeds once and is refused on retry, a terminal unbind, a refusal for an agent without the
 * right, and a terminal range allocation whose record list pages. open checks the next started
 * activity and builds it from the same intent. tap lays a list out and clicks a row or a view
 * inside it, and toastText reads the message from the toast's custom view. freshTabs resets tabs
 * and RxJavaPlugins on both sides of each test.
 */
package com.torderel.platform.activity.search;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torderel.platform.ui.CommonDialog;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.ThreeButtonDialog;
import com.torderel.platform.ui.FlexRadioGroup;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.R;
import com.torderel.platform.TestLogin;
import com.torderel.platform.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torderel.platform.TestLogin.slowClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The query tab's jobs, from login, against the test backend. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    @After
    public void freshTabs() {
        TestLogin.freshTabs();
        // Clears the computation-scheduler handler that terminalRangeAllocatedToABranch installs.
        // Otherwise later screens would take their Rx timers from a TestScheduler that nothing
        // advances.
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    private static String toastText() {
        // These toasts carry a custom view, so the message comes from its R.id.tv_content. With no
        // toast yet, getLatestToast is null, which is why the waits below check for null first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Being generic returns the built activity already typed; the assert fails first if another
     * screen was started.
     */
    private static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void tap(RecyclerView list, int position) throws Exception {
        // An id of 0 means the row itself is clicked.
        tap(list, position, 0);
    }

    /** Lays the list out and clicks the row's view with the given id (the row itself for 0). */
    private static void tap(RecyclerView list, int position, int id) throws Exception {
        // Waits until the row exists, then lays the list out at width 1080 and at most 1920 tall
        // so the row has a view holder.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // If the row has no view with the given id, findViewById yields null and the click fails.
        slowClick(id == 0 ? row : row.findViewById(id));
    }

    @Test
    public void transactionsByMerchantPickedFromHistory() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        slowClick(main.findViewById(R.id.rl_transaction));
        SearchActivity search = open(main, SearchActivity.class);
        SearchView box = search.findViewById(R.id.searchView);

        box.setQuery("林", false);
        slowClick(search.findViewById(R.id.confirm));
        // One character followed by confirm is refused with this toast, and no search is made.
        assertEquals("搜索框不能为空，至少输入前2个汉字", ShadowToast.getTextOfLatestToast());

        // the history entry picks the merchant; the default range is yesterday
        box.setQuery("面包", false);
        // The history entry selects the merchant and starts the search over the default range, so
        // no confirm is needed.
        tap(search.findViewById(R.id.search_history_list), 0);
        RecyclerView rows = search.findViewById(R.id.transRecycler);
        TestBackend.await(() -> rows.getAdapter().getItemCount() > 0);
        // Waiting for more than zero rows and then asserting exactly one also catches extra rows
        // that arrive in the same reply.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("共1条,总金额88.75元", ((TextView) search.findViewById(R.id.all_amount)).getText().toString());

        // the pay-channel filter: WeChat has none yesterday
        slowClick(search.findViewById(R.id.screen_layout));
        FlexRadioGroup channels = search.findViewById(R.id.rg_screen1);
        ((RadioButton) channels.getChildAt(1)).performClick();
        slowClick(search.findViewById(R.id.confirm));
        // Channel 1 gives an empty list, so the wait is on a count of zero instead of on the
        // summary.
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("共0条,总金额0.00元", ((TextView) search.findViewById(R.id.all_amount)).getText().toString());

        ((RadioButton) channels.getChildAt(0)).performClick();
        slowClick(search.findViewById(R.id.confirm));
        // Channel 0 restores the single row. Tapping its item_layout opens the detail screen,
        // where describe3 shows the card type.
        tap(rows, 0, R.id.item_layout);
        SearchDetailActivity detail = open(search, SearchDetailActivity.class);
        assertEquals("徐汇面包坊", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("借记卡", ((TextView) detail.findViewById(R.id.describe3)).getText().toString());
    }

    @Test
    public void merchantDetailFeeChangeIsSavedOnce() throws Exception {
        // the first listing ends before the search is sent: a refresh in flight ignores a new one
        SearchActivity search = SearchFiltersJobsTest.openSearch("agent01", R.id.rl_merchant_layout);
        // Settles the merchant list before searching, for the reason in the comment above.
        SearchFiltersJobsTest.settle(search);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("面包", true);
        RecyclerView found = search.findViewById(R.id.recycler);
        TestBackend.await(() -> found.getAdapter().getItemCount() == 1);
        tap(found, 0, R.id.item_layout);
        SearchDetailActivity detail = open(search, SearchDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.recycler);
        TestBackend.await(() -> rows.getAdapter() != null);
        assertEquals("徐汇面包坊", ((TextView) detail.findViewById(R.id.describe)).getText().toString());

        // 0.60% -> 0.55%: the fee sheet, the confirm dialog, then the backend's answer
        for (int round = 0; round < 2; round++) {
            // Looked up again on each round, because the detail list may lay out differently after
            // the first change.
            int fee = feeRow(rows);
            tap(rows, fee, R.id.iv_edit);
            Dialog sheet = ShadowDialog.getLatestDialog();
            // Picks option 1 of the bottom sheet's list, which then has to be confirmed.
            tap(sheet.findViewById(R.id.select_account_recycler), 1, R.id.bottom_select_view_item);
            slowClick(sheet.findViewById(R.id.btn_bottom_dialog_confirm));
            // The latest dialog is now the confirmation dialog, and its tv_sure sends the change.
            slowClick(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
            // The backend's reply arrives as a CommonDialog, and its tv_content says whether the
            // change was accepted.
            TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
            String said = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
            // the second try, from the same screen, is refused: the current rate has changed
            assertEquals(round == 0, said.equals("商户费率修改成功"));
            // Clears the latest dialog, so round 1's wait for a CommonDialog cannot match the one
            // round 0 left.
            ShadowDialog.reset();
        }

        // a merchant not open (the flower shop): its fee models can't be chosen
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("花店", true);
        // A count of 1 alone would also match the bakery result still on screen. The wait
        // therefore also reads the private merchantList and checks that its first entry is
        // P100003.
        TestBackend.await(() -> found.getAdapter().getItemCount() == 1 && "P100003".equals(((com.torderel.platform.model.escrow.searchModel.MerchantSearchModel.MerContent)
                ReflectionHelpers.<java.util.List<?>>getField(search, "merchantList").get(0)).getMchtNo()));
        tap(found, 0, R.id.item_layout);
        SearchDetailActivity closed = open(search, SearchDetailActivity.class);
        RecyclerView closedRows = closed.findViewById(R.id.recycler);
        TestBackend.await(() -> closedRows.getAdapter() != null);
        tap(closedRows, feeRow(closedRows), R.id.iv_edit);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.select_account_recycler), 1, R.id.bottom_select_view_item);
        // After option 1 is picked, the confirm button stays disabled for this merchant.
        assertFalse(sheet.findViewById(R.id.btn_bottom_dialog_confirm).isEnabled());
    }

    /**
     * Lays the list out 4000 tall so every detail row gets a holder. It returns the first row
     * whose iv_edit is visible, skips rows without one, and throws when none is found.
     */
    private static int feeRow(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View edit = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_edit);
            if (edit != null && edit.getVisibility() == View.VISIBLE) return i;
        }
        throw new AssertionError("no fee row");
    }

    @Test
    public void terminalByAgentNameUnbinds() throws Exception {
        SearchActivity search = SearchFiltersJobsTest.openSearch("agent01", R.id.rl_terminal_layout);
        SearchFiltersJobsTest.settle(search);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("徐汇", true);
        // The search by 徐汇 must narrow the terminals to exactly one.
        TestBackend.await(() -> "终端共计1个".equals(((TextView) search.findViewById(R.id.all_amount)).getText().toString()));
        tap(search.findViewById(R.id.recycler), 0, R.id.item_layout);
        SearchDetailActivity detail = open(search, SearchDetailActivity.class);
        // describe1 on the terminal detail shows the merchant number the terminal belongs to.
        assertEquals("P100002", ((TextView) detail.findViewById(R.id.describe1)).getText().toString());
        slowClick(detail.findViewById(R.id.unbindTerminal));
        // The detail screen finishes once the unbind succeeds, and the custom toast then carries
        // the success string.
        TestBackend.await(detail::isFinishing);
        assertEquals(detail.getString(R.string.terminal_unbind_success), toastText());
    }

    @Test
    public void terminalRowNeedsAnAgentOperator() throws Exception {
        MainActivity main = TestLogin.openHome("agent02", "abc12345");
        slowClick(main.findViewById(R.id.rl_terminal_layout));
        // agent02 gets the no-jurisdiction toast, and no activity is started.
        assertEquals(main.getString(R.string.noJurisdiction), toastText());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void terminalRangeAllocatedToABranch() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        slowClick(main.findViewById(R.id.rl_terminal_layout));
        SearchActivity search = open(main, SearchActivity.class);
        // terminal_iv_enter starts the allocation screen.
        slowClick(search.findViewById(R.id.terminal_iv_enter));
        // the screen's debounce and throttle timers run on a clock the test moves
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        // Installed before the activity is built, so the Rx timers the screen creates in setup
        // take the test clock.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        TerminalScheduleActivity schedule = open(search, TerminalScheduleActivity.class);
        TextView prefix = schedule.findViewById(R.id.terminal_tv_end_sn), count = schedule.findViewById(R.id.terminal_schedule_tv_number);
        clock.advanceTimeBy(600, java.util.concurrent.TimeUnit.MILLISECONDS); // the inputs read what is typed once their first (empty) value has passed
        ((TextView) schedule.findViewById(R.id.terminal_tv_start_sn)).setText("SN0000000103");
        clock.advanceTimeBy(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The start SN0000000103 splits into the prefix SN00000001 and the two digits 03, which
        // the end field completes.
        TestBackend.await(() -> "SN00000001".equals(prefix.getText().toString()));

        ((TextView) schedule.findViewById(R.id.terminal_et_branch_name)).setText("徐汇");
        // Passes the branch-name input's delay so the lookup runs; row 0 of the branch list is
        // then chosen.
        clock.advanceTimeBy(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        tap(schedule.findViewById(R.id.terminal_schedule_rv_brh_name), 0);
        // an end below the start counts no terminal and is refused
        ((TextView) schedule.findViewById(R.id.terminal_et_end_sn)).setText("02");
        clock.advanceTimeBy(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        // An end of 02 is below the start 03, so the count shows 0.
        TestBackend.await(() -> "0".equals(count.getText().toString()));
        // the range's preview is refused by the backend before the commit is tried
        TestBackend.await(() -> ShadowToast.getLatestToast() != null && toastText().startsWith("SN号段不正确"));
        slowClick(schedule.findViewById(R.id.terminal_btn_commit));
        // Committing with the bad range gives this toast; the wait tolerates the reply arriving
        // later.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null && "终止SN号后两位需不小于起始SN号".equals(toastText()));

        ((TextView) schedule.findViewById(R.id.terminal_et_end_sn)).setText("05");
        clock.advanceTimeBy(1100, java.util.concurrent.TimeUnit.MILLISECONDS); // also past the commit button's one-second throttle
        // An end of 05 counts 05 - 03 + 1 = 3 terminals.
        TestBackend.await(() -> "3".equals(count.getText().toString()));
        slowClick(schedule.findViewById(R.id.terminal_btn_commit));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        slowClick(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // The confirmation dialog's tv_sure sends the allocation, and a ThreeButtonDialog reports
        // the result.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ThreeButtonDialog);

        // the record screen lists the allocation the backend now holds
        slowClick(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle));
        // The dialog's tv_cancle opens the record screen from the schedule activity.
        TerminalScheduleRecordActivity records = open(schedule, TerminalScheduleRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.terminal_record_recycler);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        tap(rows, 0);
        TerminalScheduleRecordDetailActivity detail = open(records, TerminalScheduleRecordDetailActivity.class);
        // The detail total fills in asynchronously, so the wait is only for it to be non-empty.
        TestBackend.await(() -> ((TextView) detail.findViewById(R.id.terminal_record_detail_tv_total)).getText().length() > 0);

        // more than twenty records: the end of the list loads the next page, each record once
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 20
                && ReflectionHelpers.getField(records.findViewById(R.id.terminal_record_refresh_layout), "state") == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        // The wait above ends only with 20 rows and the refresh layout's private state back to
        // None, so the load-more is not dropped while the first load is still running.
        rows.scrollBy(0, 100000);
        // Nothing is drawn here, so the scroll listeners are fired by calling
        // dispatchOnScrollChanged through reflection. That call is what triggers loading the next
        // page.
        ReflectionHelpers.callInstanceMethod(rows.getViewTreeObserver(), "dispatchOnScrollChanged");
        TestBackend.await(() -> rows.getAdapter().getItemCount() > 20);
        java.util.List<com.torderel.platform.model.TerminalRecordModel> held = ReflectionHelpers.getField(records, "records");
        // Equal counts of records and distinct allocateIds show that no record was appended twice
        // when the second page loaded.
        assertEquals(held.size(), held.stream().map(com.torderel.platform.model.TerminalRecordModel::getAllocateId).distinct().count());
    }
}
