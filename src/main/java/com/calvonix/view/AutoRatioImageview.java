/*
 * Sizes an ImageView by proportion. With a configured ratio it derives height from the measured
 * width, or width from the height when orientation is nonzero; without a ratio it uses the
 * drawable's intrinsic proportions. Only the two-argument constructor reads the ratio and
 * orientation attributes, so the other constructors keep ratio -1 and width-driven sizing.
 */
package com.calvonix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calvonix.activity.R;

/*
* 根据比例自适应高度、宽度
* */
public class AutoRatioImageview extends ImageView {

    /**
     * Height over width; any negative value means the drawable's own proportions are used.
     */
    private float ratio = -1; // 按此比例设置高宽
    /**
     * 0 keeps the given width and computes height; any other value keeps the height and computes
     * width.
     */
    private int    orientation = 0; // 按高度或宽度


    public AutoRatioImageview (Context context) {
        super(context);
    }

    @Override
    protected void onMeasure (int widthMeasureSpec , int heightMeasureSpec) {
        int width  = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratio < 0) {
            if (getDrawable() == null) {
                super.onMeasure(widthMeasureSpec , heightMeasureSpec);
            } else {
                int intrinsicWidth  = getDrawable().getIntrinsicWidth();
                int intrinsicHeight = getDrawable().getIntrinsicHeight();

                if (orientation == 0) {
                    // Multiplying before dividing keeps integer precision: a 200x100 drawable at
                    // width 400 gives 100*400/200 = 200.
                    height = intrinsicHeight * width / intrinsicWidth;
                    setMeasuredDimension(width , height);
                } else {
                    width  = intrinsicWidth * height / intrinsicHeight;
                    setMeasuredDimension(width , height);
                }
            }
        } else {
            if (orientation == 0) {
                // Width 300 with ratio 0.5 gives height 150; the cast drops any fraction.
                setMeasuredDimension(width , (int) (width * ratio));
            } else {
                // The ratio is still height over width, so height 150 with ratio 0.5 gives width
                // 300.
                setMeasuredDimension((int) (height / ratio) , height);
            }
        }
    }

    @SuppressLint("Recycle")
    public AutoRatioImageview (Context context , AttributeSet attrs) {
        super(context , attrs);
        TypedArray a = context.obtainStyledAttributes(attrs ,
                R.styleable.AutoRatioImageView);
        if (a != null) {
            // Indices 0 and 1 are the first two entries of the AutoRatioImageView styleable, read
            // as ratio and orientation with defaults -1 and 0.
            ratio = a.getFloat(0 , -1);
            orientation = a.getInt(1 , 0);
        }
    }

    public AutoRatioImageview (Context context , AttributeSet attrs , int defStyle) {
        super(context , attrs , defStyle);
    }
}
