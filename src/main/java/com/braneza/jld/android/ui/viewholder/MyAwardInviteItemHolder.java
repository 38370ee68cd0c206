/*
 * Holds the views of one invite award row: the title, name and state texts, two money amounts, use
 * condition and use time texts, the mIvUsed image and the background layout.
 * MyAwardInviteItemHolder$$ViewBinder sets every @Bind field from the row view. The constructor
 * only passes that view on to BaseRecyclerViewHolder.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class MyAwardInviteItemHolder extends BaseRecyclerViewHolder {
    @Bind(R.id.tv_invite_red_packet_state)
    public TextView mTvInviteRedPacketState;
    @Bind(R.id.tv_invite_red_packet_money)
    public TextView mTvInviteRedPacketMoney;
    @Bind(R.id.tv_single_invite_money)
    public TextView mTvSingleInviteMoney;
    @Bind(R.id.tv_invite_use_condition)
    public TextView mTvInviteUseCondition;
    @Bind(R.id.tv_invite_use_time)
    public TextView mTvInviteUseTime;
    @Bind(R.id.tv_invite_name)
    public TextView mTvInviteName;
    @Bind(R.id.iv_used)
    public ImageView mIvUsed;
    @Bind(R.id.ll_item_bg)
    public LinearLayout mLlItemBg;
    @Bind(R.id.tv_invite_title)
    public TextView mTvInviteTitle;

    public MyAwardInviteItemHolder(View itemView) {
        super(itemView);
    }
}
