/*
 * Blank View that hands all of its painting to a pluggable CoverPainter, together with an int
 * position. Changing the position schedules a redraw that passes the new value to the painter.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 照片框架View，遮盖层交由 CoverPainter 绘制
 */
public class PhotoSurfaceView extends View {

    private CoverPainter paintCover;
    int currentPosition = 0;

    public PhotoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no painter set, only what View.onDraw paints is shown.
        if (paintCover != null) {
            paintCover.paint(canvas, currentPosition);
        }

    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // postInvalidate may be called from any thread, so the position can be set off the UI
        // thread.
        this.postInvalidate();
    }

    public void setmPaintCover(CoverPainter paintCover) {
        this.paintCover = paintCover;
    }

    public interface CoverPainter {
        void paint(Canvas canvas, int currentPosition);
    }

}
