package com.draletro.cn.util;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a LineChart: one x label per point and one line per value list.
 */
public class LineChartManager {

    private final LineChart lineChart;

    public LineChartManager(Context context, LineChart lineChart) {
        this.lineChart = lineChart;
    }

    /**
     * Draws yValues.get(i) in colors.get(i) (colours repeat if there are fewer); value j of each
     * line sits over xValues.get(j).
     */
    public void showLineChart(ArrayList<String> xValues, List<List<Float>> yValues, List<Integer> colors) {
        lineChart.setLines(xValues, yValues, colors);
    }
}
