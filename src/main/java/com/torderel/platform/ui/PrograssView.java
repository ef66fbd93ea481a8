/*
 * Draws a semicircular gauge. A bitmap, chosen between two by flag, fills the view above a black
 * pivot circle, and a needle from the pivot sweeps 180 degrees as displayProgress goes from 0 to
 * 100. The size comes from the progress bitmap, not from the parent's specs. setProgress and
 * setFlag call refresh, which copies progress into displayProgress and posts a redraw 20 ms later.
 * onDraw also calls refresh, so each drawn frame schedules another.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.torderel.platform.R;

public class PrograssView extends View {

    private Bitmap progressBitmap;
    private Bitmap defaultBitmap;
    private Paint bitmapPaint;
    private Paint circlePaint;
    private Paint linePaint;
    private int progress, displayProgress;
    /**
     * This is the pivot circle's radius in px, and also the extra height added below the bitmap.
     */
    private int radius = 20;
    private boolean flag;
    private int viewWidth, viewHeight, needleLength;
    Handler handler;

    public PrograssView(Context context) {
        this(context, null);
    }

    public PrograssView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrograssView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        // The XML progress read here is drawn only on the first frame. The refresh at the end of
        // onDraw then replaces it with progress, which starts at 0.
        readAttrs(attrs, defStyle);
    }

    private void init(Context context) {
        Resources res = context.getResources();
        progressBitmap = BitmapFactory.decodeResource(res, R.drawable.process_bar_set);
        defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.process_bar_default);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(context, android.R.color.black));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, android.R.color.black));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(10.0f);

        // The handler is bound to the looper of the thread that builds the view. Any message,
        // whatever its what value, only invalidates the view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                invalidate();
            }
        };
    }

    private void readAttrs(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PrograssView, defStyle, 0);
        flag = a.getBoolean(0, false);
        displayProgress = a.getInteger(1, 0);
        a.recycle();
    }

    private void refresh() {
        displayProgress = progress;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 20);
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Bitmap targetBitmap = flag ? progressBitmap : defaultBitmap;

        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = width;
        rectF.bottom = height - radius;
        // The bitmap is stretched to the full width and to the height minus radius, leaving the
        // bottom radius px for the lower half of the circle.
        canvas.drawBitmap(targetBitmap, null, rectF, bitmapPaint);

        int pointX = width / 2;
        int pointY = height - radius;
        float px = pointX;
        float py = pointY;
        canvas.drawCircle(px, py, radius, circlePaint);
        // Integer math maps progress to degrees: 0 points left, 50 gives 90 degrees (straight up)
        // and 100 points right. For example, 25 gives 45 degrees. Values outside 0 to 100 are not
        // clamped, so the needle can swing below the pivot line.
        int tempAngle = 180 * displayProgress / 100;
        double linePointX = pointX - (needleLength * (Math.cos(Math.toRadians(tempAngle))));
        double linePointY = pointY - (needleLength * (Math.sin(Math.toRadians(tempAngle))));
        canvas.drawLine(px, py, (int) linePointX, (int) linePointY, linePaint);

        refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; the width equals the bitmap width and the height
        // is the bitmap height plus radius.
        viewWidth = progressBitmap.getWidth();
        viewHeight = progressBitmap.getHeight();
        // For example, a 300 px tall bitmap gives a 200 px needle.
        needleLength = 2 * viewHeight / 3;
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight + radius, MeasureSpec.EXACTLY));
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        refresh();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        refresh();
    }

}
