/*
 * A LinearLayoutManager that lays out RecyclerView children like its parent, except that an
 * IndexOutOfBoundsException thrown during layout is caught and printed instead of propagating.
 */
package com.torderel.platform.adapter.search.terminal;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TerminalRateLinearLayoutManager extends LinearLayoutManager {

    public TerminalRateLinearLayoutManager(Context context) {
        super(context);
    }

    public TerminalRateLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TerminalRateLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the parent layout throws IndexOutOfBoundsException, that layout pass simply ends
        // with a printed stack trace; any other exception still propagates to the caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
