package com.torderel.wallet.kits.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torderel.wallet.kits.R;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and text;
 * a tap on it empties the field and tells the ClearClickListener.
 */
public class ClearEditView extends EditText implements View.OnFocusChangeListener {

    public interface ClearClickListener {
        void onClearClick();
    }

    private Drawable clearDrawable;
    private ClearClickListener clearClickListener;

    public ClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A right drawable given in the layout is used as the icon; otherwise the kits one.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.kits_icon_clear);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(clearIconWatcher);
    }

    public void setClearClickListener(ClearClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch released over the icon area at the right end counts as a tap on the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            boolean onIcon = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (onIcon) {
                setText("");
                if (clearClickListener != null) {
                    clearClickListener.onClearClick();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    /**
     * A watcher rather than an override of TextView.onTextChanged, which the TextView constructor
     * already calls before the icon is set up.
     */
    private final TextWatcher clearIconWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setClearIconVisible(hasFocus() && s.length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
