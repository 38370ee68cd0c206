/*
 * RecyclerView adapter for choosing a bank. Both bind overloads pass through bindBank, so a row
 * binds the same way whichever overload the caller uses.
 */
package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BankItemData;
import com.braneza.jld.android.ui.viewholder.BankItemHolder;

import java.util.List;

/**
 * Bank choice list: each row shows the bank's icon and name.
 */
public class BankListAdapter extends BaseRecyclerAdapter<BankItemData> {

    public BankListAdapter(Context context, List<BankItemData> dataList) {
        super(context, dataList, R.layout.widget_item_bank);
    }

    @Override
    public BankItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so every view type gets a BankItemHolder.
        return new BankItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false));
    }

    private void bindBank(BankItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BankItemData bank = data.get(position);
        holder.tvBankTitle.setText(bank.getBank_name());
        // The icon is a drawable resource id placed to the left of the name. The zeros leave the
        // other sides empty, and an icon id of 0 shows no icon at all.
        holder.tvBankTitle.setCompoundDrawablesWithIntrinsicBounds(bank.getBank_icon(), 0, 0, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only BankItemHolder instances.
        bindBank((BankItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindBank((BankItemHolder) holder, position);
    }
}
