/*
 * EditText with a right-side eye icon whose tap switches the text between plain and masked. The
 * constructor makes sure a right compound drawable exists, taken from the XML or else ic_psw_vis,
 * and sizes it to 80 × 60 px. On ACTION_UP inside the icon's area, it flips passwordHidden, swaps
 * the icon and the transformation method, and moves the cursor to the end. passwordHidden starts
 * true, so the first tap sets it false and applies ic_psw_invis with masking. When passwordHidden
 * is true, HideReturnsTransformationMethod is used and the text is shown.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.torderel.platform.R;

public class TogglePswVisibilityEditText extends EditText {

    private Drawable eyeIcon;
    private boolean passwordHidden = true;
    private Drawable[] compoundDrawables;

    public TogglePswVisibilityEditText(Context context) {
        this(context, null);
    }

    public TogglePswVisibilityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEyeIcon();
    }

    private void initEyeIcon() {
        // The array is ordered left, top, right, bottom, so index 2 is the right-hand drawable.
        // The other three are kept and set back unchanged.
        compoundDrawables = getCompoundDrawables();
        eyeIcon = compoundDrawables[2];
        if (eyeIcon == null) {
            eyeIcon = getResources().getDrawable(R.drawable.ic_psw_vis);
        }
        // Bounds must be set because setCompoundDrawables does not apply intrinsic bounds; without
        // them the icon would not be drawn.
        eyeIcon.setBounds(0, 0, 80, 60);
        setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1], eyeIcon, compoundDrawables[3]);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (eyeIcon != null) {
                // 点击位置是否落在右侧图标区域
                boolean toggle = (event.getX() > getWidth() - getTotalPaddingRight())
                        && (event.getX() < getWidth() - getPaddingRight());
                // The test passes when x lies between the icon's left edge and the right padding.
                // For example, with width 600, total right padding 120 and plain right padding 20,
                // a tap passes when 480 < x < 580.
                Log.d(TogglePswVisibilityEditText.class.getSimpleName(), "onTouchEvent: " + toggle);
                // The monospace typeface is applied on every ACTION_UP, whether or not the icon
                // was hit.
                setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
                if (toggle) {
                    passwordHidden = !passwordHidden;
                    if (passwordHidden) {
                        eyeIcon = getResources().getDrawable(R.drawable.ic_psw_vis);
                        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        eyeIcon = getResources().getDrawable(R.drawable.ic_psw_invis);
                        setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    Editable editable = getText();
                    // Putting the selection at the end stops the cursor from jumping to the start
                    // when the transformation changes.
                    if (editable instanceof Spannable) {
                        Spannable spannable = editable;
                        Selection.setSelection(spannable, editable.length());
                    }
                    // The newly loaded drawable needs the same fixed bounds, or it would not be
                    // drawn.
                    eyeIcon.setBounds(0, 0, 80, 60);
                    setCompoundDrawables(compoundDrawables[0],
                            compoundDrawables[1], eyeIcon, compoundDrawables[3]);
                }
            }
        }
        // The event still reaches EditText, so normal focus, cursor and keyboard handling continue
        // after a toggle.
        return super.onTouchEvent(event);
    }
}
