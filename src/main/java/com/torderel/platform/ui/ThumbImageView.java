/*
 * ImageView that draws a status overlay on top of its image. State 0 adds nothing visible. State 1
 * adds the pic_warning icon in the bottom-right corner. State 2 darkens the inset area with a
 * half-transparent fill and adds the pic_right icon. Both icons are static, so they are decoded on
 * the first construction and shared by all instances.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torderel.platform.R;

/**
 * 带状态标记的图片视图
 */
public class ThumbImageView extends ImageView {
    /**
     * Only the length of this array is used; it limits valid states to 0, 1 and 2.
     */
    private int[] states = {1, 2, 3};
    private int state = 0;
    /**
     * Inset in pixels, used for both the mask rectangle and the corner icon's distance from the
     * edges.
     */
    private int padding = 4;
    private Paint paint = new Paint();
    private static Bitmap warningBitmap;
    private static Bitmap rightBitmap;

    public void setDefault() {
    }

    public ThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setTextSize(24.0f);
        // The icons are decoded only when the static field is still null.
        if(warningBitmap == null) {
            warningBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_warning);
        }

        if(rightBitmap==null) {
            rightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_right);
        }
    }

    //在右下角画状态图标
    private void drawCorner(Canvas canvas, Paint paint, Bitmap bitmap) {
        // For example, a 200 × 200 view with a 40 × 40 icon and padding 4 draws the icon at (156,
        // 156).
        canvas.drawBitmap(bitmap, this.getWidth() - (bitmap.getWidth() + this.padding), this.getHeight() - (bitmap.getHeight() + this.padding), paint);
    }

    //画内缩的矩形遮罩
    private void drawFrame(Canvas canvas, Paint paint) {
        canvas.drawRect((float) this.padding, (float) this.padding, (float) (this.getWidth() - this.padding), (float) (this.getHeight() - this.padding), paint);
    }

    public int getmState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (state == 1) {
            // Alpha 00 makes this fill invisible, so states 0 and 1 leave the image undimmed.
            paint.setColor(Color.parseColor("#00000000"));
            drawFrame(canvas, paint);
            paint.setColor(Color.parseColor("#ff000000"));
            drawCorner(canvas, paint, warningBitmap);
        } else if (state == 0) {
            paint.setColor(Color.parseColor("#00000000"));
            drawFrame(canvas, paint);
        } else if (state == 2) {
            // Alpha 0x7f is about half opacity, so state 2 visibly darkens the image.
            paint.setColor(Color.parseColor("#7f000000"));
            drawFrame(canvas, paint);
            paint.setColor(Color.parseColor("#ff000000"));
            drawCorner(canvas, paint, rightBitmap);
        }
    }

    public void setState(int state) {
        if (state < 0) {
            state = 0;
        }

        // Any out-of-range value becomes 0, not the nearest valid state; for example, both
        // setState(-3) and setState(5) end as 0.
        state = state >= this.states.length ? 0 : state;
        this.state = state;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }
}
