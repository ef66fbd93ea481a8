package com.torderel.openmerchantsdk.viewmodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.text.TextWatcher;

import com.torderel.openmerchantsdk.R;

/**
 * Observable state of the business-licence screen: the three numbers, their text watchers and the
 * licence type. The screen marks a number that must be changed with redColor and checks for that
 * instance before it lets the user go on.
 */
public class MerchantBusinessLicenseViewModel {

    public ObservableField<String> txBusinessLicense = new ObservableField<>();
    public ObservableField<String> txTaxReg = new ObservableField<>();
    public ObservableField<String> txOrgCode = new ObservableField<>();
    public ObservableField<String> licenseType = new ObservableField<>();
    public ObservableField<ColorStateList> licenseTypeColor = new ObservableField<>();

    public ObservableField<TextWatcher> businessListener = new ObservableField<>();
    public ObservableField<TextWatcher> taxRegListener = new ObservableField<>();
    public ObservableField<TextWatcher> orgCodeListener = new ObservableField<>();

    /** 需要修改的字段颜色 */
    public ColorStateList redColor;
    /** 正常内容颜色 */
    public ColorStateList firstFontColor;

    public MerchantBusinessLicenseViewModel(Context context) {
        Resources resources = context.getResources();
        redColor = resources.getColorStateList(R.color.red_badge);
        firstFontColor = resources.getColorStateList(R.color.gray_deep_text);
        // A licence type is always shown (business licence unless the draft says personal), so
        // its text uses the normal colour.
        licenseTypeColor.set(firstFontColor);
    }

}
