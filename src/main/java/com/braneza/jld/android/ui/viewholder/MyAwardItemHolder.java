/*
 * Keeps the views of one award row in a recycler list. These are seven text or image views and the
 * item's background layout. The @Bind ids on the fields are the ones MyAwardItemHolder$$ViewBinder
 * looks up to fill them.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class MyAwardItemHolder extends BaseRecyclerViewHolder {
    @Bind(R.id.tv_red_pactet_title)
    public TextView mTvRedPactetTitle;
    @Bind(R.id.tv_red_packet_money)
    public TextView mTvRedPacketMoney;
    @Bind(R.id.tv_red_packet_name)
    public TextView mTvRedPacketName;
    @Bind(R.id.ll_item_bg)
    public LinearLayout mLlItemBg;
    @Bind(R.id.iv_state)
    public ImageView mIvState;
    @Bind(R.id.tv_red_packet_min_money)
    public TextView mTvRedPacketMinMoney;
    @Bind(R.id.tv_red_packet_ruler)
    public TextView mTvRedPacketRuler;
    @Bind(R.id.tv_red_packet_time)
    public TextView mTvRedPacketTime;

    public MyAwardItemHolder(View itemView) {
        super(itemView);

    }
}
