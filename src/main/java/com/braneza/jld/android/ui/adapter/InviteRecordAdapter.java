package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.viewholder.InviteRecordItemHolder;
import com.braneza.jld.android.utils.DateFormatUtil;

import java.util.List;

/**
 * Invite record list showing reward, avatar, account name and time.
 */
public class InviteRecordAdapter extends BaseRecyclerAdapter<com.braneza.jld.android.module.InviteReward.DataBean.FriendsinfoBean> {

    public InviteRecordAdapter(Context context, List dataList) {
        super(context, dataList, R.layout.item_invite_record);
    }

    @Override
    public InviteRecordItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates item_invite_record with the holder's flag set
        // to false.
        return new InviteRecordItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false), false);
    }

    /**
     * Positions at or beyond the data size only get the base bind.
     */
    public void bindViewHolder(InviteRecordItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position < getDataList().size())
        {
            // Null, empty and "0" rewards all show "0元红包", and any other value is shown with the
            // same suffix. The null test comes first, so equals never runs on null.
            if (data.get(position).getInvite_reward() != null && !data.get(position).getInvite_reward().equals("0") && !TextUtils.isEmpty(data.get(position).getInvite_reward()))
            {
                holder.mInviteInvestMoney.setText(data.get(position).getInvite_reward()+"元红包");
            }else
                holder.mInviteInvestMoney.setText("0元红包");


            // A failed avatar load falls back to ic_default_head.
            Glide.with(context).load(data.get(position).getHead_img()).error(R.drawable.ic_default_head)
                    .into(holder.mIvInviteHead);
            holder.mTvInviteAccount.setText(data.get(position).getUser_name());
            holder.mInviteTime.setText(DateFormatUtil.formatDate(data.get(position).getAdd_time()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((InviteRecordItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindViewHolder((InviteRecordItemHolder) holder, position);
    }
}
