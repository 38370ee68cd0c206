// Replacement for MPAndroidChart's PieEntry (library not served): one slice value.
package com.github.mikephil.charting.data;

/**
 * A slice value with an optional data object.
 */
public class PieEntry {

    private final float value;
    private final Object data;

    public PieEntry(float value, Object data) {
        this.value = value;
        this.data = data;
    }

    public float getValue() {
        return value;
    }

    public Object getData() {
        return data;
    }
}
