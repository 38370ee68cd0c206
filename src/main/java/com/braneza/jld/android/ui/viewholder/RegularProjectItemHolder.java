/*
 * Keeps the views of one regular-project row in a recycler list: eight text views and one
 * LinearLayout. RegularProjectItemHolder$$ViewBinder fills them from the @Bind ids.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class RegularProjectItemHolder extends BaseRecyclerViewHolder {
    @Bind(R.id.tv_regular_left_tag)
    public TextView mTvRegularLeftTag;
    @Bind(R.id.account_stream_time)
    public TextView mAccountStreamTime;
    @Bind(R.id.account_stream_time1)
    public TextView mAccountStreamTime1;
    @Bind(R.id.mine_money_usable)
    public TextView mMineMoneyUsable;
    @Bind(R.id.mine_money_add_up)
    public TextView mMineMoneyAddUp;
    @Bind(R.id.mine_money_yesterday)
    public TextView mMineMoneyYesterday;
    @Bind(R.id.lly_buttom_view)
    public LinearLayout mLlyButtomView;
    @Bind(R.id.regular_project_date)
    public TextView mRegularProjectDate;
    @Bind(R.id.regular_project_rate_type)
    public TextView mRegularProjectRateType;

    /**
     * Only passes itemView up. The fields stay null until the binder's bind runs for this holder.
     */
    public RegularProjectItemHolder(View itemView) {
        super(itemView);

    }
}
