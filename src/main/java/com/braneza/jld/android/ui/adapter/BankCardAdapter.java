/*
 * RecyclerView adapter that lists the user's bank cards. Both onBindViewHolder overloads are
 * funnelled into bindCard, so either entry point binds a row the same way.
 */
package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.ui.viewholder.ChangeBankItemHolder;
import com.braneza.jld.android.utils.CardNumberMasker;

import java.util.List;

/**
 * The user's bank cards: bank name and masked card number.
 */
public class BankCardAdapter extends BaseRecyclerAdapter<UserInfoData.DataBean.BankDataBean> {

    public BankCardAdapter(Context context, List<UserInfoData.DataBean.BankDataBean> dataList) {
        super(context, dataList, R.layout.widget_item_bank_card);
    }

    @Override
    public ChangeBankItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a card row, and there is no footer handling here.
        return new ChangeBankItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false));
    }

    private void bindCard(ChangeBankItemHolder holder, int position) {
        // The base binding runs first, then the bank name and the number passed through
        // CardNumberMasker are set.
        super.onBindViewHolder(holder, position);
        holder.bankName.setText(data.get(position).getBank_name());
        holder.bankNum.setText(CardNumberMasker.mask(data.get(position).getBank_num()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder that reaches here must be a ChangeBankItemHolder, which onCreateViewHolder
        // guarantees for the holders it makes.
        bindCard((ChangeBankItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindCard((ChangeBankItemHolder) holder, position);
    }
}
