/*
 * Builds a labelled input row by inflating a layout that holds a label, a clearable edit field, a
 * read-only content text, an eye checkbox, a countdown button and a right image, then configures
 * it from XML attributes. The kits_inputType attribute selects one InputType mode, and
 * setupInputType shows that mode's extra controls and sets its keyboard, filters and length
 * limits. The view listens to its own edit field and reports changes between valid and invalid to
 * an InvalidChecker. getText returns the edit field's text, passed through
 * CardUtils.toPlainCardNumber in bank-card mode.
 */
package com.torderel.wallet.kits.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.wallet.kits.R;

import r5.CardUtils;

public class EditTextView extends RelativeLayout implements TextWatcher {

    protected ClearEditView editText;
    protected ImageView rightImage;
    protected TimerButton verifyButton;
    protected CheckBox eyeCheckBox;
    protected TextView nameText;
    protected TextView contentText;
    protected InputType inputType;
    /**
     * Starts false, so the first valid text fires onValidityChanged(true), while invalid text
     * typed first fires nothing.
     */
    protected boolean validState = false;
    protected InvalidChecker invalidChecker;

    /**
     * isValid runs after every edit; onValidityChanged runs only when that result differs from the
     * last stored state.
     */
    public interface InvalidChecker {
        boolean isValid(String val);
        void onValidityChanged(boolean valid);
    }

    /**
     * Each code is matched against the integer read from the kits_inputType attribute.
     */
    private enum InputType {
        TEXT(0),
        MOBILE(1),
        PASSWORD(2), //密文
        VERIFYCODE(3), //验证码
        VERIFYCODE_IMG(4), //图片验证码
        TEXT_SELECTION(5),//选择框
        ID_CARD(6), //身份证号
        BANK_CARD(7); //银行卡号

        final int code;

        InputType(int code) {
            this.code = code;
        }

        /**
         * Linear scan over the eight constants; any other code, such as 8, throws
         * IllegalArgumentException, so a bad attribute value makes construction fail.
         */
        static InputType fromCode(int code) {
            for (InputType it : values()) {
                if (it.code == code) {
                    return it;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Views are looked up before attributes are applied. setupInputType runs after the generic
     * length filter, so the modes that call setFilters replace it and the others keep
     * kits_max_length. The view registers as a TextWatcher only at the end.
     */
    protected void init(final Context context, AttributeSet attrs) {
        View view = inflateLayout(context);

        nameText = (TextView) view.findViewById(R.id.tv_edittext_name);
        editText = (ClearEditView) view.findViewById(R.id.et_edittext);
        eyeCheckBox = (CheckBox) view.findViewById(R.id.ck_right_view);
        contentText = (TextView) view.findViewById(R.id.tv_edittext_content);
        verifyButton = (TimerButton) view.findViewById(R.id.btn_verify_get);
        rightImage = (ImageView) view.findViewById(R.id.iv_right);

        eyeCheckBox.setPadding(0, 0, 0, 0);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.EditTextView);

        nameText.setText(attributes.getString(R.styleable.EditTextView_android_title));
        editText.setHint(attributes.getText(R.styleable.EditTextView_hint));
        // With no kits_max_length attribute the cap is Integer.MAX_VALUE, so length is in effect
        // unlimited.
        final int maxLength = attributes.getInt(R.styleable.EditTextView_kits_max_length, Integer.MAX_VALUE);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // The same hint goes on the content text so that TEXT_SELECTION mode, which shows only
        // that text, still has one.
        contentText.setHint(attributes.getText(R.styleable.EditTextView_hint));

        int inputTypeIndex = attributes.getInt(R.styleable.EditTextView_kits_inputType, InputType.TEXT.code);
        inputType = InputType.fromCode(inputTypeIndex);

        setupInputType(inputType);

        // -1 means no rightImg attribute, and the image then keeps the visibility set by the
        // layout or by setupInputType.
        final int right = attributes.getResourceId(R.styleable.EditTextView_rightImg, -1);
        if (right != -1) {
            rightImage.setImageResource(right);
            rightImage.setVisibility(VISIBLE);
        }

        // The TypedArray must not be read after recycle, so every attribute is read above this
        // line.
        attributes.recycle();
        editText.addTextChangedListener(this);

    }

    /**
     * Subclasses may supply another layout, but it must contain all six ids looked up in init;
     * otherwise findViewById returns null and init fails.
     */
    protected View inflateLayout(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.kits_layout_edittextview, this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Example with a checker that needs six characters: the fifth character gives false, equal to
     * the stored state, so nothing fires; the sixth gives true and fires onValidityChanged(true);
     * deleting one then fires onValidityChanged(false).
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (invalidChecker != null) {
            boolean isValid = invalidChecker.isValid(s.toString());
            if(isValid != validState){
                validState = isValid;
                invalidChecker.onValidityChanged(validState);
            }
        }
    }

    /**
     * Only PASSWORD, VERIFYCODE and MOBILE replace the filters; the other modes change the
     * keyboard, line count or which child views are shown.
     */
    protected void setupInputType(InputType inputType) {
        switch (inputType) {
            case PASSWORD:
                // A checked eye shows the plain text and an unchecked eye masks it again.
                CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (!isChecked) { // 否则隐藏密码
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else { // 如果改为true，显示密码
                            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                        // 切换后将EditView光标置于末尾
                        editText.setSelection(editText.getText().length());
                    }
                };
                eyeCheckBox.setVisibility(VISIBLE);
                eyeCheckBox.setOnCheckedChangeListener(listener);

                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);

                // Keeps only the listed ASCII letters, digits and symbols; for example, a pasted
                // "ab c1" becomes "abc1" because the space is dropped. A null source yields "".
                InputFilter filter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source == null)
                            return "";
                        StringBuilder strBuilder = new StringBuilder();
                        for (int i = 0; i < source.length(); i++) {
                            char c = source.charAt(i);
                            if ("abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ.,:;/?@%+-=_*()#!~\"'<>|\\[]{}".contains(String.valueOf(c))) {
                                strBuilder.append(c);
                            }
                        }
                        return strBuilder.toString();
                    }
                };
                // Filters run in array order, so input is first cut to 20 characters and then
                // whitelisted; this array replaces the kits_max_length filter.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), filter});
                break;

            case VERIFYCODE:
                // Each press starts a 60-second countdown; TimerButton ignores further starts
                // while one is running.
                verifyButton.setVisibility(VISIBLE);
                verifyButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyButton.startCountdown(60);
                    }
                });

                // At most six characters, entered on a numeric keyboard.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                editText.setMaxEms(6);
                break;

            case MOBILE:
                // Phone keyboard with at most 11 characters.
                editText.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;

            case TEXT:
                editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                editText.setMaxLines(1);
                break;

            case VERIFYCODE_IMG:
                // Only makes the right image visible; its picture comes from the rightImg
                // attribute or from a caller.
                rightImage.setVisibility(VISIBLE);
                editText.setSingleLine();
                break;

            case TEXT_SELECTION:
                // The edit field is hidden, but getText still reads it; setDefaultText writes both
                // views so either mode displays the text.
                contentText.setVisibility(VISIBLE);
                editText.setVisibility(GONE);
                break;

            case ID_CARD:
                editText.setInputType(android.text.InputType.TYPE_NULL);
                editText.setMaxLines(1);
                // Limits typed characters to digits and x in either case.
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
                break;

            case BANK_CARD:
                editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                // Registered in addition to this view, so both watchers see every change.
                editText.addTextChangedListener(new BankCardWatcher());
                break;

            default:
                break;
        }
    }

    /**
     * Only BANK_CARD alters the text; every other mode returns content unchanged.
     */
    public String formatInput(InputType inputType, String content) {
        switch (inputType) {
            case BANK_CARD:
                content = CardUtils.toPlainCardNumber(content);
                break;
            default:
                break;
        }
        return content;
    }

    /**
     * Reads the edit field, never contentText.
     */
    public String getText() {
        return formatInput(inputType, editText.getText().toString());
    }

    public void setDefaultText(String text) {
        editText.setText(text);
        contentText.setText(text);
    }

    /**
     * Adds a watcher without removing earlier ones, so it runs alongside this view and any
     * BankCardWatcher.
     */
    public void setEditTextWatch(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * Propagates the state to both children so either input mode follows it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        contentText.setEnabled(enabled);
    }

    public void setEyeVisibility(boolean showEyeFlag) {
        if (showEyeFlag) {
            eyeCheckBox.setVisibility(VISIBLE);
        } else {
            eyeCheckBox.setVisibility(GONE);
        }
    }

    /**
     * Skips super, so only the inner edit field changes focusability and this layout keeps its
     * own.
     */
    @Override
    public void setFocusable(boolean focusable) {
        editText.setFocusable(focusable);
    }

    /**
     * 通知用户点击清除键...
     */
    public void setOnClearClickListener(ClearEditView.ClearClickListener onClearClickListener) {
        editText.setClearClickListener(onClearClickListener);
    }

    /**
     * Does not check the current text or reset validState; the first check happens at the next
     * text change.
     */
    public void setInvalidChecker(InvalidChecker invalidChecker) {
        this.invalidChecker = invalidChecker;
    }

    /**
     * Rewrites the text into CardUtils.formatCardNumber form and then moves the caret so it stays
     * next to the digit the user was editing.
     */
    public class BankCardWatcher implements TextWatcher {
        private int previousLength;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Length before the edit, used below to tell insertions from other edits that leave
            // the length unchanged.
            previousLength = s.toString().length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The caret is read before setText, because setText moves it.
            int selectIndex = editText.getSelectionStart();
            String str = s.toString();
            String afterStr = CardUtils.formatCardNumber(str);
            // setText below re-enters this method, and this check ends that nesting once the text
            // equals its formatted form.
            if (CardUtils.isEmpty(str) || str.equals(afterStr))
                return;

            int beforeLength = previousLength;
            editText.setText(afterStr);
            // A caret at or past the end of the formatted text goes to the new end.
            if (selectIndex >= afterStr.length()) {
                editText.setSelection(editText.getText().toString().length());
                return;
            }
            // Positions that are multiples of 5 are treated as group boundaries: a caret at 5
            // moves to 6 when formatting made the text longer, to 4 when it made it shorter, and
            // to 6 when the length is unchanged but the text grew since beforeTextChanged.
            if (selectIndex % 5 == 0 && str.length() < afterStr.length()) {
                selectIndex++;
            } else if (selectIndex > 0 && selectIndex % 5 == 0 && str.length() > afterStr.length()) {
                selectIndex--;
            } else if (selectIndex % 5 == 0 && str.length() == afterStr.length() && beforeLength < str.length()) {
                selectIndex++;
            }
            if (editText.getText() == null) {
                return;
            }
            // Clamps the adjusted caret to the text length, because setSelection beyond it would
            // throw.
            if (selectIndex <= editText.getText().length()) {
                editText.setSelection(selectIndex);
            } else {
                editText.setSelection(editText.getText().length());
            }
        }
    }

}
