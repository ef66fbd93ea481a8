package com.torderel.platform;

import android.content.Intent;
import android.widget.TextView;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.fragment.main.HomeFragment;
import com.torderel.platform.fragment.main.MeFragment;
import com.torderel.platform.fragment.main.SearchFragment;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Logs in through the login screen, as a user does, against the test backend. */
public class TestLogin {

    /** Returns the MainActivity the login opens (home tab). */
    public static MainActivity openHome(String account, String password) throws Exception {
        TestBackend.url();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("logout", true)).setup().get();
        ((TextView) login.findViewById(R.id.et_login_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        // the tabs are kept in static instances, which an earlier test's MainActivity still holds
        for (Class<?> tab : new Class<?>[]{HomeFragment.class, SearchFragment.class, MeFragment.class}) {
            Field instance = tab.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }
}
