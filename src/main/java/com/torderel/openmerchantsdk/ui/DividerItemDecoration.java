/*
 * Reserves a gap after each list item and paints one shared drawable into it. getItemOffsets adds
 * the drawable's intrinsic height below each item when the orientation is
 * LinearLayoutManager.VERTICAL, and its intrinsic width to the right otherwise. onDraw then places
 * the drawable in that gap for each attached child and draws it. Any orientation other than
 * VERTICAL takes the horizontal path, and the last item gets a gap and a divider like the rest.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torderel.openmerchantsdk.R;

/**
 * Draws the shape_item_decoration drawable after every item of a linear list: below each row for
 * LinearLayoutManager.VERTICAL, to the right of each column for HORIZONTAL.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.shape_item_decoration);
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached to the RecyclerView are counted, so dividers are drawn
        // for on-screen rows alone.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                // For example, take a 1080-pixel-wide parent with 30 pixels of padding on each
                // side, a child bottom of 200, a bottom margin of 10 and a 2-pixel drawable; the
                // bounds are (30, 210, 1050, 212).
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
