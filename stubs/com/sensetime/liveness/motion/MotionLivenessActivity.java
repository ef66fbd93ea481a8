// Stand-in for the SenseTime motion-liveness sample's com.sensetime.liveness.motion.MotionLivenessActivity
// (vendor SDK and sample, not served). The real page asks for blink/mouth motions in front of the
// camera and leaves image0.jpg, image1.jpg in storageFolder with RESULT_OK. This stand-in has no
// face detector: it shows the prompt and, when no face has been detected within the time limit,
// finishes with the SDK's timeout code 9 and writes no image. Back gives RESULT_CANCELED.
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;

public class MotionLivenessActivity extends Activity {

    /**
     * Result code when no live face was detected in time.
     */
    public static final int RESULT_TIMEOUT = 9;

    private static final long TIME_LIMIT = 10000L;

    /**
     * Folder of the result images; it ends with a separator.
     */
    public static String storageFolder = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "sensetime" + File.separator + "motion_liveness" + File.separator;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            setResult(RESULT_TIMEOUT);
            finish();
        }
    };

    public static Intent startLivenessActivity(Activity activity) {
        return new Intent(activity, MotionLivenessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(Color.BLACK);
        hint.setText("请正对屏幕，眨眨眼、张张嘴");
        setContentView(hint);
        new File(storageFolder).mkdirs();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(timeout, TIME_LIMIT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(timeout);
    }
}
