// Replacement for the codbking calendar's cell adapter (library not served; the app calls it a).
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of one day cell.
 */
public interface a {

    /**
     * @param convertView a cell view to reuse, or null
     * @param parent      the month grid the cell goes into
     * @param bean        the day
     * @return the cell view
     */
    View a(View convertView, ViewGroup parent, c bean);
}
