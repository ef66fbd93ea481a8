package com.torderel.openmerchantsdk.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.torderel.openmerchantsdk.R;

/**
 * Observable state of the legal-person screen: the name, the live-identify status and the sample
 * picture shown large. The screen colours fields with mFirstFontColor or mRedColor and compares
 * the current text colour with them.
 */
public class MerchantPersonInfoViewModel {

    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> status = new ObservableField<>();
    public ObservableField<Drawable> pic = new ObservableField<>();

    /** 正常内容颜色 */
    public int mFirstFontColor;
    /** 需要修改的字段颜色 */
    public int mRedColor;

    public MerchantPersonInfoViewModel(Context context) {
        mFirstFontColor = ContextCompat.getColor(context, R.color.gray_deep_text);
        mRedColor = ContextCompat.getColor(context, R.color.red_badge);
        // Every visit starts unidentified; the screen identifies again once name and ID number are
        // both filled in.
        updateFailedIdentify(context);
    }

    /**
     * 活体识别通过
     */
    public void updateSuccessIdentify(Context context) {
        status.set(context.getString(R.string.oms_viewmodel_identify_success));
    }

    /**
     * 活体识别未通过或已失效
     */
    public void updateFailedIdentify(Context context) {
        status.set(context.getString(R.string.oms_viewmodel_identify_failed));
    }

}
