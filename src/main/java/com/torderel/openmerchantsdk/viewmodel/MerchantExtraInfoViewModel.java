package com.torderel.openmerchantsdk.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

/**
 * Observable state of the extra-info screen: the remark text and the sample picture shown large.
 */
public class MerchantExtraInfoViewModel {

    public ObservableField<String> remark = new ObservableField<>();
    public ObservableField<Drawable> pic = new ObservableField<>();

    /**
     * The screen passes itself; both fields start empty and are filled by the screen.
     */
    public MerchantExtraInfoViewModel(Context context) {
    }

}
