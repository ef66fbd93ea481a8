package com.torderel.openmerchantsdk.viewmodel;

import android.databinding.ObservableField;

/**
 * Whether the photo preview screen offers the retake button.
 */
public class PreviewAndResetPhotoViewModel {

    // Hidden until the screen has asked the photo manager whether this photo may be retaken.
    public ObservableField<Boolean> isReset = new ObservableField<>(false);

}
