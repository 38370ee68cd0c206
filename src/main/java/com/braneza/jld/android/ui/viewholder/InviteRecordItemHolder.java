package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.ftheme.widgets.TintTextView;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.widget.CircleImageView;

public class InviteRecordItemHolder extends BaseRecyclerViewHolder {
    /**
     * The binder does not set this. It is assigned only when the constructor gets fillView true and
     * stays null otherwise, so check it before use.
     */
    public TextView messageTime;
    @Bind(R.id.iv_invite_head)
    public CircleImageView mIvInviteHead;
    @Bind(R.id.tv_invite_account)
    public TextView mTvInviteAccount;
    @Bind(R.id.invite_invest_money)
    public TextView mInviteInvestMoney;
    @Bind(R.id.invite_time)
    public TextView mInviteTime;

    public InviteRecordItemHolder(View itemView, boolean fillView) {
        super(itemView);
        if (fillView) {
            // The view with this id must be a TintTextView, or this cast throws.
            messageTime = (TintTextView) itemView.findViewById(R.id.item_message_time);
        }
    }
}
