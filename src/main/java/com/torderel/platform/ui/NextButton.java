/*
 * Button that starts with a disabled look: every constructor calls setViewEnable(false), which
 * records the flag and swaps between two background drawables. View.setEnabled is never called
 * here, so clicks still reach any listener whichever background is shown.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.torderel.platform.R;

public class NextButton extends Button {

    private boolean enabled;

    public NextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setViewEnable(false);
    }

    public NextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewEnable(false);
    }

    public NextButton(Context context) {
        super(context);
        setViewEnable(false);
    }

    public void setViewEnable(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            this.setBackgroundResource(R.drawable.btn_common_selector);
        } else {
            this.setBackgroundResource(R.drawable.btn_common_disable);
        }

    }
}
