// Replacement for the codbking calendar's CalendarBean (library not served): one day.
package com.codbking.calendar;

/**
 * One day cell: year, moth = month (1-12), day = day of month, week = day of week (1 = Sunday ..
 * 7 = Saturday), mothFlag = -1 for a day of the previous month, 0 for the shown month, 1 for the
 * next month.
 */
public class CalendarBean {

    public int year;
    public int moth;
    public int day;
    public int week;
    public int mothFlag;
}
