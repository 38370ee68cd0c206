/*
 * Holds the name text view of one capital row, which CapitalItemHolder$$ViewBinder fills from
 * item_capital_name.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class CapitalItemHolder extends BaseRecyclerViewHolder {
    @Bind(R.id.item_capital_name)
    public TextView itemCapitalName;
    public CapitalItemHolder(View itemView) {
        super(itemView);
    }
}
