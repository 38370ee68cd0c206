// Replacement for the codbking calendar's CaledarAdapter (library not served): the day cell factory.
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of one day cell.
 */
public interface CaledarAdapter {

    /**
     * @param convertView a cell view to reuse, or null
     * @param parent      the month grid the cell goes into
     * @param bean        the day
     * @return the cell view
     */
    View getView(View convertView, ViewGroup parent, CalendarBean bean);
}
