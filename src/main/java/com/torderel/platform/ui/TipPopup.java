/*
 * Shows a tip bubble in a translucent Dialog: a triangle arrow points at a screen point, and a
 * content panel sits beside it. The constructor inflates the dialog layout and applies defaults.
 * Callers then chain setters for direction, anchor, colour and content, and call show2 last; show2
 * throws if no content view was set. A global-layout listener re-runs updatePosition with the
 * cached anchorLocation on each layout pass, so it uses the measured sizes of the arrow and panel.
 * The arrow direction decides both which point setAnchorView picks on the anchor and where
 * updatePosition puts the panel.
 */
package com.torderel.platform.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderel.platform.R;

/**
 * 带箭头气泡的提示弹框。
 */
public class TipPopup {
    private Context context;
    private View anchorView;                //关联到的控件
    private View contentView;               //显示的内容View
    private LinearLayout contentLayout;     //内容
    /**
     * Screen coordinates {x, y} of the arrow's tip point. It is read on every layout pass, so it
     * must hold two elements.
     */
    private int[] anchorLocation;           //缓存的anchorLocation
    private Dialog dialog;
    private RelativeLayout outsideBackground;
    private int backgroundColor;
    private ImageView arrowView;
    /**
     * 0 puts the panel above the point, 1 below, 2 left and 3 right; setArrowDirection maps other
     * values to 1.
     */
    private int arrowDirection;
    private TipDismissListener dismissListener;
    private TipShowListener showListener;
    private TipClickListener clickListener;
    private boolean cancelOnTouchOutside;
    /**
     * This field initializer runs before init, which works because dpToPixels only needs system
     * metrics.
     */
    private int cornerRadius = dpToPixels(5);

    /**
     * Returns false so the touch is not consumed after dismissing.
     */
    final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (cancelOnTouchOutside) {
                if (dialog != null) {
                    dismiss();
                }
            }
            return false;
        }
    };

    public TipPopup(Context context) {
        init(context);
    }

    private int dpToPixels(int value) {
        // Uses system metrics, not the context's, and the cast truncates: 5dp at density 1.5 is
        // 7.5, giving 7 px.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics));
    }

    private int availableHeight() {
        // Usable height below the status bar, used as the bottom bound when placing panels for
        // side arrows.
        int statusBarHeight = isFullScreen() ? 0 : getStatusBarHeight();
        return context.getResources().getDisplayMetrics().heightPixels - statusBarHeight;
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; if it is absent the id is 0 and the height
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setDefaults() {
        // Each setter here touches the inflated views, so this must run after init has looked them
        // up. setArrowDirection(1) runs setColor with the still-zero backgroundColor before
        // setColor sets blue.
        this.setAnchorLocation(new int[]{0, 0})
                .setArrowDirection(1)
                .setCancelOnTouchOutside(true)
                //设置默认点击区域背景为不可见
                .setOutsideBackgroundColor(Color.TRANSPARENT)
                .setColor(Color.BLUE)
                .setFullWidth(true);
    }

    private void init(Context context) {
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw.
        Activity activity = (Activity) context;
        final View layout = activity.getLayoutInflater().inflate(R.layout.layout_tips_dialog, null);
        // Fires after views have sizes; positioning earlier would read zero widths and heights.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updatePosition(anchorLocation);
            }
        });
        outsideBackground = (RelativeLayout) layout.findViewById(R.id.rlOutsideBackground);
        setCancelOnTouchOutside(true);
        arrowView = (ImageView) layout.findViewById(R.id.ivTriangle);
        contentLayout = (LinearLayout) layout.findViewById(R.id.llContent);
        // Picks the fullscreen translucent theme when the host activity is fullscreen, the same
        // test updatePosition uses for the status-bar offset.
        dialog = new Dialog(context, isFullScreen() ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissListener != null) {
                    dismissListener.onDismiss2();
                }

            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (showListener != null) {
                    showListener.onShow2();
                }
            }
        });
        // A click anywhere in the dialog layout triggers the listener, unless a child view handles
        // it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        setDefaults();
    }

    private void updatePosition(int[] location) {
        // Unless fullscreen, every y value is shifted up by the status-bar height from the screen
        // coordinates in location.
        float statusBarHeight = isFullScreen() ? 0 : getStatusBarHeight();
        // Centres the arrow on the point: with point (200, 500), a 20x20 arrow and a 60 px status
        // bar it lands at x 190, y 430.
        arrowView.setX(location[0] - arrowView.getWidth() / 2);
        arrowView.setY(location[1] - arrowView.getHeight() / 2 - statusBarHeight);
        switch (arrowDirection) {
            case 0: // 上
                // The panel's bottom edge meets the arrow's top edge.
                contentLayout.setY(location[1] - contentLayout.getHeight() - statusBarHeight - arrowView.getHeight() / 2);
                break;
            case 1: // 下
                // The panel's top edge meets the arrow's bottom edge; with the numbers above, 430
                // + 20 gives 450.
                contentLayout.setY((location[1] - arrowView.getHeight() / 2 - statusBarHeight) + arrowView.getHeight());
                break;
            case 2: // 左
                // The panel's right edge meets the arrow's left edge.
                contentLayout.setX(location[0] - contentLayout.getWidth() - arrowView.getWidth() / 2);
                break;
            case 3: // 右
                // The panel's left edge meets the arrow's right edge.
                contentLayout.setX(location[0] + arrowView.getWidth() / 2);
                break;
        }
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        switch (arrowDirection) {
            case 1:
            case 0:
                // For vertical arrows the panel starts at the arrow's centre, moves left by a
                // fifth of its width, then right 30 px. With centre 200 and width 500: 200 - 100 +
                // 30 = 130.
                int centerX = (int) (arrowView.getX() + arrowView.getWidth() / 2);
                centerX -= (contentLayout.getWidth() / 5);
                centerX += 30;
                contentLayout.setX(centerX);
                break;
            case 3:
            case 2:
                int centerY = (int) (arrowView.getY() + arrowView.getHeight() / 2);
                int contentHeight = contentLayout.getHeight();
                // Space from the arrow's centre to the bottom of the usable height.
                int tempHeight = availableHeight() - centerY;
                int targetTopY;
                int topSpace = centerY - llp.topMargin;
                int bottomSpace = tempHeight - llp.bottomMargin;
                // Centres the panel on the arrow when half its height fits on both sides after
                // margins. Centre 400, height 300, available 1000 and no margins give top 250.
                if (contentHeight / 2 <= topSpace && contentHeight / 2 <= bottomSpace) {
                    targetTopY = centerY - contentHeight / 2;
                } else {
                    // Otherwise the panel is pinned to the bottom margin when there is more room
                    // above, else to the top margin, and is no longer centred on the arrow.
                    if (topSpace > bottomSpace) {
                        targetTopY = availableHeight() - (llp.bottomMargin + contentHeight);
                    } else {
                        targetTopY = llp.topMargin;
                    }
                }
                contentLayout.setY(targetTopY);
                break;
        }

    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 判断当前activity是否是全屏
     */
    public boolean isFullScreen() {
        // Reads the host activity's window flags, not the dialog's, fresh on each call.
        return (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public TipPopup setColor(int color) {
        this.backgroundColor = color;
        // mutate keeps colour changes on this arrow from altering other users of the resource. The
        // background must be a layer list whose shape_id layer is a rotate drawable wrapping a
        // shape, or these casts throw.
        LayerDrawable layerDrawable = (LayerDrawable) arrowView.getBackground().mutate();
        RotateDrawable rotateDrawable = (RotateDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_id);
        GradientDrawable gradientDrawable = (GradientDrawable) rotateDrawable.getDrawable();
        if (gradientDrawable != null) {
            gradientDrawable.setColor(color);
        } else {
            Toast.makeText(context, "shape is null", Toast.LENGTH_SHORT).show();
        }
        // Before show2 this is the panel's background from the layout; after show2 it is the
        // rounded drawable built there, so colour changes apply at once.
        GradientDrawable gdContent = (GradientDrawable) contentLayout.getBackground();
        if (gdContent != null) {
            gdContent.setColor(color);
        }
        return this;
    }

    /**
     * 设置箭头位置
     *
     * @param arrowDirection The direction in which to display the arrow. One of:
     *                       0 (top), 1 (bottom), 2 (left), 3 (right);
     *                       any other value is treated as 1.
     */
    public TipPopup setArrowDirection(int arrowDirection) {
        if (arrowDirection != 1
                && arrowDirection != 0
                && arrowDirection != 2
                && arrowDirection != 3) {
            arrowDirection = 1;
        }
        this.arrowDirection = arrowDirection;
        switch (this.arrowDirection) {
            case 0:
                arrowView.setBackgroundResource(R.drawable.triangle_top);
                break;
            case 1:
                arrowView.setBackgroundResource(R.drawable.triangle_bottom);
                break;
            case 2:
                arrowView.setBackgroundResource(R.drawable.triangle_left);
                break;
            case 3:
                arrowView.setBackgroundResource(R.drawable.triangle_right);
                break;
        }
        // Re-reads the anchor's position, since the point picked on it depends on the direction.
        if (anchorView != null) {
            setAnchorView(anchorView);
        }
        // Reapplies the colour because the new background resource arrives in its own colour.
        setColor(backgroundColor);
        return this;
    }


    /**
     * 设置内容
     */
    public TipPopup setContentView2(View view) {
        // A null view is ignored and the previous content is kept.
        if (view != null) {
            this.contentView = view;
        }
        return this;
    }

    /**
     * The String parameter is the tip text, while this.context is the activity. The inflated
     * layout must contain a TextView with id mer_detail_tips_context.
     */
    public TipPopup setTipText(int layoutId, String context) {
        Activity activity = (Activity) this.context;
        View contextView = activity.getLayoutInflater().inflate(layoutId, null);
        TextView tipContext = (TextView) contextView.findViewById(R.id.mer_detail_tips_context);
        tipContext.setText(context);
        setContentView2(contextView);
        return this;
    }

    /**
     * 设置三角箭头位置
     */
    public TipPopup setAnchorLocation(int[] anchorLocation) {
        // The array is stored, not copied, so later edits to it move the popup on the next layout
        // pass.
        this.anchorLocation = anchorLocation;
        return this;
    }

    public TipPopup setAnchorView(View anchorView) {
        if (anchorView != null) {
            this.anchorView = anchorView;
            int[] location = new int[2];
            // Takes the anchor's top-left corner on screen at this moment; later movement of the
            // anchor is not tracked.
            anchorView.getLocationOnScreen(location);
            // Picks the point for the arrow's tip: left-edge middle for 2, right-edge middle for
            // 3, top-edge centre for 0, bottom-edge centre for 1. A 100x40 anchor at (50, 300)
            // with direction 1 gives (100, 340).
            switch (this.arrowDirection) {
                case 2:
                    location[1] += anchorView.getHeight() / 2;
                    break;
                case 3:
                    location[0] += anchorView.getWidth();
                    location[1] += anchorView.getHeight() / 2;
                    break;
                case 0:
                    location[0] += anchorView.getWidth() / 2;
                    break;
                case 1:
                    location[0] += anchorView.getWidth() / 2;
                    location[1] += anchorView.getHeight();
                    break;
            }
            setAnchorLocation(location);
        }
        return this;
    }


    public TipPopup setContentMargins(int leftMargin, int rightMargin) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Top and bottom margins are reset to 0; updatePosition reads them as bounds for side
        // arrows.
        lp.setMargins(leftMargin, 0, rightMargin, 0);
        contentLayout.setLayoutParams(lp);
        return this;
    }

    public TipPopup setFullWidth(boolean isFullWidth) {
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        lp.width = isFullWidth ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
        contentLayout.setLayoutParams(lp);
        return this;
    }

    /**
     * 设置弹框外部点击区域背景
     */
    public TipPopup setOutsideBackgroundColor(int color) {
        outsideBackground.setBackgroundColor(color);
        return this;
    }

    public TipPopup setCancelOnTouchOutside(boolean cancelable) {
        this.cancelOnTouchOutside = cancelable;
        if (cancelable) {
            // Touches on the outside background dismiss the dialog only while this listener is
            // attached.
            outsideBackground.setOnTouchListener(outsideTouchListener);
        } else {
            outsideBackground.setOnTouchListener(null);
        }
        return this;
    }

    /**
     * 显示Popup窗口
     */
    public TipPopup show2() {
        if (dialog != null) {
            // Content must be set first through setContentView2 or setTipText.
            if (contentView == null) {
                throw new RuntimeException("没有调用setLayout()或者setLayoutResourceId()方法来设置要显示的内容");
            }
            // Clears the previous content so showing again does not add the view twice.
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }

            //圆角处理
            if (cornerRadius > 0) {
                // mutate gives the panel its own drawable state, so the radius and colour set here
                // do not carry over to other users of round_corner_bg.
                GradientDrawable gd = (GradientDrawable) context.getResources().getDrawable(R.drawable.round_corner_bg).mutate();
                gd.setCornerRadius(cornerRadius);
                gd.setColor(backgroundColor);
                // setBackground exists from API 16; older versions use setBackgroundDrawable.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    contentLayout.setBackground(gd);
                } else {
                    contentLayout.setBackgroundDrawable(gd);
                }
                contentLayout.invalidate();
            }

            contentLayout.addView(contentView);
            dialog.show();
        }
        return this;
    }

    public interface TipDismissListener {
        void onDismiss2();
    }

    public interface TipShowListener {
        void onShow2();
    }

    public interface TipClickListener {
        void onClick();
    }


}
