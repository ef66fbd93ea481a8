package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexboxLayout;

/**
 * A RadioGroup laid out as a wrapping flexbox: at most one RadioButton child is checked. The
 * listener gets the id and the button newly checked, or (-1, null) when clearSelection() empties the
 * group.
 */
public class FlexRadioGroup extends FlexboxLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int checkedId, RadioButton button);
    }

    private OnCheckedChangeListener mListener;

    private RadioButton mChecked;

    /** True while the group itself changes a button, so that the button listener ignores it. */
    private boolean mUpdating;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mUpdating || !isChecked) {
                return;
            }
            check((RadioButton) buttonView);
        }
    };

    public FlexRadioGroup(Context context) {
        super(context);
    }

    public FlexRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                check(button);
            }
        }
    }

    /**
     * Checks the button, unchecks the one checked before and tells the listener.
     */
    private void check(RadioButton button) {
        if (button == mChecked) {
            return;
        }
        mUpdating = true;
        if (mChecked != null) {
            mChecked.setChecked(false);
        }
        button.setChecked(true);
        mUpdating = false;
        mChecked = button;
        if (mListener != null) {
            mListener.onCheckedChanged(button.getId(), button);
        }
    }

    /**
     * 取消选中: unchecks every button; the listener is told with (-1, null).
     */
    public void clearSelection() {
        mUpdating = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(false);
            }
        }
        mUpdating = false;
        mChecked = null;
        if (mListener != null) {
            mListener.onCheckedChanged(-1, null);
        }
    }
}
