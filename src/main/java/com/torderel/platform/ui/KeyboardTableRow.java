/*
 * A table row that places its children side by side in equal cells. Each cell is one third of the
 * row's width and the full row height, whatever size the children measured.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;

public class KeyboardTableRow extends TableRow {

    public KeyboardTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int measuredWidth;
    private int measuredHeight;
    private int cellWidth;
    private int cellHeight;

    public KeyboardTableRow(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout runs first, and its positions are then replaced. A fourth child would
        // start at 3 * cellWidth, past the right edge.
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * cellWidth, 0, (i + 1) * cellWidth, cellHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division: a width of 1000 gives cells of 333, leaving one spare pixel on the
        // right. The spec size is used whatever its mode.
        cellWidth = measuredWidth / 3;
        cellHeight = measuredHeight;
    }
}
