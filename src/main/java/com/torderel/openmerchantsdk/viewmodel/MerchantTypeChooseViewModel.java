/*
 * Holds the observable state of a verification-code button and runs its resend countdown.
 * enableReget greys the button out and counts down in whole seconds, then turns it orange again
 * with "get again" text. enableVerifyCodeBtn stops the countdown early and puts back the same end
 * state that onFinish sets.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.content.res.ColorStateList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity;
import android.os.CountDownTimer;

public class MerchantTypeChooseViewModel {

    public ObservableBoolean isGetVerifyCode = new ObservableBoolean(true);
    public ObservableField<String> getVerifyCode = new ObservableField<>();
    public ObservableField<ColorStateList> verifyCodeColor = new ObservableField<>();
    public ObservableField<Drawable> checkHaodaDrawable = new ObservableField<>();
    public ObservableField<Drawable> checkCashboxDrawable = new ObservableField<>();
    public ObservableField<Drawable> checkBigPosDrawable = new ObservableField<>();

    private MerchantTypeChooseActivity mContext;
    private CountDownTimer timer;

    /**
     * The activity is used to look up colour and string resources, and it is held for the life of
     * this model.
     */
    public MerchantTypeChooseViewModel(MerchantTypeChooseActivity context) {
        mContext = context;
    }

    /**
     * 设置验证码发送间隔
     */
    public void enableReget(long time) {

        //按钮置灰
        isGetVerifyCode.set(false);
        // time is the countdown length in milliseconds, with one tick per 1000 ms; each call
        // stores a new timer in the field.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onFinish() {
                verifyCodeColor.set(mContext.getResources().getColorStateList(R.color.orange_custom));
                getVerifyCode.set(mContext.getResources().getString(R.string.get_again));
                isGetVerifyCode.set(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {

                verifyCodeColor.set(mContext.getResources().getColorStateList(R.color.gray_tip_text));
                // Integer division drops the fraction, so a tick at 59,800 ms shows "59s".
                getVerifyCode.set((millisUntilFinished / 1000) + "s");

            }
        };

        timer.start();

    }

    /**
     * 取消倒计时并恢复获取验证码按钮
     */
    public void enableVerifyCodeBtn() {

        // timer is only assigned by enableReget, so this method needs enableReget to have run
        // first.
        timer.cancel();
        verifyCodeColor.set(mContext.getResources().getColorStateList(R.color.orange_custom));
        getVerifyCode.set(mContext.getResources().getString(R.string.get_again));
        isGetVerifyCode.set(true);

    }

}
