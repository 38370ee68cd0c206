// Replacement for MPAndroidChart's Highlight (library not served): a selected pie slice.
package com.github.mikephil.charting.highlight;

/**
 * A selected entry, by its index in the data set.
 */
public class Highlight {

    /**
     * Library highlights hold an x value and a data set index instead.
     */
    private final int index;

    public Highlight(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
