/*
 * Declares the one text accessor that an options picker uses to label each of its items.
 */
package com.braneza.jld.android.ui.widget.pickerview.model;

/**
 * An item the options picker can show: its text is what the picker displays.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
