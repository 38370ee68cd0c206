/*
 * A one-method listener that hands back the int position the user chose.
 */
package com.braneza.jld.android.util;

/**
 * Reports the position of the row picked in a list dialog.
 */
public interface IntCallback {
    void onResult(int position);
}
