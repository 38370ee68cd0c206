/*
 * A one-method listener that hands back a single entered string.
 */
package com.braneza.jld.android.util;

/**
 * Hands back the trimmed coupon code entered in the cd-key dialog.
 */
public interface TextCallback {
    void onText(String text);
}
