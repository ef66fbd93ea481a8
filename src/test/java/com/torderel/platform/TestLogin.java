package com.torderel.platform;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.fragment.main.HomeFragment;
import com.torderel.platform.fragment.main.MeFragment;
import com.torderel.platform.fragment.main.SearchFragment;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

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
        freshTabs();
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    /**
     * The tabs are process-wide singletons, which an earlier test's MainActivity still holds: the
     * next MainActivity gets new ones, as after a restart. ButterKnife's one-click-at-a-time flag
     * is re-enabled by a post that a test's end drops. Answers to what earlier screens still had in
     * flight are dropped too, as a restart drops them, and so are FileProvider's roots.
     */
    public static void freshTabs() {
        forgetFileProviderRoots();
        app.market.MarketApi.getInstance().getRequestQueue().cancelAll(request -> true);
        for (Class<?> tab : new Class<?>[]{HomeFragment.class, SearchFragment.class, MeFragment.class})
            ReflectionHelpers.setStaticField(tab, "instance", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** FileProvider keeps its roots for the process; each test has its own storage folder. */
    public static void forgetFileProviderRoots() {
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A user's tap, more than the app's half-second debounce after the last one. */
    public static void slowClick(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        v.performClick();
    }
}
