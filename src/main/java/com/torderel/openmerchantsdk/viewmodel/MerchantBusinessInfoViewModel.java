package com.torderel.openmerchantsdk.viewmodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.ObservableField;

import com.torderel.openmerchantsdk.R;

/**
 * Observable state of the two business-info screens (personal cashbox and enterprise Haoda). The
 * screens compare field colours with mFontColor, mRedColor and mHintColor by reference.
 */
public class MerchantBusinessInfoViewModel {

    public ObservableField<String> addrText = new ObservableField<>();
    public ObservableField<String> businessRange = new ObservableField<>();
    public ObservableField<String> licenseType = new ObservableField<>();

    public ObservableField<ColorStateList> addrColor = new ObservableField<>();
    public ObservableField<ColorStateList> businessRangeColor = new ObservableField<>();
    public ObservableField<ColorStateList> licenseTypeColor = new ObservableField<>();

    /** 正常内容颜色 */
    public ColorStateList mFontColor;
    /** 需要修改的字段颜色 */
    public ColorStateList mRedColor;
    /** 未选择时的提示颜色 */
    public ColorStateList mHintColor;

    public MerchantBusinessInfoViewModel(Context context) {
        Resources resources = context.getResources();
        mFontColor = resources.getColorStateList(R.color.gray_deep_text);
        mRedColor = resources.getColorStateList(R.color.red_badge);
        mHintColor = resources.getColorStateList(R.color.gray_edit_text_hint);

        // Region and business range start as their prompts; the screens treat these exact texts as
        // "not chosen yet" when the user presses next.
        addrText.set(resources.getString(R.string.hint_addr));
        addrColor.set(mHintColor);
        businessRange.set(resources.getString(R.string.hint_business_range));
        businessRangeColor.set(mHintColor);
        licenseTypeColor.set(mFontColor);
    }

}
