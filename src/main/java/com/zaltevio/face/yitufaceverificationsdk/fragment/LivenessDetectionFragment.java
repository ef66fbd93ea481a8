package com.zaltevio.face.yitufaceverificationsdk.fragment;

import android.app.Fragment;

/**
 * The liveness screen's fragment; VerificationManager reaches its activity through it.
 */
public class LivenessDetectionFragment extends Fragment {
}
