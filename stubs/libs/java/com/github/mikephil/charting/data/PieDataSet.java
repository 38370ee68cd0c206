// Replacement for MPAndroidChart's PieDataSet (library not served): the slices and how they are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a pie with their colours, slice spacing and value-line geometry. Sizes are in dp.
 */
public class PieDataSet {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    /**
     * Kept in dp and unclamped, where the library converts it to pixels and clamps it to 0..20 dp.
     */
    private float sliceSpace;
    /**
     * Defaults to 0, so nothing moves out unless set; the library's default shift is 18 dp.
     */
    private float selectionShift;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private float valueLinePart1OffsetPercentage = 100f;
    private float valueLinePart1Length = 0.2f;
    private float valueLinePart2Length = 0.2f;
    private int valueLineColor = Color.BLACK;

    /**
     * @param label the data set's name; the pie draws no data set name
     */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
    }

    /** Gap between slices. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    /** How far a selected slice moves out. */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    /** Where entry labels go. The app's entries carry no labels, so this changes nothing drawn. */
    public void setXValuePosition(ValuePosition position) {
    }

    /** Where value labels go; outside the slice they hang on a leader line. */
    public void setYValuePosition(ValuePosition position) {
        this.yValuePosition = position;
    }

    /** Where the leader line starts, in percent of the radius. */
    public void setValueLinePart1OffsetPercentage(float percent) {
        this.valueLinePart1OffsetPercentage = percent;
    }

    /** Length of the leader line's first (radial) part, as a fraction of the radius. */
    public void setValueLinePart1Length(float length) {
        this.valueLinePart1Length = length;
    }

    /** Length of the leader line's second (horizontal) part, as a fraction of the radius. */
    public void setValueLinePart2Length(float length) {
        this.valueLinePart2Length = length;
    }

    /** Colour of the leader lines. */
    public void setValueLineColor(int color) {
        this.valueLineColor = color;
    }

    /** Slice colours; colour i goes to entry i, repeating when there are fewer colours. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        // An empty list gives grey here; the library's list starts with one default colour.
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }
}
