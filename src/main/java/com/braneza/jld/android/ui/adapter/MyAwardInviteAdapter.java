package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.InviteRewardDetail;
import com.braneza.jld.android.ui.viewholder.MyAwardInviteItemHolder;

import java.util.List;

/**
 * Invite reward records, styled by whether the status text contains "已过期", "未使用" or "已使用".
 */
public class MyAwardInviteAdapter extends BaseRecyclerAdapter<InviteRewardDetail.DataBean.RewardinfoBean> {

    public MyAwardInviteAdapter(Context context, List<InviteRewardDetail.DataBean.RewardinfoBean> dataList) {
        super(context, dataList, R.layout.item_invite_red_packet_record);
    }

    @Override
    public MyAwardInviteItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyAwardInviteItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false));
    }

    public void bindViewHolder(MyAwardInviteItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        holder.mTvInviteRedPacketMoney.setText(data.get(position).getMoney());
        holder.mTvInviteUseTime.setText(data.get(position).getReward_duration());
        holder.mTvSingleInviteMoney.setText(data.get(position).getInvest_money());
        holder.mTvInviteUseCondition.setText(data.get(position).getMin_borrow_duration());
        holder.mTvInviteName.setText(data.get(position).getType());

        // The title text is set on row 0 and wherever the status differs from the row above. This
        // groups rows only if the list is ordered by status.
        if (position == 0) {
            holder.mTvInviteTitle.setVisibility(View.GONE);
            holder.mTvInviteTitle.setText(data.get(position).getStatusX());
        } else {
            holder.mTvInviteTitle.setVisibility(View.GONE);
        }
        if (position >= 1) {
            // Every row's getStatusX() must be non-null, since equals and contains are called on
            // it directly.
            if (!data.get(position - 1).getStatusX()
                    .equals(data.get(position).getStatusX())) {
                holder.mTvInviteTitle.setVisibility(View.GONE);
                holder.mTvInviteTitle.setText(data.get(position).getStatusX());
            }
        }
        // Substrings are tested in this order. A status matching none leaves the background, state
        // text and used mark as the recycled holder had them.
        holder.mTvInviteRedPacketMoney.setTextColor(context.getResources().getColor(R.color.red));
        if (data.get(position).getStatusX().contains("已过期")) {
            holder.mLlItemBg.setBackgroundResource(R.drawable.ic_invite_out_time);
            holder.mTvInviteRedPacketState.setText(data.get(position).getStatusX());
            holder.mIvUsed.setVisibility(View.GONE);
            // Only expired rows dim the amount to black_50.
            holder.mTvInviteRedPacketMoney.setTextColor(context.getResources().getColor(R.color.black_50));
        } else if (data.get(position).getStatusX().contains("未使用")) {
            holder.mTvInviteRedPacketState.setText(data.get(position).getStatusX());
            holder.mLlItemBg.setBackgroundResource(R.drawable.ic_invite_red_packet_bg);
            holder.mIvUsed.setVisibility(View.GONE);
        } else if (data.get(position).getStatusX().contains("已使用")) {
            holder.mTvInviteRedPacketState.setText(data.get(position).getStatusX());
            holder.mLlItemBg.setBackgroundResource(R.drawable.ic_invite_red_packet_bg);
            holder.mIvUsed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyAwardInviteItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindViewHolder((MyAwardInviteItemHolder) holder, position);
    }
}
