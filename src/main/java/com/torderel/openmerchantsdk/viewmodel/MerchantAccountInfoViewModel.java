package com.torderel.openmerchantsdk.viewmodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.torderel.openmerchantsdk.R;

/**
 * Observable state shared by the three settlement-account screens (legal person, public and
 * protocol account). The screens decide the texts; the colour lists here are the ones they compare
 * by reference, so a field still holding mRedColorStateList blocks the next step.
 */
public class MerchantAccountInfoViewModel {

    public ObservableField<String> textAccountName = new ObservableField<>();
    public ObservableField<String> textAccountIdCard = new ObservableField<>();
    public ObservableField<String> textBankAddr = new ObservableField<>();
    public ObservableField<String> textBankName = new ObservableField<>();
    public ObservableField<String> textBankBranch = new ObservableField<>();

    public ObservableField<ColorStateList> textColorBankAddr = new ObservableField<>();
    public ObservableField<ColorStateList> textColorBankName = new ObservableField<>();
    public ObservableField<ColorStateList> textColorBankBranch = new ObservableField<>();
    public ObservableField<ColorStateList> textColorHeldIdCard = new ObservableField<>();

    public ObservableField<Drawable> pic = new ObservableField<>();

    /** 需要修改的字段颜色 */
    public ColorStateList mRedColorStateList;
    /** 正常内容颜色 */
    public ColorStateList mFirstFontColorStateList;
    /** 未选择时的提示颜色 */
    public ColorStateList mHintColorStateList;

    public MerchantAccountInfoViewModel(Context context) {
        Resources resources = context.getResources();
        mRedColorStateList = resources.getColorStateList(R.color.red_badge);
        mFirstFontColorStateList = resources.getColorStateList(R.color.gray_deep_text);
        mHintColorStateList = resources.getColorStateList(R.color.gray_edit_text_hint);

        // Nothing chosen yet: the choosers show the hint colour and the typed ID number the normal
        // one, until the screen fills them from the draft.
        textColorBankAddr.set(mHintColorStateList);
        textColorBankName.set(mHintColorStateList);
        textColorBankBranch.set(mHintColorStateList);
        textColorHeldIdCard.set(mFirstFontColorStateList);
    }

}
