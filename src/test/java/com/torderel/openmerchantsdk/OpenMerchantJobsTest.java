package com.torderel.openmerchantsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkHostApplication.class)
public class OpenMerchantJobsTest {

    /** Starts the activity that the last startActivity asked for, as the system would. */
    private static Activity startNext() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeShowsTheCountToModifyAndOpensTheCheckingList() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OpenMerchantActivity.navigate(caller, "sign-opr-001", "member-1");
        Activity home = startNext();
        TextView modifyNum = home.findViewById(R.id.tv_modify_num);
        TestBackend.await(() -> "1".equals(modifyNum.getText().toString()));

        ArrayList<View> rows = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(rows, home.getString(R.string.checking), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        Activity list = startNext();
        RecyclerView merchants = list.findViewById(R.id.merchant_rv);
        TestBackend.await(() -> merchants.getAdapter() != null && merchants.getAdapter().getItemCount() == 1);
        merchants.measure(0, 0);
        merchants.layout(0, 0, 1080, 1920);
        assertEquals("南山区快乐面馆", ((TextView) merchants.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
    }
}
