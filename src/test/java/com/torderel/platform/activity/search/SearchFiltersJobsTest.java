/*
 * Drives SearchActivity through Robolectric from a logged-in home screen and checks that each
 * filter changes the summary line in R.id.all_amount. The filters covered are custom dates, pay
 * channel, card type, settlement, merchant time range and type, and terminal bind time and status.
 * Every test starts with openSearch, which taps a home row and builds the search screen from the
 * intent that tap started. The helpers then click views, pick dates or tick radio children, and
 * poll with TestBackend.await until the summary text matches exactly. TestLogin.freshTabs resets
 * tabs on both sides of each test, and paging is handed to SearchPagingJobsTest.
 */
package com.torderel.platform.activity.search;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.R;
import com.torderel.platform.TestLogin;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.ui.FlexRadioGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.torderel.platform.TestLogin.slowClick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** SearchActivity's filters and paging, from login, against the test backend. */
@RunWith(RobolectricTestRunner.class)
public class SearchFiltersJobsTest {

    @Before
    @After
    public void freshTabs() {
        TestLogin.freshTabs();
    }

    /**
     * Logs the agent in and taps the given home row. The search screen is built from the intent
     * that row started, so whatever the row put into it reaches the screen.
     */
    static SearchActivity openSearch(String agent, int row) throws Exception {
        MainActivity main = TestLogin.openHome(agent, "abc12345");
        slowClick(main.findViewById(row));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails at once if the row started another screen, rather than building SearchActivity
        // from a wrong intent.
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the lookups
        // that follow find inflated views.
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    /**
     * Returns the whole summary, such as 共2条,总金额287.75元. Tests compare it in full, so any change
     * in its format breaks every awaitShown.
     */
    static String shown(SearchActivity search) {
        return ((TextView) search.findViewById(R.id.all_amount)).getText().toString();
    }

    private static void awaitShown(SearchActivity search, String text) throws Exception {
        // The backend answers asynchronously, so this polls until the exact text appears. A plain
        // assert right after confirm could still read the old total.
        TestBackend.await(() -> text.equals(shown(search)));
    }

    /** Picks a day in the date picker the field opens (month counts from 1). */
    static void pickDate(SearchActivity search, int field, int year, int month, int day) {
        // Opens the picker of the given field; the latest dialog is assumed to be the one this
        // click opened.
        slowClick(search.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0. For example, pickDate(search, R.id.endDate, 2026, 12,
        // 15) passes 11 here, and the field then shows 2026-12-15.
        picker.getDatePicker().updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the date-set listener posted to the main looper, so the field text is
        // current before the next step reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * index counts the group's children in layout order, and a child there that is not a
     * RadioButton fails the cast.
     */
    private static void check(SearchActivity search, int group, int index) {
        ((RadioButton) ((FlexRadioGroup) search.findViewById(group)).getChildAt(index)).performClick();
    }

    /** Opens the filter panel, changes one choice, confirms and waits for the total it gives. */
    private static void refilter(SearchActivity search, int group, int index, String total) throws Exception {
        // Earlier choices in the panel stay checked, so only one choice changes per call. Each
        // expected total therefore depends on every step before it.
        slowClick(search.findViewById(R.id.screen_layout));
        check(search, group, index);
        slowClick(search.findViewById(R.id.confirm));
        awaitShown(search, total);
    }

    /** Lays a grid out and taps its row. */
    private static void tap(RecyclerView list, int position) throws Exception {
        // A position at or past getItemCount has no view holder, so this waits until the adapter
        // holds the row.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Views are not laid out by themselves here. Measuring at width 1080, and at most 1920
        // tall, creates holders for the rows that fit, and findViewHolderForAdapterPosition
        // returns null for a row without one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        slowClick(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Waits until the list's refresh or load-more has finished. */
    static void settle(SearchActivity search) throws Exception {
        // Passes the screen's refresh layout to the paging test's helper, which waits on it.
        SearchPagingJobsTest.settle(search.findViewById(R.id.refreshLayout));
    }

    @Test
    public void transactionsInCustomDates() throws Exception {
        SearchActivity search = openSearch("agent01", R.id.rl_transaction);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("门店", false);
        slowClick(search.findViewById(R.id.screen_layout));
        // an end date before any start is refused
        slowClick(search.findViewById(R.id.endDate));
        // The toast is read straight after the end-date click: with no start date chosen, the
        // click is refused instead of opening a picker.
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());

        pickDate(search, R.id.startDate, 2026, 12, 1);
        pickDate(search, R.id.endDate, 2026, 12, 15);
        // The end field echoes the chosen day as year-month-day with zero padding.
        assertEquals("2026-12-15", ((TextView) search.findViewById(R.id.endDate)).getText().toString());
        slowClick(search.findViewById(R.id.confirm));
        // The query keeps the typed 门店 together with the 2026-12-01 to 2026-12-15 range. The
        // backend returns two rows totalling 287.75, and the adapter must hold both.
        awaitShown(search, "共2条,总金额287.75元");
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.transRecycler)).getAdapter().getItemCount());

        // by agent name: the branch picked from the history lists its own transactions (the box is
        // emptied first, so that no lookup of the old text can answer after the new one)
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("", false);
        // Switches the search type. The popup's view is held in the private field popupView, so it
        // is reached by reflection.
        slowClick(search.findViewById(R.id.search_type_layout));
        slowClick(((View) ReflectionHelpers.getField(search, "popupView")).findViewById(R.id.agent_name));
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("徐汇", false);
        // Tapping the first suggestion in the history list is what starts the search here; no
        // submit is sent.
        tap(search.findViewById(R.id.search_history_list), 0);
        awaitShown(search, "共1条,总金额88.75元");
    }

    @Test
    public void transactionFiltersReachTheBackendKeys() throws Exception {
        SearchActivity search = openSearch("agent01", R.id.rl_transaction);
        SearchView box = search.findViewById(R.id.searchView);
        // Submitting a single character raises the minimum-length toast instead of a query.
        box.setQuery("门", true);
        assertEquals("请至少输入前两个字", ShadowToast.getTextOfLatestToast());

        box.setQuery("门店", false);
        slowClick(search.findViewById(R.id.screen_layout));
        pickDate(search, R.id.startDate, 2026, 9, 8);
        pickDate(search, R.id.endDate, 2026, 12, 8);
        // POS card (which shows the card-type row), credit card, purchase, T+1
        check(search, R.id.rg_screen1, 0);
        // Choosing channel 0 makes the card-type group rg_screen5 visible; its child 0 is ticked
        // next.
        assertEquals(View.VISIBLE, search.findViewById(R.id.rg_screen5).getVisibility());
        check(search, R.id.rg_screen5, 0);
        check(search, R.id.rg_screen2, 0);
        check(search, R.id.rg_screen3, 0);
        slowClick(search.findViewById(R.id.confirm));
        // The four choices, together with the 2026-09-08 to 2026-12-08 range, leave a single row
        // of 560.50.
        awaitShown(search, "共1条,总金额560.50元");

        // D+0: none by POS card; WeChat (the card type no longer applies) has one
        refilter(search, R.id.rg_screen3, 1, "共0条,总金额0.00元");
        // Channel 1 is taken on top of the D+0 just chosen, and it gives one row of 35.00.
        refilter(search, R.id.rg_screen1, 1, "共1条,总金额35.00元");

        // pre-authorisation completions: none of these purchases
        refilter(search, R.id.rg_screen2, 1, "共0条,总金额0.00元");
    }

    @Test
    public void merchantsByTimeRangeAndType() throws Exception {
        SearchActivity search = openSearch("agent01", R.id.rl_merchant_layout);
        // Waits for the first listing to finish; a refresh still in flight would swallow the
        // search sent next.
        settle(search);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("P10000", true);
        // Submitting P10000 lists three merchants.
        awaitShown(search, "商户共计3个");
        settle(search);

        // 近一个月: only the flower shop registered on 2026-12-01
        slowClick(search.findViewById(R.id.screen_layout));
        // pop_list holds the time ranges. Item 0 narrows the list to one merchant, and item 3
        // brings the count back to three.
        android.widget.ListView times = search.findViewById(R.id.pop_list);
        // A null view with id 0 calls the list's item-click listener directly, so no layout is
        // needed.
        times.performItemClick(null, 0, 0);
        awaitShown(search, "商户共计1个");
        slowClick(search.findViewById(R.id.screen_layout));
        times.performItemClick(null, 3, 0);
        awaitShown(search, "商户共计3个");
        settle(search);

        // the type panel: 传统POS
        slowClick(search.findViewById(R.id.tv_filter));
        tap(search.findViewById(R.id.rv_type_1), 0);
        slowClick(search.findViewById(R.id.tv_sure));
        awaitShown(search, "商户共计2个");
        // not silent: the bakery; then the activity 刷卡返现 as well, which it has not joined
        slowClick(search.findViewById(R.id.tv_filter));
        tap(search.findViewById(R.id.rv_type_2), 1);
        slowClick(search.findViewById(R.id.tv_sure));
        awaitShown(search, "商户共计1个");
        slowClick(search.findViewById(R.id.tv_filter));
        tap(search.findViewById(R.id.rv_type_3), 0);
        slowClick(search.findViewById(R.id.tv_sure));
        awaitShown(search, "商户共计0个");
    }

    @Test
    public void terminalsByBindTimeAndStatus() throws Exception {
        SearchActivity search = openSearch("agent01", R.id.rl_terminal_layout);
        settle(search);
        RecyclerView rows = search.findViewById(R.id.recycler);
        // search by SN: SN00000001 (bound 2026-06-12) and the unbound SN0000000103-105
        slowClick(search.findViewById(R.id.search_type_layout));
        slowClick(((View) ReflectionHelpers.getField(search, "popupView")).findViewById(R.id.agent_name));
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("SN00000001", true);
        // The SN search matches more than one terminal, so the wait only asks for more than one
        // row.
        settle(search);
        TestBackend.await(() -> rows.getAdapter().getItemCount() > 1);

        // bound in the last three months: none
        slowClick(search.findViewById(R.id.screen_layout));
        ((android.widget.ListView) search.findViewById(R.id.pop_list)).performItemClick(null, 2, 0);
        // Item 2 of the time list gives no terminal. Item 3, applied next, brings back more than
        // one.
        awaitShown(search, "终端共计0个");
        slowClick(search.findViewById(R.id.screen_layout));
        ((android.widget.ListView) search.findViewById(R.id.pop_list)).performItemClick(null, 3, 0);
        TestBackend.await(() -> rows.getAdapter().getItemCount() > 1);

        // TerminalStatusFilterPanel: 已绑定, then 已激活 as well
        slowClick(search.findViewById(R.id.tv_filter));
        tap(search.findViewById(R.id.rv_type_1), 0);
        slowClick(search.findViewById(R.id.tv_sure));
        // Status row 0 of rv_type_1 leaves one terminal.
        awaitShown(search, "终端共计1个");
        slowClick(search.findViewById(R.id.tv_filter));
        RecyclerView states = search.findViewById(R.id.rv_type_3);
        // The state list fills in asynchronously, so the wait is for exactly its two rows before
        // one is tapped.
        TestBackend.await(() -> states.getAdapter().getItemCount() == 2);
        tap(states, 0); // 未激活: SN00000001 is active
        slowClick(search.findViewById(R.id.tv_sure));
        awaitShown(search, "终端共计0个");
    }

    @Test
    public void terminalListPagesToTheEndAndRefreshes() throws Exception {
        SearchActivity search = openSearch("agent01", R.id.rl_terminal_layout);
        RecyclerView rows = search.findViewById(R.id.recycler);
        // Runs the first load posted on the main looper. The wait that follows expects a first
        // page of ten rows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TestBackend.await(() -> shown(search).startsWith("终端共计") && rows.getAdapter().getItemCount() == 10);
        // replaceAll("\\D", "") keeps only the digits of the summary, so 终端共计23个 gives 23. That
        // total and the private field name terminalPage are what pageThrough checks paging
        // against.
        SearchPagingJobsTest.pageThrough(search, rows, search.findViewById(R.id.refreshLayout), "terminalPage",
                Integer.parseInt(shown(search).replaceAll("\\D", "")));
    }
}
