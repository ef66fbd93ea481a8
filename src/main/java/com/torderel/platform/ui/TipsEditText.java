/*
 * Wraps a ClearTextEditView and adds a tips line below it for validation messages. init inflates
 * layout_edittext_tips into this view, reads hint, max length, background and input type from the
 * MaterialInfoEditText styleable, and applies them to the inner field. Validation is delegated to
 * an InputChecker. setChecker hooks the field's focus changes: losing focus validates with tips
 * shown, and gaining focus clears the tips and notifies the OnFocusGainedListener. showTips shows
 * a string resource and plays a shake animation on the tips line.
 */
package com.torderel.platform.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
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

/**
 * 带提示文本功能的输入框
 */
public class TipsEditText extends MaterialInfoBaseView {

    protected View container;
    protected ClearTextEditView editText;
    protected LinearLayout rootLayout;
    protected TextView tipsView;
    protected Context context;
    protected AttributeSet attrs;
    protected int inputType;
    /**
     * This stays null until setChecker is called. Without a checker, validate always returns true.
     */
    InputChecker checker;
    Animation shakeAnimation;
    private OnFocusGainedListener focusListener;

    public TipsEditText(Context context) {
        super(context);
        // The context is stored before init because init reads it. With this constructor attrs
        // stays null, so the styled reads below return their given defaults.
        this.context = context;
        init();
    }

    public TipsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    private void bindViews() {
        // The inflate call attaches to this, so container is this view itself, and both kinds of
        // lookup search the same tree.
        editText = (ClearTextEditView) container.findViewById(R.id.cet);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        tipsView = (TextView) findViewById(R.id.tips);
    }

    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        container = mInflater.inflate(R.layout.layout_edittext_tips, this);
        // A tap anywhere on the wrapper moves focus into the edit field.
        container.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.requestFocus();
            }
        });
        // The values are read by position in the styleable array: 4 gives the hint, 7 the input
        // type, 3 the maximum length, and 1 the background.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialInfoEditText);
        String hintText = a.getString(4);
        inputType = a.getInt(7, -1);
        int txLength = a.getInt(3, -1);
        Drawable focusDrawable = a.getDrawable(1);
        // bindViews must come before the setters below, because they all act on editText.
        bindViews();
        setHint(hintText);
        // The default of -1 reaches setMaxLength, which then clears the field's filters.
        setMaxLength(txLength);
        // The overridden setBackground applies the drawable to the inner field and ignores null.
        setBackground(focusDrawable);
        applyInputType();
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);

        Drawable notFocusDrawable = a.getDrawable(1);
        // Every read from the TypedArray must happen before recycle.
        a.recycle();
        if (notFocusDrawable != null) {
            editText.setBackgroundDrawable(notFocusDrawable);
        }
    }

    private void applyInputType() {

        // The default of -1, or any other value, keeps the input type from the layout. Value 4
        // gives masked password text, 2 gives a phone keypad, and 1 gives digits.
        switch (inputType) {
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }


    }

    public boolean validate(boolean showTip) {
        // The checker receives this wrapper and decides for itself whether to show a tip.
        if (checker != null)
            return checker.check(TipsEditText.this, showTip);

        return true;
    }

    public void clearTips() {
        // GONE frees the line's space, and the text is cleared so stale messages do not come back
        // when the line is shown again.
        tipsView.setVisibility(GONE);
        tipsView.setText("");
    }

    public void showTips(int tipsStringId) {


        tipsView.setText(tipsStringId);
        tipsView.setVisibility(VISIBLE);
        // The shake replays on every call, even when the same tip is already visible.
        tipsView.startAnimation(shakeAnimation);
    }

    public ClearTextEditView getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * 获取提示文本视图。
     */
    public TextView getTipsView() {
        return tipsView;
    }

    /**
     * 获取当前内容，并去掉前后空白。
     */
    public String getTrimText() {
        // Throws if the field's Editable is null. Trimming is done by StringUtils.
        return StringUtils.trim(editText.getText().toString());
    }

    public int getTipsViewId() {
        return R.id.tips;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // This covers focus on the wrapper itself, separately from the inner field's focus
        // listener that setChecker installs.
        if (!focused && checker != null) {
            validate(true);
        }
    }

    @TargetApi(16)
    @Override
    public void setBackground(Drawable background) {
        if (background != null) {
            editText.setBackground(background);
        }
    }

    public void setButtonMode(OnClickListener ocl) {
        // In button mode, touch cannot focus the field and no cursor is shown, so a tap only runs
        // ocl.
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        editText.setOnClickListener(ocl);
    }

    public void setChecker(final InputChecker checker) {
        this.checker = checker;
        // This replaces any focus listener already on the inner field.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validate(true);
                } else {
                    clearTips();
                    if (focusListener != null) {
                        focusListener.onFocusGained();
                    }
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    public void setGetFocusedListener(OnFocusGainedListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    @Override
    public void setKey(String key) {
        // The key is stored as this view's tag.
        setTag(key);
    }

    public void setMaxLength(int txLength) {
        // A length of 0 allows no input. Any negative value installs an empty filter array, which
        // drops every filter, including one set in the layout.
        if (txLength >= 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(txLength);
            editText.setFilters(filters);
        } else {

            InputFilter[] filters = new InputFilter[0];
            editText.setFilters(filters);
        }

    }

    public void setRedMistake() {
        // setMistake belongs to MaterialInfoBaseView. The red background and red text here stay
        // until other code changes them.
        setMistake(true);
        editText.setBackgroundResource(R.drawable.red_edit_text_holo_light);
        editText.setTextColor(getResources().getColor(R.color.holo_red_light));
        rootLayout.setEnabled(true);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public interface InputChecker {
        boolean check(TipsEditText editText, boolean showTip);
    }

    public interface OnFocusGainedListener {
        void onFocusGained();
    }
}
