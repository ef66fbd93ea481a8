/*
 * TableLayout keypad whose children 1 to 4 are TableRows holding a 3x4 grid of keys, with child 0
 * used only to size the keypad. The digits 0 to 9 are written into keys 0 to 8 and key 10, while
 * keys 9 and 11 keep their layout text. onFinishInflate fixes the desired size from the first
 * child, onMeasure fits that size to the parent, and setOnItemClickListener gives all twelve keys
 * one listener.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A numeric keypad whose digits are shuffled once, on the first layout pass; later layouts keep
 * the same order.
 */
public class ShuffleNumericKeyboard extends TableLayout {

    private int cellHeight;

    private int cellWidth;

    private int totalWidth;

    private int totalHeight;

    /**
     * Keys are cached in grid order, with index = row * 3 + column.
     */
    private View[] keys = new View[12];

    // 首个子 View 测得的宽高
    private int keyWidth;

    private int keyHeight;

    private boolean keysShuffled;

    public ShuffleNumericKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShuffleNumericKeyboard(Context context) {
        super(context);
    }

    /**
     * Index 0 to 11 maps to table child index / 3 + 1 and column index % 3, so 7 maps to child 3,
     * column 1. Child 0 is never used as a key row, and every row child must be a TableRow or the
     * cast fails.
     */
    public View getKeyView(int index) {
        int row = index / 3;
        int column = index % 3;
        TableRow r = (TableRow) getChildAt(row + 1);
        return r.getChildAt(column);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // measure(0, 0) is UNSPECIFIED on both axes, so the first child reports its natural size.
        // The totals assume one cell of width and five rows of height.
        View keyView = getChildAt(0);
        keyView.measure(0, 0);

        keyWidth = keyView.getMeasuredWidth();
        keyHeight = keyView.getMeasuredHeight();
        cellWidth = keyWidth;
        cellHeight = keyHeight;
        totalWidth = cellWidth;
        // For example, a first child measuring 120 px tall gives a desired height of 600 px.
        totalHeight = 5 * cellHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The key lookup and shuffle below run on the first layout only.
        if (keysShuffled) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        keysShuffled = true;
        for (int index = 0; index < 12; index++) {
            keys[index] = getKeyView(index);
        }

        // Ten digits are needed because ten of the twelve keys are labelled.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }
        // 随机打乱
        Collections.shuffle(list);
        int index = 0;
        for (int i = 1; i <= 4; i++) {
            for (int j = 0; j < 3; j++) {
                // Keys 9 and 11 keep whatever text the layout gave them. Key 10 takes the last
                // shuffled digit, list.get(9), and every other key takes list.get(index). Each
                // labelled key must be a Button or the cast throws.
                switch (index) {
                    case 9:
                        break;
                    case 10:
                        int vi = list.get(9);
                        ((Button) keys[index]).setText(vi + "");
                        break;
                    case 11:
                        break;
                    default:
                        vi = list.get(index);
                        ((Button) keys[index]).setText(vi + "");
                        break;
                }
                index++;
            }
        }

        // super runs last, so the new labels are in place before the children are laid out.
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first; its result is then replaced by the size computed
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // resolveSize honours the parent's spec: with AT_MOST 500 and a total of 600 the result is
        // 500, EXACTLY always wins, and UNSPECIFIED keeps 600.
        int width = resolveSize(totalWidth, widthMeasureSpec);
        int height = resolveSize(totalHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    public void setOnItemClickListener(OnClickListener onClickListener) {
        OnClickListener l = onClickListener;
        // The same listener goes to all twelve keys, so the handler must tell keys apart by the
        // clicked view. Passing null removes every key's click listener.
        View[] views = new View[12];
        // 为每个键绑定 处理函数
        for (int index = 0; index < 12; index++) {
            views[index] = getKeyView(index);
            views[index].setOnClickListener(l);
        }

    }

    @Override
    public void setVisibility(int visibility) {
        // super is called only when the value actually changes, so repeating the current
        // visibility does nothing.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }
}
