/*
 * Checks the home tab of MainActivity against the test backend: the total amount and its hide
 * toggle, the two statistics screens it opens, and a session ended on the server. Tab state is
 * reset both before and after every test, and again in the middle of one before a second
 * MainActivity is built. Backend replies are awaited with TestBackend.await, and next screens are
 * built from the intents the home screen started.
 */
package com.torderel.platform.fragment.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.R;
import com.torderel.platform.TestLogin;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.activity.search.MerchantCountActivity;
import com.torderel.platform.activity.search.TransactionCountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static com.torderel.platform.TestLogin.slowClick;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's figures, the two statistics screens it opens and an ended session, against the test backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * TestLogin.freshTabs runs both before and after each test.
     */
    @Before
    @After
    public void freshTabs() {
        TestLogin.freshTabs();
    }


    /**
     * Text of a TextView found by id in the given activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTotalsToggleAndStatistics() throws Exception {
        MainActivity main = TestLogin.openHome("agent01", "abc12345");
        View toggle = main.findViewById(R.id.money_isShow);
        // Waits until the amount reads as a plain number, meaning the backend's figure has
        // arrived.
        TestBackend.await(() -> text(main, R.id.tv_amount).matches("[0-9.]+"));
        String total = text(main, R.id.tv_amount);
        slowClick(toggle);
        // One click must change the shown figure and a second must restore the same text.
        assertNotEquals(total, text(main, R.id.tv_amount));
        slowClick(toggle);
        assertEquals(total, text(main, R.id.tv_amount));
        // hidden, then the home tab selected again: the reloaded figure stays hidden
        // (requests that earlier tests left in the shared queue are not waited for)
        java.util.Set<com.android.volley.Request<?>> inFlight = org.robolectric.util.ReflectionHelpers.getField(app.market.MarketApi.getInstance().getRequestQueue(), "mCurrentRequests");
        // Copy of what was already running, so that only requests made after this point are waited
        // for.
        java.util.Set<com.android.volley.Request<?>> earlier = new java.util.HashSet<>(inFlight);
        slowClick(toggle);
        // The tab with tag 1 and then the one with tag 0 are selected, which reselects home and
        // makes it reload its figure.
        main.getWindow().getDecorView().findViewWithTag(1).performClick();
        main.getWindow().getDecorView().findViewWithTag(0).performClick();
        // Idling the main looper lets the reload send its request before the wait starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Waits until no new merchant/v1/branch request is still running, so the reload has
        // finished before the check.
        TestBackend.await(() -> inFlight.stream().noneMatch(r -> !earlier.contains(r) && r.getUrl().endsWith("merchant/v1/branch")));
        assertEquals("****", text(main, R.id.tv_amount));
        // Shown again, so the figure is not left hidden.
        slowClick(toggle);

        // transaction statistics: the backend's sum of the operator's branches
        slowClick(main.findViewById(R.id.check_transaction));
        Intent next = shadowOf(main).getNextStartedActivity();
        TransactionCountActivity trans = Robolectric.buildActivity(TransactionCountActivity.class, next).setup().get();
        TestBackend.await(() -> text(trans, R.id.all_count).length() > 0);
        // The sum the backend reports for the operator's branches.
        assertEquals("1011.25", text(trans, R.id.all_count));

        // new merchants row: merchant statistics
        RecyclerView added = main.findViewById(R.id.new_add_recycler);
        // Without a measure and a layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        added.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        added.layout(0, 0, 1080, 1920);
        slowClick(added.findViewHolderForAdapterPosition(0).itemView);
        MerchantCountActivity merchants = Robolectric.buildActivity(MerchantCountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> text(merchants, R.id.all_count).length() > 0);
        // The backend counts three merchants here.
        assertEquals("3", text(merchants, R.id.all_count));

        // a session the server has ended: the home tab's next start sends the user back to login
        HttpURLConnection end = (HttpURLConnection) new URL(TestBackend.url() + "/operator/v1/logout").openConnection();
        end.setDoOutput(true);
        end.getOutputStream().write(("{\"access_token\":\"" + main.getUserModel().getAccessToken() + "\"}").getBytes(UTF_8));
        // Reading the response is what sends the request, and closing the stream releases the
        // connection.
        end.getInputStream().close();
        // Reset before building a new MainActivity so that its start loads from the backend again.
        freshTabs();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The user is told through the toast's tv_content that the login has timed out.
        assertEquals(main.getString(R.string.error_login_timeout), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
    }
}
