/*
 * A holder for rows that need no view lookups. It adds nothing beyond passing itemView to
 * BaseRecyclerViewHolder.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;

public class SimpleItemHolder extends BaseRecyclerViewHolder {
    public SimpleItemHolder(View itemView) {
        super(itemView);
    }
}
