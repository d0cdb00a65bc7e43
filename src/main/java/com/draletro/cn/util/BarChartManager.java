package com.draletro.cn.util;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Holds the BarChart of the data analysis screen. That screen never gives it data, so nothing is
 * drawn yet.
 */
public class BarChartManager {

    private final BarChart barChart;

    public BarChartManager(Context context, BarChart barChart) {
        this.barChart = barChart;
    }
}
