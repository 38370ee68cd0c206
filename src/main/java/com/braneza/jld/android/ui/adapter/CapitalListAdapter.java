/*
 * Adapts a list of CapitalData.DataBean.ListBean rows to a RecyclerView: each row is inflated from
 * widget_item_capital into a CapitalItemHolder, and binding writes the row's borrow name into
 * itemCapitalName. Both onBindViewHolder overloads route through bindCapital, so every bind runs
 * the base binding first and then sets the text.
 */
package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.CapitalData;
import com.braneza.jld.android.ui.viewholder.CapitalItemHolder;

import java.util.List;

/**
 * Capital list of the fund-statistics picker: one row per borrow, showing its name.
 */
public class CapitalListAdapter extends BaseRecyclerAdapter<CapitalData.DataBean.ListBean> {

    public CapitalListAdapter(Context context, List<CapitalData.DataBean.ListBean> dataList) {
        super(context, dataList, R.layout.widget_item_capital);
    }

    @Override
    public CapitalItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CapitalItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false));
    }

    /**
     * Runs the base class binding before setting the name; position must be a valid index into
     * data.
     */
    private void bindCapital(CapitalItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemCapitalName.setText(data.get(position).getBorrow_name());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only for holders made by onCreateViewHolder above, which always returns a
        // CapitalItemHolder.
        bindCapital((CapitalItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindCapital((CapitalItemHolder) holder, position);
    }
}
