/*
 * Formats numbers with exactly two decimals in the default locale: formatFloat(1.5f) gives "1.50";
 * formatNumeric parses first, returning "0.00" for null or empty and throwing
 * NumberFormatException for non-numeric text.
 */
package com.braneza.jld.android.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberFormatUtil {
    public static String formatFloat(float f) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(f);
    }

    public static String formatNumeric(String strNum) {
        if (TextUtils.isEmpty(strNum)) return "0.00";
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setGroupingUsed(false);
        return decimalFormat.format(Double.valueOf(strNum));
    }


}
