package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.torderel.openmerchantsdk.base.BaseTextWatcher;

/**
 * EditText with a clear icon at its right end. The icon is shown while the field holds text, and a
 * tap on it empties the field. Every change is handed to the OnTextChangeCallBack, if one is set.
 */
public class ClearEditText extends EditText {
    private Drawable mClearDrawable;
    private OnTextChangeCallBack mTextChangeCallBack;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        updateClearIcon(getText().toString());
        addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon(s.toString());
                if (mTextChangeCallBack != null) {
                    mTextChangeCallBack.onAfterTextChange(s.toString());
                }
            }
        });
    }

    public void setTextChangeCallBack(OnTextChangeCallBack callBack) {
        mTextChangeCallBack = callBack;
    }

    private void updateClearIcon(String text) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1],
                TextUtils.isEmpty(text) ? null : mClearDrawable, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch released over the icon (right padding area) clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int iconLeft = getWidth() - getTotalPaddingRight();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnTextChangeCallBack {
        void onAfterTextChange(String text);
    }
}
