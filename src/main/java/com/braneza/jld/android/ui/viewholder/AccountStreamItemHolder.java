/*
 * Holds the time, text, recharge, balance and label text views of one account stream row. The
 * matching $$ViewBinder fills each @Bind field from the row view passed to the constructor.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class AccountStreamItemHolder extends BaseRecyclerViewHolder{
    @Bind(R.id.account_stream_time)
    public TextView accountStreamTime;
    @Bind(R.id.account_stream_text)
    public TextView accountStreamText;
    @Bind(R.id.account_stream_recharge)
    public TextView accountStreamRecharge;
    @Bind(R.id.account_stream_balance)
    public TextView accountStreamBalance;

    @Bind(R.id.account_stream_label)
    public TextView mAccountStreamLabel;

    public AccountStreamItemHolder(View itemView) {
        super(itemView);
    }
}
