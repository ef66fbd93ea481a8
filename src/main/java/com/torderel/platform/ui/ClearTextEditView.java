/*
 * EditText with three jobs. While focused and not empty, it shows a clear icon on the right, and
 * it swaps the left icon for a focus icon. It also reformats input according to an inputType
 * attribute: 1 for an amount with limited decimals, 2 for grouped bank card text and 3 for card
 * number formatting. Compound drawables applied while initDone is 0 are captured as the left and
 * clear icons. On focus gain it records the text and hides the tip view found by checkerId in the
 * hosting Activity. On focus loss it pads amounts, runs the optional Checker and reports a changed
 * value to the TextChangeListener.
 */
package com.torderel.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.platform.R;

import app.log.LogUtil2;
import app.util.StringUtils;

public class ClearTextEditView extends android.widget.EditText {

    public interface ClearListener {
        void onClear();
    }
    /**
     * Receives the text recorded at focus gain and the text at focus loss, only when the two
     * differ.
     */
    public interface TextChangeListener {
        void onTextChanged2(String oldValue, String newValue);
    }

    /*
     * 检查回调函数
     * @param root : 光标所在的EditText
     * @param showTip : 是否显示错误提示
     * @return 检查的合法性
     */
    public interface Checker {
        boolean check(ClearTextEditView root, boolean showTip);
    }

    private EditText relativeEditText;
    private Drawable rightDrawable, leftDrawable;
    private Rect clearBounds;
    public ClearListener clearListener;
    /**
     * Starts at 0, which makes setCompoundDrawables hold back the right drawable; updateDrawables
     * sets it to 1 the first time the field is focused with text, and nothing here sets it back to
     * 0.
     */
    private int clearVisible = 0; // default invisible
    private int inputType;
    /**
     * Maximum digits after the point for inputType 1, also used for padding on blur; changed by
     * setIboxTypePoint.
     */
    private int decimalDigits = 2;
    private Drawable focusDrawable = null;
    private int initDone = 0;  //1 - created with attributes, compound drawables are no longer captured
    private android.widget.EditText editText = this;
    private Checker checker;
    private int checkerId;
    private boolean showTip = false;
    private Animation shakeAnimation;
    private String lastText;
    private TextChangeListener textChangeListener;

    private TextWatcher textWatcher = new TextWatcher() {
        private int previousLength;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Length before the edit; case 2 compares it with the text length to decide the cursor
            // move.
            previousLength = s.toString().length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Runs on every edit, so the clear icon appears as soon as focused text becomes
                // non-empty.
                updateDrawables(s.toString(), editText.isFocused());
                switch (inputType) {
                    case 1: // amount with decimal digits
                        String newStr = s.toString();
                        if( StringUtils.isNotEmpty( newStr ) ) {
                            int index = newStr.indexOf( '.' );
                            // No point, or a point after position 7: the integer part is cut to 7
                            // characters. Example: 12345678 becomes 1234567, and 123456789.5 loses
                            // the characters from 7 up to the point, becoming 1234567.5.
                            if( index < 0 || index > 7 ) {
                                if( newStr.length() >= 7 ) {
                                    if( newStr.contains( "." ) ) {
                                        editText.getText().delete( 7, index );
                                    }else {
                                        editText.getText().delete( 7, newStr.length() );
                                    }
                                }
                                return;
                            }
                            if( index == 0 ) {
                                // A leading point gets a zero in front, so .5 becomes 0.5, and the
                                // cursor moves to the end of the new text.
                                editText.setText( "0" + newStr );
                                editText.setSelection( newStr.length() + 1 );
                            }
                            // Removes the first character past the allowed decimals: with 2
                            // digits, 1.234 becomes 1.23. The deletion runs this watcher again,
                            // which trims again if the text is still too long.
                            if( newStr.length() - index - 1 > decimalDigits ) {
                                editText.getText().delete( index + decimalDigits + 1, index + decimalDigits + 2 );
                            }
                        }
                        break;
                    case 2: // bank card, grouped in blocks
                        String text = editText.getText().toString();
                        String newVal = StringUtils.formatBankCard( text );
                        if( StringUtils.isNotEmpty( text ) ){
                            if( !text.equals( newVal ) ){
                                int start = editText.getSelectionStart();//记录光标位置
                                int count = previousLength;
                                editText.setText( newVal );

                                // Cursor correction when the old cursor is a multiple of 5: it
                                // moves one to the right when formatting lengthened the text, one
                                // to the left when formatting shortened it (cursor above 0), and
                                // one to the right when the lengths match but the text grew since
                                // before the edit. Example: cursor 5 with text growing from 5 to 6
                                // characters gives selection 6.
                                if( start < newVal.length() ) {
                                    //处理输入和删除时，光标的移动
                                    if (start % 5 == 0 && text.length() < newVal.length()) {
                                        start++;
                                    } else if (start > 0 && start % 5 == 0 && text.length() > newVal.length()) {
                                        start--;
                                    } else if(start % 5 == 0 && text.length() == newVal.length() && count < text.length()){
                                        start++;
                                    }
                                    editText.setSelection(start);

                                }else{
                                    // A cursor at or past the end of the new text goes to the end.
                                    editText.setSelection(editText.getText().toString().length());

                                }
                            }
                        }

                        break;
                    case 3: // bank card number
                        String original = editText.getText().toString();

                        // Formatting starts only when the text without spaces has more than 10
                        // characters; shorter input keeps its cursor where it is.
                        if(!TextUtils.isEmpty(original) && StringUtils.removeSpaces(original).length() > 10){
                            String newValue = StringUtils.formatCardNo( original );
                            if( !original.equals( newValue ) ){
                                editText.setText(StringUtils.formatCardNo( newValue ));
                                //移动光标到字符串末尾
                                editText.setSelection(editText.getText().toString().length());
                            }
                        }else{
                            editText.setSelection(editText.getSelectionStart());
                        }

                        break;
                    default:break;
                }
            }catch(Exception e) {
                // Any exception during formatting is logged instead of thrown, so the text stays
                // as typed.
                LogUtil2.logException(e);
            }
        }
    };

    /**
     * The left icon is focusDrawable when focused and one is set, otherwise the captured left
     * icon. The clear icon shows only when the field is enabled, focused and not empty; a disabled
     * field shows just the captured left icon.
     */
    private void updateDrawables(String text, boolean hasFocus) {
        try {
            Drawable left = leftDrawable;
            Drawable right = null;
            if (editText.isEnabled()) {
                if (hasFocus && focusDrawable != null) {
                    left = focusDrawable;
                } else {
                    left = leftDrawable;
                }

                if (hasFocus && text.length() > 0) {
                    clearVisible = 1;
                    right = rightDrawable;
                }
            }
            int savedInitDone = initDone;
            initDone = 1; // the icons passed here must not replace the captured ones
            try {
                setCompoundDrawablesWithIntrinsicBounds(left, null, right,
                        null);
            } finally {
                // Restoring the saved value in finally keeps the one-argument constructor's
                // capture mode even if the call throws.
                initDone = savedInitDone;
            }
        }catch(Exception e) {
            LogUtil2.logException(e);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        String str = getText().toString();
        updateDrawables(str, focused);
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        try {
            // On focus loss an amount is padded: 12 becomes 12.00 and 12. becomes 12.00, while
            // 12.5 becomes 12.50 only when decimalDigits is 2.
            if( inputType == 1 && StringUtils.isNotEmpty( str ) && !focused ) {
                int index = str.indexOf( '.' );
                if( index == -1 ) {
                    setText( str + ".00" );
                }else if( str.length() - index - 1 == 0 ) {
                    setText( str + "00" );
                }else if( str.length() - index - 1 == 1 && decimalDigits == 2 ) {
                    setText( str + "0" );
                }
                setSelection( getText().toString().length() );
            }
        }catch(Exception e) {
            LogUtil2.logException(e);
        }

        if( focused ) {
            // Snapshot that is compared on focus loss to decide whether to notify
            // textChangeListener.
            lastText = getText().toString();
            hideTip();
        }else if( !focused ) {
            if( checker != null ) {
                // Validation on blur always asks for the tip, so a showTipMessage call from the
                // checker can display it.
                checkValid( true );
            }
            if(textChangeListener != null && !lastText.equals(getText().toString()) ){
                textChangeListener.onTextChanged2(lastText, getText().toString());
            }
        }
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        try {
            // The hit zone is a strip at the right edge, as wide as the clear icon's bounds and
            // within the vertical padding. Example: width 600, right padding 20 and an icon 40
            // wide give x from 540 to 580.
            if (isEnabled() && rightDrawable != null && isFocused()) {
                clearBounds = rightDrawable.getBounds();
                int x = (int) event.getX();
                int y = (int) event.getY();

                if (x >= (getWidth() - getPaddingRight()
                        - clearBounds.width())
                        && (x <= (getWidth() - getPaddingRight()))
                        && y >= getPaddingTop()
                        && y <= (getHeight() - getPaddingBottom())) {
                    // Clearing also empties the linked field from setRelativeEditTxt, then
                    // notifies clearListener.
                    setText("");
                    if (relativeEditText != null)
                        relativeEditText.setText("");
                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                    // The event is turned into a cancel before the superclass sees it, so the tap
                    // is not handled as a normal touch.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }

            }
        } catch(Exception e) {
            LogUtil2.logException(e);
        }

		return super.onTouchEvent(event);
	}

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // The passed icons are stored as the left and clear icons only while initDone is 0; the
        // clear icon reaches the superclass only once clearVisible is 1.
        if (initDone == 0) {
            rightDrawable = right;
            leftDrawable = left;
        }
        super.setCompoundDrawables(left, top,
                clearVisible == 0 ? null : right, bottom);
    }

    public void setClearListener(ClearListener l) {
        clearListener = l;
    }

    public ClearTextEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set after super, so the drawables from XML, which are applied during super construction
        // while initDone is still 0, become the captured ones.
        initDone = 1;

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.iboxEditView);
        // Attribute index 1 is the input mode and index 0 the focus icon; a missing input mode
        // means 0, which applies no formatting.
        inputType = a.getInt(1, 0);
        focusDrawable = a.getDrawable(0);
        a.recycle();

        addTextChangedListener(textWatcher);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    /**
     * This constructor neither reads attributes nor adds the text watcher, and it leaves initDone
     * at 0.
     */
    public ClearTextEditView(Context context) {
        super(context);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    public ClearTextEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDone = 1;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.iboxEditView);
        inputType = a.getInt(1, 0);
        focusDrawable = a.getDrawable(0);
        a.recycle();
        addTextChangedListener(textWatcher);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    public void setRelativeEditTxt(EditText editText) {
        relativeEditText = editText;
    }

    public void setChecker(int tipId, Checker checker) {
        this.checkerId = tipId;
        this.checker = checker;
    }

    /**
     * Stores needShowTip so showTipMessage can follow it, then hands off to the checker; with no
     * checker the value counts as valid.
     */
    public boolean checkValid( boolean needShowTip ) {
        this.showTip = needShowTip;
        if( checker != null ) {
            return checker.check( this, needShowTip );
        }
        return true;
    }

    /**
     * 隐藏tip
     */
    public void hideTip() {
        try {
            // The tip view is looked up in the hosting Activity by the id given to setChecker, so
            // the context must be an Activity.
            TextView tipView = (TextView) ( (Activity) getContext() ).findViewById(checkerId);
            if(tipView != null){
                tipView.setVisibility(View.GONE); //设置字符串前先设置不可见
                tipView.setText("");
            }
        }catch( NullPointerException e ) {
            LogUtil2.logException(e);
        }
    }

    /**
     * 显示tip
     *
     */
    public void showTipMessage(int tipId) {
        try {
            // Shows the tip only when the last checkValid or setShowTip turned tips on; the text
            // comes from the tipId resource, and the view shakes.
            if(showTip) {
                TextView tipView = (TextView) ( (Activity) getContext() ).findViewById(checkerId);
                tipView.setVisibility(View.VISIBLE); //设置字符串前先设置可见
                tipView.setText(tipId);
                tipView.startAnimation(shakeAnimation);
            }
        } catch (NullPointerException e) {
            LogUtil2.logException(e);
        }
    }

    public void setOnTextChange(TextChangeListener textChangeListener){
        this.textChangeListener = textChangeListener;
    }

    public void setShowTip( boolean showTip ) {
        this.showTip = showTip;
    }

    /**
     * Sets the number of decimals allowed for inputType 1 and used when padding on blur.
     */
    public void setIboxTypePoint( int digits ) {
        this.decimalDigits = digits;
    }
}
