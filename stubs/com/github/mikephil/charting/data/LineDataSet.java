// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), not served for the Support-Library line; only what the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A labelled list of entries drawn as one line. */
public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> values;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 2.5f;
    private Mode mode = Mode.LINEAR;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private boolean drawCircles = true;
    private boolean drawValues = true;

    /**
     * A null list stays null here, whereas MPAndroidChart's data set replaces it with an empty
     * list.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    @Override
    public List<Entry> getValues() { return values; }

    @Override
    public String getLabel() { return label; }

    public void setColor(int color) { this.color = color; }

    @Override
    public int getColor() { return color; }

    /**
     * The width is kept as given, unlike MPAndroidChart, which clamps it to at most 10 dp.
     */
    public void setLineWidth(float width) { this.lineWidth = width; }

    @Override
    public float getLineWidth() { return lineWidth; }

    public void setMode(Mode mode) { this.mode = mode; }

    public Mode getMode() { return mode; }

    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }

    @Override
    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setFillDrawable(Drawable drawable) { this.fillDrawable = drawable; }

    @Override
    public Drawable getFillDrawable() { return fillDrawable; }

    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }

    @Override
    public boolean isDrawCirclesEnabled() { return drawCircles; }

    @Override
    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }

    @Override
    public boolean isDrawValuesEnabled() { return drawValues; }
}
