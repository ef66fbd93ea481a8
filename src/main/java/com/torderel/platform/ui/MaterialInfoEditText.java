/*
 * Inflates a labelled input row into this layout, sets it up from XML attributes and validates it
 * through a pluggable Checker. Both constructors call initView, which looks up every child view,
 * so the public setters depend on those lookups. Validation runs when this view loses focus and a
 * Checker is set. It also runs when the inner edit text loses focus, through the listener
 * installed by setChecker, which recolors the text black or red by the result. setRedMistake sets
 * the error flag and paints both the label and the text red.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;

import app.util.StringUtils;

public class MaterialInfoEditText extends MaterialInfoBaseView {

    protected LinearLayout secondLayout;

    protected TextView leftKeyTv;

    protected ClearTextEditView editText;

    /**
     * This is the context used for inflation and styled attributes; the base class keeps the same
     * object in context.
     */
    protected Context context2;

    protected LinearLayout rootLayout;

    protected TextView tipsView;

    /**
     * This is null when the view is built from code, in which case obtainStyledAttributes yields
     * only default values.
     */
    protected AttributeSet attrs;

    protected View rootView;

    /**
     * This is the raw value at styleable index 7 and is -1 when absent; initView switches to
     * password input when it is 4.
     */
    protected int mode;

    Animation shakeAnimation;

    Checker checker;

    boolean validated;

    public MaterialInfoEditText(Context context) {
        super(context);
        this.context2 = context;
        initView();
    }

    public MaterialInfoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context2 = context;
        this.attrs = attrs;
        initView();
    }

    /**
     * Stores the show flag, then passes it to the Checker as isNext. With no Checker every input
     * counts as valid and true is returned.
     */
    public boolean validate(boolean show) {
        this.validated = show;
        if (checker != null) {
            return checker.check(this, show);
        }
        return true;
    }

    public ClearTextEditView getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public String getTrimText() {
        return StringUtils.trim(editText.getText().toString());
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only focus loss triggers a check, and only with a Checker set. The result is ignored
        // here, while the edit text's own focus listener recolors the text.
        if (!gainFocus) {
            if (checker != null) {
                validate(true);
            }
        }
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout as children, so the returned
        // rootView is this view itself. A tap anywhere on the row therefore hands focus to the
        // edit text.
        rootView = LayoutInflater.from(context2).inflate(R.layout.edittext_refused_materialinfo, this);
        rootView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.requestFocus();
            }
        });
        // Attributes are read by raw index: 2 is the label, 5 the initial text, 4 the hint, 0 the
        // right padding in dp, 6 the label color and 7 the mode.
        TypedArray typedArray = context2.obtainStyledAttributes(attrs, R.styleable.MaterialInfoEditText);
        String left = typedArray.getString(2);
        String right = typedArray.getString(5);
        String hint = typedArray.getString(4);
        // A margin of 0 leaves the padding as it is. Otherwise it is converted from dp to px
        // before being applied as the right padding of secondLayout.
        int leftMarginRight = typedArray.getInt(0, 0);
        // The default -1 also means unset, so a label color whose int value is -1 is ignored.
        int leftTextColor = typedArray.getColor(6, -1);
        mode = typedArray.getInt(7, -1);

        leftKeyTv = (TextView) rootView.findViewById(R.id.left_key);
        secondLayout = (LinearLayout) rootView.findViewById(R.id.second_layout);
        editText = (ClearTextEditView) rootView.findViewById(R.id.right_value);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        tipsView = (TextView) findViewById(R.id.tips);
        leftKeyTv.setText(left);
        editText.setText(right);
        editText.setHint(hint);

        if (leftMarginRight != 0) {
            secondLayout.setPadding(secondLayout.getPaddingLeft(), 0, StringUtils.dip2px(context2, leftMarginRight), 0);
        }

        if (leftTextColor != -1) {
            leftKeyTv.setTextColor(leftTextColor);
        }

        this.shakeAnimation = AnimationUtils.loadAnimation(context2, R.anim.shake);

        // 密码输入模式
        if (this.mode == 4) {
            // The transformation method masks the characters.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
        // Recycled only after the last read; the TypedArray must not be touched afterwards.
        typedArray.recycle();
    }

    /**
     * Each call replaces the edit text's focus listener. The listener tests the captured argument,
     * so after setChecker(null) a blur does nothing and the text color is left alone.
     */
    public void setChecker(Checker checker) {
        this.checker = checker;
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && checker != null) {
                    if (validate(true)) {
                        editText.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        editText.setTextColor(getResources().getColor(R.color.holo_red_light));
                    }
                }
            }
        });
    }

    /**
     * Forwarding the state to the inner edit text stops typing while the row is disabled, because
     * disabling the parent alone does not disable its children.
     */
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        if (enable) {
            editText.setEnabled(true);
        } else {
            editText.setEnabled(false);
        }
    }

    public void setKey(String key) {
        this.setTag(key);
    }

    public void setLeftKeyTv(String left) {
        leftKeyTv.setText(left);
    }

    /**
     * The label color is changed only here and in initView, so a later passing check turns the
     * text black again but leaves the label red.
     */
    public void setRedMistake() {
        setMistake(true);
        leftKeyTv.setTextColor(getResources().getColor(R.color.holo_red_light));
        editText.setTextColor(getResources().getColor(R.color.holo_red_light));
        rootLayout.setEnabled(true);
    }

    public void setRightTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setRightValue(String right) {
        editText.setText(right);
    }

    /**
     * Whatever StringUtils.isNotEmpty rejects, such as null, is replaced by an empty string.
     * Either way the field's previous text is replaced.
     */
    public void setText(String text) {
        if (StringUtils.isNotEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setText("");
        }
    }

    public void setViewBackground(int resid) {

        secondLayout.setBackgroundResource(resid);

    }

    /**
     * This returns the resource id of the tips view, not the view; callers can pass it to
     * findViewById on this row.
     */
    public int getTipsViewId() {

        return R.id.tips;
    }

    /**
     * isNext receives validate's show argument; the implementation decides whether to display
     * errors and returns whether the input passes.
     */
    public interface Checker {
        boolean check(MaterialInfoEditText v, boolean isNext);
    }

}
