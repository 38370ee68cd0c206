// Replacement for LMBanners' page adapter (library not served; the app calls it a.a).
package com.allure.lbanners.a;

import android.content.Context;
import android.view.View;

import com.allure.lbanners.LMBanners;

/**
 * Makes the view of one banner page.
 */
public interface a<T> {

    /**
     * @param banners  the banner view asking
     * @param context  its context
     * @param position the item's index in the list
     * @param data     the item
     */
    View a(LMBanners banners, Context context, int position, T data);
}
