// Replacement for MPAndroidChart's PieData (library not served): a data set with its value-label style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;

/**
 * The pie's one data set and how its value labels are written. Text size is in sp.
 */
public class PieData {

    private final PieDataSet dataSet;
    private PercentFormatter formatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /** Formatter for the value labels. */
    public void setValueFormatter(PercentFormatter formatter) {
        this.formatter = formatter;
    }

    /** Value label text size. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    /** Value label text colour. */
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public PercentFormatter getFormatter() {
        return formatter;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
