// Replacement for LMBanners' LBaseAdapter (library not served).
package com.allure.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.allure.lbanners.LMBanners;

/**
 * Makes the view of one banner page.
 */
public interface LBaseAdapter<T> {

    /**
     * @param banners  the banner view asking
     * @param context  its context
     * @param position the item's index in the list
     * @param data     the item
     */
    View getView(LMBanners banners, Context context, int position, T data);
}
