// Replacement for MPAndroidChart's Legend (library not served): how the pie chart draws its legend.
package com.github.mikephil.charting.components;

/**
 * Legend settings: one colour swatch per slice. Sizes are in dp.
 */
public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART_INSIDE
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    /**
     * Only two of the library's swatch shapes exist.
     */
    public enum LegendForm {
        SQUARE, CIRCLE
    }

    /**
     * Only one of the library's positions exists, and the chart draws every legend there whatever
     * is set here.
     */
    private LegendPosition position = LegendPosition.RIGHT_OF_CHART_INSIDE;
    private LegendForm form = LegendForm.SQUARE;
    private boolean enabled = true;
    private float formSize = 8f;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    /** Turns the legend on or off. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Order of swatch and label. The app's entries carry no labels, so only swatches are drawn and
     * the direction changes nothing.
     */
    public void setDirection(LegendDirection direction) {
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    /** Size of each swatch. */
    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    /** Vertical space between swatches. */
    public void setYEntrySpace(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }

    /** Horizontal space between the swatches and the chart's edge. */
    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public LegendForm getForm() {
        return form;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getFormSize() {
        return formSize;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
