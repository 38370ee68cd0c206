// Replacement for the codbking calendar's day bean (library not served; the app calls it c).
package com.codbking.calendar;

/**
 * One day cell: a = year, b = month (1-12), c = day of month, d = day of week (1 = Sunday .. 7 =
 * Saturday), e = -1 for a day of the previous month, 0 for the shown month, 1 for the next month.
 */
public class c {

    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
}
