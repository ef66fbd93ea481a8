/*
 * Binds the scanner view to its fragment's field and clears it on unbind. A layout without the
 * barcode_scanner id fails in the constructor, and a second unbind throws.
 */
package com.torderel.platform.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class ProfileQRCodeScanBaseFragment_ViewBinding implements Unbinder{
    private ProfileQRCodeScanBaseFragment target;

    public ProfileQRCodeScanBaseFragment_ViewBinding(final ProfileQRCodeScanBaseFragment target, View source) {
        this.target = target;

        target.mBarcodeScanner = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'mBarcodeScanner'", CompoundBarcodeView.class);
    }

    @Override
    public void unbind() {
        ProfileQRCodeScanBaseFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind fail instead of quietly repeating.
        this.target = null;

        target.mBarcodeScanner = null;
    }
}
