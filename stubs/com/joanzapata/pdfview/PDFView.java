// Stand-in for android-pdfview 1.0.4 (com.joanzapata.pdfview), not served for the Support-Library line; only what the app calls.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

/**
 * Shows one page of a PDF file at a time, fitted to the view width, rendered with the framework's
 * PdfRenderer. A swipe (vertical or horizontal, as configured) moves to the next or previous page.
 */
public class PDFView extends View {
    private static final String TAG = "PDFView";

    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int currentPage;
    private Bitmap pageBitmap;
    private int renderedPage = -1;
    private int renderedWidth;

    private boolean swipeEnabled = true;
    private boolean swipeVertical;
    private OnDrawListener onDrawListener;
    private OnPageChangeListener onPageChangeListener;
    private float downX, downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    private void open(File file, OnLoadCompleteListener onLoad) {
        close();
        currentPage = 0;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException | LinkageError e) { // LinkageError: a host without the native renderer
            Log.e(TAG, "load pdf error", e);
            close();
            return;
        }
        invalidate();
        if (onLoad != null) {
            onLoad.loadComplete(renderer.getPageCount());
        }
    }

    private void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            descriptor = null;
        }
        pageBitmap = null;
        renderedPage = -1;
    }

    private void showPage(int page) {
        if (renderer == null || page < 0 || page >= renderer.getPageCount() || page == currentPage) {
            return;
        }
        currentPage = page;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page + 1, renderer.getPageCount());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.LTGRAY);
        if (renderer == null || getWidth() == 0 || renderer.getPageCount() == 0) {
            return;
        }
        // Only the current page is rendered here, fitted to the view width, unlike the library,
        // which lays the pages out one after another and renders parts of the visible area.
        if (pageBitmap == null || renderedPage != currentPage || renderedWidth != getWidth()) {
            PdfRenderer.Page page = renderer.openPage(currentPage);
            int width = getWidth();
            int height = Math.max(1, Math.round((float) page.getHeight() * width / Math.max(1, page.getWidth())));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            pageBitmap = bitmap;
            renderedPage = currentPage;
            renderedWidth = width;
        }
        float top = Math.max(0, (getHeight() - pageBitmap.getHeight()) / 2f);
        canvas.drawBitmap(pageBitmap, 0, top, null);
        if (onDrawListener != null) {
            int save = canvas.save();
            canvas.translate(0, top);
            onDrawListener.onLayerDrawn(canvas, pageBitmap.getWidth(), pageBitmap.getHeight(), currentPage);
            canvas.restoreToCount(save);
        }
    }

    /**
     * Touch only turns one page per swipe here, and there is no pinch zoom, unlike the library,
     * where two fingers zoom the page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || renderer == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float delta = swipeVertical ? event.getY() - downY : event.getX() - downX;
                if (Math.abs(delta) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3) {
                    showPage(delta < 0 ? currentPage + 1 : currentPage - 1);
                } else {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    /** Collects the options, then opens the file on load(). */
    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean vertical;
        private OnDrawListener onDraw;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        private Configurator(File file) {
            this.file = file;
        }

        /** The minimap is not drawn by this stand-in. */
        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDraw = onDrawListener;
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            this.vertical = swipeVertical;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoad = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChange = onPageChangeListener;
            return this;
        }

        public void load() {
            swipeEnabled = enableSwipe;
            swipeVertical = vertical;
            onDrawListener = onDraw;
            onPageChangeListener = onPageChange;
            // The file is opened synchronously here, so loadComplete runs before load() returns,
            // unlike the library, which decodes the document in a background task and calls
            // loadComplete later.
            open(file, onLoad);
        }
    }
}
