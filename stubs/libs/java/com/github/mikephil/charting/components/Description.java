// Replacement for MPAndroidChart's Description (library not served): the chart's description switch.
package com.github.mikephil.charting.components;

/**
 * The chart's description. The app sets no description text and switches it off.
 */
public class Description {

    /**
     * Only stored; this stub's chart never draws a description, whatever the switch.
     */
    private boolean enabled = true;

    /** Turns the description on or off. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
