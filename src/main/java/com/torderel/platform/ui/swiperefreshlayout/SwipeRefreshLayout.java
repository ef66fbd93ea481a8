package com.torderel.platform.ui.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A two-way pull-to-refresh layout around one scrolling child. Pulling down when the child is at
 * its top, or up when it is at its bottom, moves the child along; letting go past the trigger
 * distance shows a progress circle on that edge and calls the listener with the edge.
 */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipeRefreshLayoutDirection direction);
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int TRIGGER_DP = 64;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private final ProgressBar mProgress;

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;
    private SwipeRefreshLayoutDirection mDragDirection;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TRIGGER_DP * getResources().getDisplayMetrics().density;
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 设置刷新状态; false hides the progress circle.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (!refreshing) {
            mProgress.setVisibility(GONE);
        }
    }

    /** The scrolling child: the first child that is not the progress circle. */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mProgress) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (target == null || mRefreshing || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !target.canScrollVertically(-1)) {
                    mDragDirection = SwipeRefreshLayoutDirection.TOP;
                } else if (dy < -mTouchSlop && !target.canScrollVertically(1)) {
                    mDragDirection = SwipeRefreshLayoutDirection.BOTTOM;
                }
                break;
            default:
                break;
        }
        return mDragDirection != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (target == null || mDragDirection == null) {
            return super.onTouchEvent(ev);
        }
        float offset = (ev.getY() - mDownY) * DRAG_RATE;
        if (mDragDirection == SwipeRefreshLayoutDirection.TOP) {
            offset = Math.max(0, offset);
        } else {
            offset = Math.min(0, offset);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                target.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                target.setTranslationY(0);
                SwipeRefreshLayoutDirection direction = mDragDirection;
                mDragDirection = null;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= mTriggerDistance) {
                    startRefresh(direction);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(SwipeRefreshLayoutDirection direction) {
        mRefreshing = true;
        LayoutParams lp = (LayoutParams) mProgress.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL
                | (direction == SwipeRefreshLayoutDirection.TOP ? Gravity.TOP : Gravity.BOTTOM);
        mProgress.setLayoutParams(lp);
        mProgress.setVisibility(VISIBLE);
        mProgress.bringToFront();
        if (mListener != null) {
            mListener.onRefresh(direction);
        }
    }
}
