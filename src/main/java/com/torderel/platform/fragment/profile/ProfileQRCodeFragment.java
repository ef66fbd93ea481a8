/*
 * Empty dialog fragment that adds nothing to the support DialogFragment.
 */
package com.torderel.platform.fragment.profile;

import android.support.v4.app.DialogFragment;

public class ProfileQRCodeFragment extends DialogFragment {
}
