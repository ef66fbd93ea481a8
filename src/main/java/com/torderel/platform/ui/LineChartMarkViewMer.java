package com.torderel.platform.ui;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.torderel.platform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有双线折线图显示数据的mark
 */
public class LineChartMarkViewMer extends MarkerView {
    private List<String> lastWeekValues = new ArrayList<String>();
    private List<String> thisWeekValues = new ArrayList<String>();
    private List<String> dateValues = new ArrayList<String>();
    TextView lastWeekView, thisWeekView, dateView;

    /**
     * All three lists are indexed by the same entry x value; a list shorter than the chart's data
     * shows no value at the missing index.
     */
    public LineChartMarkViewMer(Context context, List<String> lastWeekValues, List<String> thisWeekValues, List<String> dateValues) {
        super(context, R.layout.markview);
        this.lastWeekValues = lastWeekValues;
        this.thisWeekValues = thisWeekValues;
        this.dateValues = dateValues;
        dateView = (TextView) findViewById(R.id.date);
        lastWeekView = (TextView) findViewById(R.id.lastWeek);
        thisWeekView = (TextView) findViewById(R.id.thisWeek);
    }

    /**
     * 格式化数字
     */
    public static String formatAmount(String value) {
        if (value.indexOf(".") != -1) {
            return value;
        }

        int length = value.length();
        int start = value.startsWith("-") ? 1 : 0;
        List<String> list = new ArrayList<>();
        while (length - start > 3) {
            list.add(value.substring(length - 3, length));
            length = length - 3;
            if (length - start <= 3) {
                list.add(value.substring(0, length));
            }
        }
        // Reached only for three or fewer digits, so short values get no comma.
        if (list.size() == 0) {
            list.add(value.substring(0, length));
        }
        StringBuffer sb = new StringBuffer();
        for (int i = list.size() - 1; i >= 0; i--) {
            sb.append(list.get(i) + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        value = sb.toString();
        return value;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);

        Chart chart = getChartView();
        if (chart instanceof LineChart) {
            highlight.getDataSetIndex();
            // Data set 0 is last week and data set 1 is this week, matching the two labels.
            // A value list shorter than the dates has no entry at the tapped index; its line shows
            // no value then.
            int x = (int) e.getX();
            lastWeekView.setTextColor(getResources().getColor(R.color.line_color2));
            lastWeekView.setText("上周: " + (x < lastWeekValues.size() ? formatAmount(lastWeekValues.get(x)) : ""));
            thisWeekView.setTextColor(getResources().getColor(R.color.line_colorMer));
            thisWeekView.setText("当周: " + (x < thisWeekValues.size() ? formatAmount(thisWeekValues.get(x)) : ""));
            dateView.setText("日期: " + (x < dateValues.size() ? dateValues.get(x) : ""));
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
