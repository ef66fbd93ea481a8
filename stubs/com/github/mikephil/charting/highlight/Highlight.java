// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), not served for the Support-Library line; only what the app calls.
package com.github.mikephil.charting.highlight;

/** The touched entry: its x, y and the index of its data set. */
public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public int getDataSetIndex() { return dataSetIndex; }
}
