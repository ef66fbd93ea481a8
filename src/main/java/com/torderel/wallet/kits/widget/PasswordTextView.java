/*
 * Takes a six-digit PIN through a row of dot cells and a PasswordKeyboardView that is added to or
 * removed from the activity's content view on each tap. keyClickHandler appends or deletes digits
 * in a buffer, marks or clears dot cells, and calls the FinishListener: onFinish once six digits
 * are in, onIncomplete when a delete drops the count from six to five. getText encodes the digits,
 * encrypts them with CipherHelper under a key parsed by CodecHelper, and returns the encoded
 * ciphertext.
 */
package com.torderel.wallet.kits.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.torderel.wallet.kits.R;

import r5.CardUtils;
import r5.CipherHelper;
import r5.CodecHelper;
import r5.StringEncoder;

import logging.AppLogger;

public class PasswordTextView extends TableLayout {

    /**
     * Holds the digits in plain form; it shrinks only through the delete key.
     */
    private final StringBuffer password = new StringBuffer();
    /**
     * valueAt(n) returns the n-th TextView cell in row order, so the row needs at least six
     * TextView cells.
     */
    private SparseArray<TextView> dotViews = new SparseArray<>();
    private PasswordKeyboardView keyboardView;
    private FinishListener finishListener;

    public interface FinishListener {
        void onFinish(String password);

        void onIncomplete();
    }

    public PasswordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View contentView = LayoutInflater.from(context).inflate(R.layout.kits_layout_password_table, this);
        // Created here but not placed in any view hierarchy until the first tap.
        keyboardView = new PasswordKeyboardView(context);
        // inflate with this as root returns this view, so the tap toggle is set on
        // PasswordTextView itself.
        contentView.setOnClickListener(toggleKeyboardListener);
        keyboardView.setKeyClickListener(keyClickHandler);

        TableRow tableRow = (TableRow) contentView.findViewById(R.id.row_password);
        int count = tableRow.getVirtualChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = tableRow.getVirtualChildAt(i);
            if (childAt instanceof TextView) {
                dotViews.put(i, (TextView) childAt);
            }
        }
    }

    /**
     * Encrypts afresh on each call; onFinish receives this value rather than the plain digits.
     */
    public String getText() {
        byte[] bytes = StringEncoder.encode(password.toString()).getBytes();
        // The key is a hex literal joined with the string returned by CardUtils.decode and parsed
        // by CodecHelper.parseKey.
        byte[] encrypted = CipherHelper.encrypt(bytes, CodecHelper.parseKey("30819F300D06092A864886F70D010101050003818D0030818902818100F90CF8ACD7031D737D24FEBD263904426114A18B7E784BBADDDC8B9F1322C84FCB8D8EA41248BAE8ACB94C980BD947CE369D45DDC7296AB021739D84A662B31675622C09BA12DF1DDECEBEEFC473B9BC126E3857C4AE383E40F7" +
                CardUtils.decode("1000103020D3E069543F3B2E80CCB6AFDF7933D108944543E90CC243CF2E5C11403ECF2542B0F58EE75BFC")));
        return CodecHelper.encodeBytes(encrypted);
    }

    /**
     * Works only when the context is an Activity; otherwise a tap does nothing. indexOfChild
     * returning -1 means the keyboard is not attached, so the tap adds it; the next tap removes
     * it.
     */
    private View.OnClickListener toggleKeyboardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            if (context instanceof Activity) {
                ViewGroup activityLayout = (ViewGroup) ((Activity)context).findViewById(android.R.id.content);
                int viewIndex = activityLayout.indexOfChild(keyboardView);
                if (viewIndex == -1) {
                    activityLayout.addView(keyboardView);
                } else {
                    activityLayout.removeView(keyboardView);
                }
            }
        }
    };

    private OnClickListener keyClickHandler = new OnClickListener() {
        @Override
        public synchronized void onClick(View view) {
            AppLogger.debug(dotViews.size() + "");
            if (view.getId() == R.id.iv_delete) {
                // Example: from six digits a delete leaves five, clears cell 5 and fires
                // onIncomplete; later deletes do not fire it again.
                if (password.length() > 0) {
                    password.deleteCharAt(password.length() - 1);
                    dotViews.valueAt(password.length()).setText("");
                    if (password.length() == 5 && finishListener != null) {
                        finishListener.onIncomplete();
                    }
                }
            }
            if (view instanceof TextView) {
                String key = ((TextView) view).getText().toString();
                // The cell is marked before the append, so its index equals the old length: with
                // two digits, cell 2 is marked and the length becomes 3.
                if (password.length() < 6) {
                    dotViews.valueAt(password.length()).setText(R.string.kits_password_cycle);
                    password.append(key);
                }
                // Checked even when nothing was appended, so a digit pressed with six already
                // entered calls onFinish again.
                if (password.length() == 6) {
                    if (finishListener != null) {
                        finishListener.onFinish(getText());
                    }
                }
            }
        }
    };

    public void setOnFinishPassword(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Clears this view's click listener, which removes the tap toggle set in the constructor, and
     * sends the given keyboard's keys to the same handler.
     */
    public void setPayPassordInputKeyboardView(PasswordKeyboardView keyboardView) {
        this.setOnClickListener(null);
        keyboardView.setKeyClickListener(keyClickHandler);
    }
}
