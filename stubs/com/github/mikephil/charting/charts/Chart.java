// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), not served for the Support-Library line; only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;

/** Base of the charts: holds the settings every chart has. */
public abstract class Chart extends View {
    protected String noDataText = "No chart data available.";
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected IMarker marker;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoDataText(String text) { this.noDataText = text; }

    public void setDescription(Description desc) { this.description = desc; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    /** No animation engine here: the chart is drawn at its final state. */
    public void animateX(int durationMillis) { invalidate(); }

    public void animateY(int durationMillis) { invalidate(); }
}
