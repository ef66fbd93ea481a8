// Stand-in for android-pdfview 1.0.4 (com.joanzapata.pdfview), not served for the Support-Library line; only what the app calls.
package com.joanzapata.pdfview.listener;

import android.graphics.Canvas;

/** Called after a page is drawn, to draw over it. */
public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
