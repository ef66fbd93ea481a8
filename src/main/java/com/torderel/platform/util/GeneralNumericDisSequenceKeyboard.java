/*
 * Lays out a numeric keypad as a table of four rows of three keys, and on its first layout writes
 * a random order of the digits 0 to 9 onto the buttons. onFinishInflate sizes the whole keyboard
 * from its first row, and onMeasure reports that size. onLayout does the shuffle once through
 * keyViews before letting TableLayout place the children.
 */
package com.torderel.platform.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.Collections;

public class GeneralNumericDisSequenceKeyboard extends TableLayout {
    private int keyHeight;
    private int keyWidth;
    private View[] keyViews = new View[12];
    private int cachedKeyHeight;
    private int cachedKeyWidth;
    private int keyboardHeight;
    private int keyboardWidth;
    private boolean keysShuffled;

    public GeneralNumericDisSequenceKeyboard(Context context) {
        super(context);
    }

    public GeneralNumericDisSequenceKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getKeyView(int location) {
        // Keys are numbered row by row, so location 7 is row 2, column 1.
        int row = location / 3;
        int col = location % 3;
        return ((TableRow) getChildAt(row)).getChildAt(col);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View child = getChildAt(0);
        // The first TableRow is measured without constraints. Its width becomes the keyboard width
        // and four times its height the keyboard height, so a 60 px row gives 240 px.
        child.measure(0, 0);
        keyWidth = child.getMeasuredWidth();
        keyHeight = child.getMeasuredHeight();
        cachedKeyWidth = keyWidth;
        cachedKeyHeight = keyHeight;
        keyboardWidth = cachedKeyWidth;
        keyboardHeight = cachedKeyHeight * 4;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (keysShuffled) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // The flag is set first, so later layout passes only run the normal TableLayout layout and
        // the digits stay where they were first placed.
        keysShuffled = true;
        View[] possionViews = keyViews;
        for (int i = 0; i < 12; i++) {
            keyViews[i] = getKeyView(i);
        }
        ArrayList<Integer> possions = new ArrayList<Integer>();
        for (int i = 0; i < 10; i++) {
            possions.add(i);
        }
        Collections.shuffle(possions);
        int j = 0;
        for (int i = 0; i < 4; i++) {
            for (int k = 0; k < 3; k++) {
                // Slots 9 and 11 keep their existing text, and slot 10 takes the tenth shuffled
                // digit, so slots 0–8 and 10 carry the ten digits once each.
                switch (j) {
                    case 9:
                        break;
                    case 10:
                        ((Button) possionViews[j]).setText("" + possions.get(9));
                        break;
                    case 11:
                        break;
                    default:
                        ((Button) possionViews[j]).setText("" + possions.get(j));
                        break;
                }
                j++;
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = resolveSize(keyboardWidth, widthMeasureSpec);
        int h = resolveSize(keyboardHeight, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }
}
