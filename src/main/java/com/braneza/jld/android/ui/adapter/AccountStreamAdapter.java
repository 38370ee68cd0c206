/*
 * RecyclerView adapter over the stream list of AccountStreamData. For view types at or above
 * TYPE_FOOTER, onCreateViewHolder wraps the base class's footer views. For any other type it
 * inflates a row holder. Both onBindViewHolder overloads end in the typed one, which fills rows
 * and leaves footers alone.
 */
package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.AccountStreamData;
import com.braneza.jld.android.ui.viewholder.AccountStreamItemHolder;
import com.braneza.jld.android.utils.DateFormatUtil;

import java.util.List;

/**
 * Account stream rows: description, amount, date, balance after it and the kind of movement.
 * Views added with addFootView follow the rows.
 */
public class AccountStreamAdapter extends BaseRecyclerAdapter<AccountStreamData.DataBean.ListBean> {

    /** Labels of the stream types 1..5 (recharge, withdraw, lend, return, freeze). */
    private static final int[] TYPE_LABELS = {R.string.account_recharge, R.string.account_withdraw,
            R.string.account_lend, R.string.account_return, R.string.account_freeze};

    public AccountStreamAdapter(Context context, List<AccountStreamData.DataBean.ListBean> dataList) {
        super(context, dataList, R.layout.item_account_stream);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            // Footer views are looked up by their view type, so the type number itself is the key
            // into mFootViews.
            return new BaseRecyclerViewHolder(mFootViews.get(viewType));
        }
        return new AccountStreamItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates must be a BaseRecyclerViewHolder for this cast to
        // hold.
        onBindViewHolder((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base bind runs for every position. The rest runs only for row holders whose position
        // lies inside data, so footer positions past the list stop here.
        if (!(holder instanceof AccountStreamItemHolder) || position >= data.size()) {
            return;
        }
        AccountStreamItemHolder row = (AccountStreamItemHolder) holder;
        AccountStreamData.DataBean.ListBean item = data.get(position);
        row.accountStreamText.setText(item.getInfo());
        row.accountStreamRecharge.setText(item.getAffect_money());
        row.accountStreamTime.setText(DateFormatUtil.formatDate(item.getAdd_time()));
        row.accountStreamBalance.setText(item.getAccount_money());
        row.mAccountStreamLabel.setText(typeLabel(item.getType()));
    }

    private String typeLabel(String type) {
        try {
            // Types are 1-based strings, so "3" gives index 2, the third label. "0", "6" and any
            // other value out of range give an empty label.
            int index = Integer.parseInt(type) - 1;
            return index >= 0 && index < TYPE_LABELS.length ? getContext().getString(TYPE_LABELS[index]) : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
