// Replacement for MPAndroidChart's percent value formatter (library not served; the app calls it b.f).
package com.github.mikephil.charting.b;

import java.text.DecimalFormat;

/**
 * Formats a value as a percentage with one decimal, e.g. 12.5 -> "12.5 %".
 */
public class f {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String format(float value) {
        return format.format(value) + " %";
    }
}
