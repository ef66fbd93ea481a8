package com.zaltevio.face.yitufaceverificationsdk.activities;

import android.app.Activity;
import android.widget.TextView;

/**
 * Host screen of the liveness fragment; shows the worker's speed read-out in debug builds.
 */
public class VerificationActivity extends Activity {
    public void setDebugSpeedText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView view = (TextView) findViewById(android.R.id.text2);
                if (view != null) {
                    view.setText(text);
                }
            }
        });
    }
}
