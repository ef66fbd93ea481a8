/*
 * Walks a first start of the app under Robolectric against the test backend. The launcher shows
 * the privacy dialog; accepting it after the permissions are granted leads to login. A wrong
 * password must leave login in place, while the right one starts MainActivity. The home screen
 * built from that intent must show its tabs and the services the backend returns.
 */
package com.torderel.platform;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.login.CheckVersionActivity;
import com.torderel.platform.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app as a new user starts it: launcher, privacy dialog, permissions, login, the home tab. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // TestBackend.url() is called before the test and its value discarded, so whatever it sets
        // up happens before the launcher is built.
        TestBackend.url();
    }

    @Test
    public void startAcceptPrivacyLoginAndReachHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CheckVersionActivity launcher = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();

        // first start: the privacy dialog; accepting it asks for the permissions, then goes to login
        android.app.Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        // The permissions are granted before the accept click so the request that follows finds
        // them granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        privacy.findViewById(R.id.tv_sure).performClick();
        TestBackend.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        LoginActivity loginActivity = login.get();
        ((TextView) loginActivity.findViewById(R.id.et_login_account)).setText("agent01");
        ((TextView) loginActivity.findViewById(R.id.et_login_pwd)).setText("wrong999");
        loginActivity.findViewById(R.id.btn_login).performClick();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        // A wrong password brings up a toast but starts no screen.
        assertTrue(shadowOf(loginActivity).peekNextStartedActivity() == null);

        ((TextView) loginActivity.findViewById(R.id.et_login_pwd)).setText("abc12345");
        loginActivity.findViewById(R.id.btn_login).performClick();
        TestBackend.await(() -> shadowOf(loginActivity).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(loginActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ViewPager tabs = main.findViewById(R.id.vp_container);
        // Three pager pages and three tab-bar buttons must both be present.
        assertEquals(3, tabs.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.ll_tab_bar)).getChildCount());
        // the home tab shows the services the backend holds
        GridView services = main.findViewById(R.id.gv_item);
        // The grid fills only once the backend's service list arrives, so the test waits for an
        // adapter with at least one item.
        TestBackend.await(() -> services.getAdapter() != null && services.getAdapter().getCount() > 0);
    }
}
