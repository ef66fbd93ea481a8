/*
 * Draws a translucent gray mask around the rectangle given by setCenterRect and outlines that
 * rectangle with a faint blue border, then draws the ImageView content on top. Nothing is drawn by
 * this view until a rectangle is set. Mask extents come from the screen size captured in the
 * constructor, not from the view's bounds.
 */
package com.calvonix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import screen.ScreenUtil;

public class MaskView extends ImageView {

    private Rect centerRect = null;
    private Paint borderPaint;
    private Paint maskPaint;
    private Context context;
    int screenWidth, screenHeight;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        this.context = context;

        Point point = ScreenUtil.getScreenSize(context);
        screenWidth = point.x;
        screenHeight = point.y;
    }


    private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.BLUE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);
        // Alpha is set after setColor because setColor also replaces the alpha; 20 out of 255
        // makes the border very faint.
        borderPaint.setAlpha(20); // 透明度值为20

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.GRAY);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAlpha(180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (centerRect == null) {
            return;
        }
        // Four bands cover the screen outside the rectangle: top, bottom, then left and right
        // strips between them. With centerRect (100,500,980,1100) on a 1080x1920 screen, the top
        // band spans y 0 to 500 and the bottom band y 1101 to 1920.
        canvas.drawRect(0, 0, screenWidth, centerRect.top, maskPaint);
        canvas.drawRect(0, centerRect.bottom + 1, screenWidth, screenHeight, maskPaint);
        canvas.drawRect(0, centerRect.top, centerRect.left - 1, centerRect.bottom + 1, maskPaint);
        canvas.drawRect(centerRect.right + 1, centerRect.top, screenWidth, centerRect.bottom + 1, maskPaint);

        // The border is drawn after the bands so it sits over their inner edges.
        canvas.drawRect(centerRect, borderPaint);
        super.onDraw(canvas);
    }


    public void setCenterRect(Rect centerRect) {
        this.centerRect = centerRect;
        // postInvalidate schedules the redraw on the UI thread, so this setter can be called from
        // any thread.
        postInvalidate();
    }
}
