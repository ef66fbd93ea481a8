// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), not served for the Support-Library line; only what the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** What a chart draws at a highlighted entry. */
public interface IMarker {
    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
