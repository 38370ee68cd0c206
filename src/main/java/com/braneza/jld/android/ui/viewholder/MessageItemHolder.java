/*
 * Keeps the time and title views of one message row in a recycler list. It finds them with
 * findViewById only when the caller says the layout has them.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import com.common.android.ftheme.widgets.TintTextView;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class MessageItemHolder extends BaseRecyclerViewHolder {
    public TintTextView time;
    public TextView title;

    /**
     * When fillView is false, time and title stay null, so any code that reads them must check for
     * null first.
     */
    public MessageItemHolder(View itemView, boolean fillView) {
        super(itemView);
        // child views are looked up only for item layouts that contain them
        if (fillView) {
            // findViewById returns null for an id absent from itemView. A view of another type at
            // item_message_time throws ClassCastException here.
            time = (TintTextView) itemView.findViewById(R.id.item_message_time);
            title = (TextView) itemView.findViewById(R.id.item_message_title);
        }
    }

}
