/*
 * Checks what a tap on each cell of the home tab's service grid leads to, for seeded agents. The
 * outcomes are the onboarding SDK screen with the operator's sign, the inner browser, an external
 * app launch, a refusal toast, or the real-name screen. It also checks the first-visit tip and the
 * ad popup. The helpers share one pattern: wait until the backend-fed UI holds the expected state,
 * then read Robolectric's records of started activities and toasts. The order is tap first, then
 * await, because each record only appears once the app reacts.
 */
package com.torderel.platform.fragment.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.platform.R;
import com.torderel.platform.TestLogin;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.setting.RealAuthAddBankCardActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.ServicesModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's service grid (operator-state check, then the service) and its popups. */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesJobsTest {

    /**
     * Resets tab state before and after each test, so a login in one test cannot leak into the
     * next.
     */
    @Before
    @After
    public void freshTabs() {
        TestLogin.freshTabs();
    }

    /** Taps the grid cell of this service code, once the grid holds it; returns its position. */
    private static int tapService(MainActivity main, String code) throws Exception {
        GridView grid = main.findViewById(R.id.gv_item);
        // A one-element array lets the lambda write the found position. -1 means not found yet, so
        // the await keeps retrying until the backend's list reaches the grid. When several cells
        // share a code, the last one wins.
        int[] at = {-1};
        TestBackend.await(() -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++)
                if (code.equals(((ServicesModel) grid.getAdapter().getItem(i)).getServiceCode())) at[0] = i;
            return at[0] >= 0;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the grid's half-second debounce
        // The cell's view is built fresh from the adapter and its position is passed as the id
        // too; the click goes through the grid's item listener as a real tap would.
        grid.performItemClick(grid.getAdapter().getView(at[0], null, grid), at[0], at[0]);
        return at[0];
    }

    /**
     * Peeking first leaves the recorded intent in place while waiting. The get then removes it, so
     * a later call returns the next start instead of the same one.
     */
    private static Intent awaitStarted(MainActivity main) throws Exception {
        TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Accepts a match either as the toast's own text or, for toasts with a custom view, as the
     * text of its tv_content. The null checks keep toasts without that view from throwing while
     * polling.
     */
    private static void awaitToast(String text) throws Exception {
        // the app's toasts carry their text in their own view
        TestBackend.await(() -> ShadowToast.getLatestToast() != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || ShadowToast.getLatestToast().getView() != null && ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content) != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString())));
    }

    @Test
    public void merchantOpeningReachesTheSdkWithTheOperatorsSign() throws Exception {
        MainActivity main = TestLogin.openHome("agent05", "abc12345");
        GridView grid = main.findViewById(R.id.gv_item);
        // The cell's position is kept because the badge check below renders that same cell again.
        int cell = tapService(main, "1010");
        // the badge the backend gives the cell
        TestBackend.await(() -> ((ServicesModel) grid.getAdapter().getItem(cell)).getNewOrderImg().endsWith("/static/badge/new.png"));
        // The adapter builds a new view for the cell, so the badge visibility reflects the model's
        // current data rather than a stale view.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(cell, null, grid).findViewById(R.id.service_badge).getVisibility());

        Intent sdk = awaitStarted(main);
        assertEquals(OpenMerchantActivity.class.getName(), sdk.getComponent().getClassName());
        // The operator's sign reaches the SDK as the system_id extra; sign-opr-105 is the seeded
        // sign for this agent.
        assertEquals("sign-opr-105", sdk.getStringExtra("system_id"));
        OpenMerchantActivity home = Robolectric.buildActivity(OpenMerchantActivity.class, sdk).setup().get();
        // the SDK's backend knows the sign: the operator's merchant types arrive and the menu is rebuilt
        android.view.Menu menu = ((android.support.v7.widget.Toolbar) home.findViewById(com.torderel.openmerchantsdk.R.id.tb)).getMenu();
        // Both the item's presence and its title are awaited, since the menu is rebuilt only after
        // the SDK's backend answers.
        TestBackend.await(() -> menu.findItem(com.torderel.openmerchantsdk.R.id.next) != null && home.getString(com.torderel.openmerchantsdk.R.string.box_search)
                .equals(String.valueOf(menu.findItem(com.torderel.openmerchantsdk.R.id.next).getTitle())));
        assertTrue(menu.findItem(com.torderel.openmerchantsdk.R.id.next).isVisible());
        // its products: a personal and an enterprise one, both offered when a merchant is opened
        home.openMerchant(null);
        // openMerchant only records the start of the type-choice screen, so that screen is built
        // from the recorded intent.
        android.app.Activity types = Robolectric.buildActivity(com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, types.findViewById(com.torderel.openmerchantsdk.R.id.ll_personal).getVisibility());
        assertEquals(View.VISIBLE, types.findViewById(com.torderel.openmerchantsdk.R.id.ll_enterprise).getVisibility());
    }

    @Test
    public void aWebServiceOpensInTheInnerBrowser() throws Exception {
        MainActivity main = TestLogin.openHome("agent05", "abc12345");
        tapService(main, "1007");
        Intent web = awaitStarted(main);
        assertEquals(InnerBrowserActivity.class.getName(), web.getComponent().getClassName());
        // The default of false for the action-bar extra means a missing extra fails the assertion
        // instead of passing.
        assertTrue(web.getStringExtra(InnerBrowserActivity.EXTRA_URL).endsWith("/static/service/1007.html"));
        assertTrue(web.getBooleanExtra(InnerBrowserActivity.EXTRA_SHOW_ACTION_BAR, false));
    }

    @Test
    public void weixinServiceNeedsWeixinInstalled() throws Exception {
        MainActivity main = TestLogin.openHome("agent05", "abc12345");
        tapService(main, "1020");
        awaitToast("请先安装微信");
        // Nothing may start while the package is absent; a started intent here would mean the
        // toast was not the whole outcome.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Installing the package alone is not enough; the launcher intent below must also resolve
        // to an activity of that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        // The double-brace block is an anonymous ResolveInfo subclass that fills in activityInfo
        // as it is created.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch,
                new android.content.pm.ResolveInfo() {{
                    activityInfo = new android.content.pm.ActivityInfo();
                    activityInfo.packageName = "com.tencent.mm";
                    activityInfo.name = "com.tencent.mm.ui.LauncherUI";
                }});
        tapService(main, "1020");
        // The same tap now leads to a start in that package instead of the toast.
        assertEquals("com.tencent.mm", awaitStarted(main).getComponent().getPackageName());
    }

    /** A refused user status stops at the home tab; a state without real name leads to real-name authentication. */
    @Test
    public void refusedStatesDoNotOpenMerchants() throws Exception {
        MainActivity banned = TestLogin.openHome("agent01", "abc12345"); // user status 2
        tapService(banned, "1010");
        awaitToast("账号已被限制使用");
        // A refused status starts nothing at all, unlike the unnamed agent below, who is sent on
        // to a screen.
        assertEquals(null, shadowOf(banned).getNextStartedActivity());

        MainActivity unnamed = TestLogin.openHome("agent02", "abc12345"); // not real-named, no card
        tapService(unnamed, "1010");
        awaitToast("请先完成实名认证");
        // For a missing real name, the toast and the start of the bank-card authentication screen
        // both come from the same tap.
        assertEquals(RealAuthAddBankCardActivity.class.getName(), awaitStarted(unnamed).getComponent().getClassName());
    }

    @Test
    public void firstOpenTipAndAdPopup() throws Exception {
        MainActivity main = TestLogin.openHome("agent06", "abc12345"); // bombShow 1, first visit
        View tips = main.findViewById(R.id.rl_tips);
        TestBackend.await(() -> tips.getVisibility() == View.VISIBLE);
        assertEquals("欢迎使用，首页可以查看交易和商户数据", ((TextView) main.findViewById(R.id.tv_tips)).getText().toString());

        HomeFragment home = HomeFragment.getInstance();
        // The popup is created asynchronously and held in a private field, so reflection is the
        // only way to reach it.
        TestBackend.await(() -> ReflectionHelpers.getField(home, "adPopup") != null);
        PopupWindow ad = ReflectionHelpers.getField(home, "adPopup");
        assertTrue(ad.isShowing());
        ad.getContentView().findViewById(R.id.iv_close).performClick();
        assertFalse(ad.isShowing());

        // the arrow asks for the ad again; a tap on it opens its link
        View arrow = main.findViewById(R.id.iv_right_arrow);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        // The main clock moves on 600 ms before the arrow click, as tapService does before its
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        arrow.performClick();
        // The arrow builds a new popup object, so the wait compares by reference against the one
        // closed above.
        TestBackend.await(() -> ReflectionHelpers.getField(home, "adPopup") != ad);
        PopupWindow again = ReflectionHelpers.getField(home, "adPopup");
        again.getContentView().findViewById(R.id.sdv_image).performClick();
        // Tapping the image both closes the popup and starts the inner browser with the advert's
        // link.
        assertFalse(again.isShowing());
        assertTrue(awaitStarted(main).getStringExtra(InnerBrowserActivity.EXTRA_URL).endsWith("/static/advert/1.html"));
    }
}
