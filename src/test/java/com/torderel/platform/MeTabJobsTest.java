/*
 * Drives the Me tab through Robolectric. meTab logs in through TestLogin, clicks the tab, and
 * waits until the fragment's real-name model has loaded. The test then clicks three rows and
 * checks each intent they start, and tearDown resets the tabs through TestLogin after each test.
 */
package com.torderel.platform;

import android.content.Intent;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.fragment.main.MeFragment;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

import app.market.ApiConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's rows: service phone, privacy and consultation pages. */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test so that tab state left by this test does not carry into the next
        // login.
        TestLogin.freshTabs();
    }

    private static MainActivity meTab() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        // findViewWithTag compares tags with equals, so the tab view must carry the Integer 2 (the
        // boxed literal), not the String "2".
        main.getWindow().getDecorView().findViewWithTag(2).performClick();
        // The field is private, so reflection reads it on the instance that MeFragment.getInstance
        // returns; the rows are clicked only after it is non-null.
        Field model = MeFragment.class.getDeclaredField("realNameAuthModel");
        model.setAccessible(true);
        TestBackend.await(() -> model.get(MeFragment.getInstance()) != null); // the tab's real-name answer arrived
        return main;
    }

    @Test
    public void serviceRowsDialAndOpenPages() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.fl_service_phone).performClick();
        // getNextStartedActivity takes the started intents in order, so each click's intent is
        // read before the next click is made.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.service_phone), dial.getDataString());

        main.findViewById(R.id.fl_my_privacy_agreement).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(InnerBrowserActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy row must pass the privacy page address under the browser's EXTRA_URL key.
        assertEquals(ApiConfig.PRIVACY_WEB_VIEW, privacy.getStringExtra(InnerBrowserActivity.EXTRA_URL));

        main.findViewById(R.id.fl_my_online_consultation).performClick();
        Intent kf = shadowOf(main).getNextStartedActivity();
        // For the consultation row only the target screen is checked, not the address it opens.
        assertEquals(InnerBrowserActivity.class.getName(), kf.getComponent().getClassName());
    }
}
