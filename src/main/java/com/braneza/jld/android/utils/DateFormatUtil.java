/*
 * Turns a Unix time given in seconds, as a string, into a yyyy-MM-dd date string using TimeUtils.
 */
package com.braneza.jld.android.utils;

import android.text.TextUtils;

import com.common.android.futils.TimeUtils;

/**
 * Formats the server's Unix times (seconds) as dates.
 */
public class DateFormatUtil {

    /**
     * "1500000000" gives "2017-07-14" (default time zone). Null gives ""; text that is not a
     * number is returned as it is.
     */
    public static String formatDate(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            // Surrounding spaces are trimmed before parsing, and the seconds are scaled by 1000 to
            // milliseconds before formatting; an empty string also returns "".
            return TimeUtils.formateTime(Long.parseLong(seconds.trim()) * 1000L, "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
