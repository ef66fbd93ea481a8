// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), not served for the Support-Library line; only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Draws each data set as a polyline (smoothed for CUBIC_BEZIER) over the x and y range of the data,
 * with the x axis, its labels, the legend and, at a touched entry, the marker. No zoom or animation.
 */
public class LineChart extends Chart {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private boolean scaleEnabled = true;
    private Highlight highlight;
    private Entry highlighted;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float xMin, xMax, yMin, yMax, left, top, right, bottom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    /**
     * The flag is only stored and nothing here zooms, unlike MPAndroidChart, where it turns pinch
     * and double-tap scaling on or off.
     */
    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        this.highlighted = null;
        invalidate();
    }

    public LineData getLineData() { return data; }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getValues() != null && !set.getValues().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Value range and content rectangle; false when there is nothing to draw. */
    private boolean computeBounds() {
        if (!hasEntries()) {
            return false;
        }
        xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE; yMin = Float.MAX_VALUE; yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY()); yMax = Math.max(yMax, e.getY());
            }
        }
        // Only minimums set on the x axis and the left axis are used, and the y range gets no
        // extra room above or below the data, unlike MPAndroidChart, whose y axes add 10% space at
        // the top and bottom by default.
        if (xAxis.getAxisMinimumOrNull() != null) xMin = xAxis.getAxisMinimumOrNull();
        if (axisLeft.getAxisMinimumOrNull() != null) yMin = axisLeft.getAxisMinimumOrNull();
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        float pad = dp(15);
        left = getPaddingLeft() + pad;
        right = getWidth() - getPaddingRight() - pad;
        top = getPaddingTop() + pad;
        bottom = getHeight() - getPaddingBottom() - pad;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottom -= dp(xAxis.getTextSize()) + dp(5);
        }
        if (legend.isEnabled()) {
            bottom -= dp(legend.getTextSize()) + dp(5);
        }
        return right > left && bottom > top;
    }

    private float px(float x) { return left + (x - xMin) / (xMax - xMin) * (right - left); }

    private float py(float y) { return bottom - (y - yMin) / (yMax - yMin) * (bottom - top); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computeBounds()) {
            if (!hasEntries() && noDataText != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextSize(dp(12));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        drawXAxis(canvas);
        drawYLabels(canvas);
        List<ILineDataSet> sets = data.getDataSets();
        for (ILineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        drawLegend(canvas, sets);
        if (description != null && description.isEnabled() && description.getText() != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), paint);
        }
        // Only the marker marks the touched entry; no highlight lines are drawn through it, unlike
        // MPAndroidChart's line data sets, which draw vertical and horizontal highlight lines by
        // default.
        if (marker != null && highlight != null && highlighted != null) {
            marker.refreshContent(highlighted, highlight);
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean atTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float lineY = atTop ? top : bottom;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1));
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, lineY, right, lineY, paint);
        }
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        float first = (float) Math.ceil(xMin / step) * step;
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        // A label and grid line go at every multiple of the granularity from xMin to xMax, up to
        // 1000 of them, unlike MPAndroidChart, which aims for its label count (6 by default) and
        // uses granularity only as the smallest step.
        for (int i = 0; i < 1000 && first + i * step <= xMax; i++) {
            float v = first + i * step;
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                String label = formatter != null ? formatter.getFormattedValue(v, xAxis)
                        : (v == (int) v ? String.valueOf((int) v) : String.valueOf(v));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                float y = atTop ? top - dp(5) : bottom + dp(5) + dp(xAxis.getTextSize());
                canvas.drawText(label, x, y, paint);
            }
        }
    }

    private void drawYLabels(Canvas canvas) {
        YAxis[] axes = {axisLeft, axisRight};
        for (int i = 0; i < 2; i++) {
            YAxis axis = axes[i];
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            paint.setTextSize(dp(axis.getTextSize()));
            paint.setTextAlign(i == 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = i == 0 ? getPaddingLeft() : getWidth() - getPaddingRight();
            // Each enabled y axis writes only the top and bottom of the range, with no grid lines
            // or axis line, where MPAndroidChart spaces several labels and draws both.
            canvas.drawText(String.valueOf(yMax), x, top, paint);
            canvas.drawText(String.valueOf(yMin), x, bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> values = set.getValues();
        if (values == null || values.isEmpty()) {
            return;
        }
        // STEPPED and HORIZONTAL_BEZIER sets are drawn as straight segments here, unlike
        // MPAndroidChart, which draws steps and horizontal curves for them.
        boolean cubic = set instanceof LineDataSet && ((LineDataSet) set).getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        Path path = new Path();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i).getX());
            float y = py(values.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (cubic) {
                float mid = (prevX + x) / 2;
                path.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(prevX, bottom);
            fill.lineTo(px(values.get(0).getX()), bottom);
            fill.close();
            int save = canvas.save();
            canvas.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                drawable.draw(canvas);
            } else {
                // The fill takes the line colour at alpha 0x55, whereas MPAndroidChart uses a
                // separate fill colour that setColor does not change.
                canvas.drawColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
            }
            canvas.restoreToCount(save);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(9));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : values) {
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(x, y, dp(4), paint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(String.valueOf(e.getY()), x, y - dp(6), paint);
            }
        }
    }

    private void drawLegend(Canvas canvas, List<ILineDataSet> sets) {
        if (!legend.isEnabled()) {
            return;
        }
        float size = dp(legend.getTextSize());
        float x = getPaddingLeft() + dp(5);
        float y = getHeight() - getPaddingBottom() - dp(5);
        boolean form = legend.getForm() != Legend.LegendForm.NONE && legend.getForm() != Legend.LegendForm.EMPTY;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : sets) {
            if (form) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, paint);
                x += size;
            }
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + dp(10);
        }
    }

    /** A touch highlights the nearest entry, which the marker then shows. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if ((action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) || !computeBounds()) {
            return super.onTouchEvent(event);
        }
        Entry best = null;
        int bestSet = -1;
        float bestDist = Float.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getValues()) {
                float dx = px(e.getX()) - event.getX();
                float dy = py(e.getY()) - event.getY();
                float dist = dx * dx * 100 + dy * dy;
                if (dist < bestDist) {
                    bestDist = dist;
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best != null) {
            highlighted = best;
            highlight = new Highlight(best.getX(), best.getY(), bestSet);
            invalidate();
        }
        return true;
    }
}
