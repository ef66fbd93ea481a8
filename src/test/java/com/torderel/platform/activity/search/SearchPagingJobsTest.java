package com.torderel.platform.activity.search;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.R;
import com.torderel.platform.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paging of SearchActivity's transaction and merchant lists: load-more to page 2 and on, the end,
 * pull-to-refresh back to page 1. agent07's own branch (B300) holds 23 merchants and 23
 * transactions in the seed, which no other test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPagingJobsTest {

    @Before
    @After
    public void freshTabs() {
        TestLogin.freshTabs();
    }

    /** Waits until the list's refresh or load-more has finished. */
    static void settle(SmartRefreshLayout layout) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TestBackend.await(() -> ReflectionHelpers.getField(layout, "state") == RefreshState.None);
    }

    /** Scrolls the list to its end, as a finger flinging up does; the next frame reports the scroll. */
    private static void scrollToEnd(RecyclerView rows) {
        rows.scrollBy(0, 100000);
        ReflectionHelpers.callInstanceMethod(rows.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    /** A finger pulling the refresh layout down by dy pixels. */
    private static void drag(SmartRefreshLayout layout, float dy) {
        long t = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 800, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 800 + dy / 2, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 800 + dy, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, 800 + dy, 0));
    }

    /** Pages after the first are appended up to total rows, an empty page ends the list; pulling down reloads page 1. */
    static void pageThrough(SearchActivity search, RecyclerView rows, SmartRefreshLayout layout, String pageField, int total) throws Exception {
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 10);
        for (int n = 20; n < total + 10; n += 10) {
            int shown = Math.min(n, total);
            settle(layout);
            scrollToEnd(rows);
            TestBackend.await(() -> rows.getAdapter().getItemCount() == shown);
        }
        settle(layout);
        scrollToEnd(rows);
        TestBackend.await(() -> ReflectionHelpers.<Boolean>getField(layout, "noMoreData"));
        scrollToEnd(rows);
        assertEquals((total + 9) / 10 + 1, (int) ReflectionHelpers.getField(search, pageField));
        assertEquals(total, rows.getAdapter().getItemCount());

        rows.scrollBy(0, -100000);
        drag(layout, 400);
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(1, (int) ReflectionHelpers.getField(search, pageField));
    }

    @Test
    public void transactionListPagesToTheEndAndRefreshes() throws Exception {
        SearchActivity search = SearchFiltersJobsTest.openSearch("agent07", R.id.rl_transaction);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("南", false);
        TestLogin.slowClick(search.findViewById(R.id.screen_layout));
        SearchFiltersJobsTest.pickDate(search, R.id.startDate, 2026, 10, 1);
        SearchFiltersJobsTest.pickDate(search, R.id.endDate, 2026, 10, 31);
        // a one-character keyword is refused
        TestLogin.slowClick(search.findViewById(R.id.confirm));
        assertEquals("搜索框不能为空，至少输入前2个汉字", ShadowToast.getTextOfLatestToast());

        ((SearchView) search.findViewById(R.id.searchView)).setQuery("南京", false);
        TestLogin.slowClick(search.findViewById(R.id.confirm));
        TestBackend.await(() -> "共23条,总金额2760.00元".equals(SearchFiltersJobsTest.shown(search)));
        pageThrough(search, search.findViewById(R.id.transRecycler), search.findViewById(R.id.transRefreshLayout), "transPage", 23);
    }

    @Test
    public void merchantListPagesToTheEndAndRefreshes() throws Exception {
        SearchActivity search = SearchFiltersJobsTest.openSearch("agent07", R.id.rl_merchant_layout);
        TestBackend.await(() -> "商户共计23个".equals(SearchFiltersJobsTest.shown(search)));
        pageThrough(search, search.findViewById(R.id.recycler), search.findViewById(R.id.refreshLayout), "merchantPage", 23);
    }
}
