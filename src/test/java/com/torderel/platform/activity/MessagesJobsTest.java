/*
 * Covers the message screens: the module list opened from the home bell, a module's paged message
 * list, and the per-module push switches. Screens are launched by popping the intents the app
 * started off the application's shadow and building them with Robolectric. Backend answers are
 * awaited by polling adapter counts or the base activity's progress dialog. RecyclerView rows
 * exist only after layout, so row forces measure and layout while it polls. The tab fragments'
 * static instances are cleared around every case, and BanksJobsTest reuses that reset.
 */
package com.torderel.platform.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.R;
import com.torderel.platform.TestLogin;
import com.torderel.platform.activity.dynamic.DynamicActivity;
import com.torderel.platform.activity.dynamic.DynamicManageActivity;
import com.torderel.platform.activity.dynamic.DynamicMsgListActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: modules from the bell on the home tab, a module's messages, the push switches. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    /** The tabs are kept in static fields; each test starts from a new app process's state. */
    @org.junit.Before
    @org.junit.After
    public void resetTabs() throws Exception {
        // Each tab class keeps its singleton in a static field named instance; getDeclaredField
        // finds it even though it is private, and setAccessible allows the write.
        for (Class<?> c : new Class<?>[]{com.torderel.platform.fragment.main.HomeFragment.class,
                com.torderel.platform.fragment.main.SearchFragment.class, com.torderel.platform.fragment.main.MeFragment.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            // The target argument is null because the field is static; with the field null, the
            // next MainActivity gets a new tab.
            f.set(null, null);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls yield later
     * intents in start order, and an intent skipped by a call is gone; it returns null when none
     * remain.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int i) throws Exception {
        // Nothing lays the list out in these cases, so each poll measures it with unspecified
        // specs and lays it out at 480 by 2000 pixels until more than i children are attached;
        // with the list unscrolled, child i shows adapter row i.
        TestBackend.await(() -> { list.measure(0, 0); list.layout(0, 0, 480, 2000); return list.getChildCount() > i; });
        return list.getChildAt(i);
    }

    @Test
    public void bellOpensModulesThenMessagesPagedAndWebMessage() throws Exception {
        // Storage read and write are granted before the app is started by the login below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        main.findViewById(R.id.home_notice_img).performClick();
        DynamicActivity modules = Robolectric.buildActivity(DynamicActivity.class, next()).setup().get();
        RecyclerView list = modules.findViewById(R.id.rl_dynamic_data);
        // The module list fills asynchronously; once its two modules are there the empty view must
        // be hidden.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, modules.findViewById(R.id.rl_empty).getVisibility());
        // Row 1 is the module whose name is checked and which is then opened.
        View trade = row(list, 1);
        assertEquals("交易提醒", ((TextView) trade.findViewById(R.id.tv_type_name)).getText().toString());
        trade.findViewById(R.id.rl_dynamic_item).performClick();

        DynamicMsgListActivity msgs = Robolectric.buildActivity(DynamicMsgListActivity.class, next()).setup().get();
        RecyclerView rv = msgs.findViewById(R.id.rv_msg_list);
        // The first page of the opened module holds three messages.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 3);
        msgs.onRefresh(SwipeRefreshLayoutDirection.BOTTOM); // load more: nothing past the first page
        // A pull from the top reloads; the wait lasts until the progress dialog is closed, and the
        // count staying at 3 shows that neither refresh added or lost rows.
        msgs.onRefresh(SwipeRefreshLayoutDirection.TOP);
        TestBackend.await(() -> idle(msgs));
        assertEquals(3, rv.getAdapter().getItemCount());
        // newest first: the web message opens in the inner browser with its ext params and the token
        row(rv, 0).findViewById(R.id.rl_msg).performClick();
        // Tapping the newest message starts the inner browser through the application, so its
        // intent is popped like the others.
        Intent web = next();
        assertEquals(InnerBrowserActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra(InnerBrowserActivity.EXTRA_URL);
        // The URL is the assertion message, so a failure prints what was built; it must hold both
        // the page's from=msg parameter and an access_token parameter.
        assertTrue(url, url.contains("/static/agreement/index.html?from=msg") && url.contains("access_token="));

        // the time of the latest message is kept, so the module list counts nothing new any more
        DynamicActivity again = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        // Built without an intent; the module list is loaded again from the backend.
        RecyclerView list2 = again.findViewById(R.id.rl_dynamic_data);
        TestBackend.await(() -> list2.getAdapter().getItemCount() == 2);
        // The badge must be hidden outright, not shown with a zero.
        assertEquals(View.GONE, row(list2, 1).findViewById(R.id.tv_new_msg_num).getVisibility());
    }

    @Test
    public void manageSavesPushSwitchAndRefusesClosingAFixedType() throws Exception {
        TestLogin.openHome("agent02", "abc12345");
        // Each pair is a module type and its outcome: "1" means switching it off is saved by the
        // backend, "0" means it is refused as a fixed type; type 2 is saved, type 1 refused.
        String[][] cases = {{"2", "1"}, {"1", "0"}};
        for (String[] c : cases) {
            DynamicMsgListActivity msgs = Robolectric.buildActivity(DynamicMsgListActivity.class,
                    new Intent().putExtra("extra_msg_type", module(Integer.parseInt(c[0])))).setup().get();
            // The next menu item of the message list starts the manage screen; nextOf checks the
            // target class and keeps the intent.
            msgs.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
            DynamicManageActivity manage = Robolectric.buildActivity(DynamicManageActivity.class, nextOf(DynamicManageActivity.class)).setup().get();
            RecyclerView rv = manage.findViewById(R.id.rl_switch_push);
            // Each module's manage screen lists one switch, and it starts checked.
            TestBackend.await(() -> rv.getAdapter().getItemCount() == 1);
            SwitchCompat st = row(rv, 0).findViewById(R.id.st);
            assertTrue(st.isChecked());
            // Clears earlier toasts so the refusal check below sees only what this click produced.
            ShadowToast.reset();
            st.performClick();
            // Waits until the save request's progress dialog is closed before either outcome is
            // checked.
            TestBackend.await(() -> idle(manage));
            if (c[1].equals("1")) {
                // saved by the backend: a new screen shows it off
                DynamicManageActivity reopened = Robolectric.buildActivity(DynamicManageActivity.class, nextIntent).setup().get();
                RecyclerView rv2 = reopened.findViewById(R.id.rl_switch_push);
                TestBackend.await(() -> rv2.getAdapter().getItemCount() == 1);
                assertFalse(((SwitchCompat) row(rv2, 0).findViewById(R.id.st)).isChecked());
            } else {
                assertTrue(toast().startsWith("该类消息不可关闭"));
                // After the refusal the switch is shown on again.
                assertTrue(st.isChecked());
            }
        }
    }

    /**
     * Reads the text of the latest toast's custom tv_content view; with no toast shown,
     * getLatestToast gives null and the call throws.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Returns true when the activity never created a progress dialog or its dialog is closed, so
     * as an await condition it is also met before any request opens one.
     */
    private static boolean idle(BaseActivity a) {
        return a.progressDialog == null || !a.progressDialog.isShowing();
    }

    /**
     * Written by nextOf and read by the reopen step of the same loop pass; each pass overwrites
     * it.
     */
    private Intent nextIntent;

    /**
     * Pops the next started intent, asserts it targets class c and keeps it in nextIntent.
     */
    private Intent nextOf(Class<?> c) {
        nextIntent = next();
        assertEquals(c.getName(), nextIntent.getComponent().getClassName());
        return nextIntent;
    }

    /**
     * Builds the model a message list is opened with: type 1 gets the name 系统公告, any other type
     * 交易提醒.
     */
    private static com.torderel.platform.model.DynamicModuleListModel module(int type) {
        com.torderel.platform.model.DynamicModuleListModel m = new com.torderel.platform.model.DynamicModuleListModel();
        m.setModuleType(type);
        m.setModuleName(type == 1 ? "系统公告" : "交易提醒");
        return m;
    }
}
