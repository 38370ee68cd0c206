package com.braneza.jld.android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.MyAwardData;
import com.braneza.jld.android.ui.viewholder.MyAwardItemHolder;
import com.braneza.jld.android.utils.DateFormatUtil;

import java.util.List;

/**
 * Red packet list grouped by status, following the same rules as the rate coupon list, but with
 * amounts in yuan.
 */
public class MyAwardRedPacketAdapter extends BaseRecyclerAdapter<MyAwardData.DataBean.ListBean> {
    private int itemWidth = 0;
    private int unusedSize = 0;

    public MyAwardRedPacketAdapter(Context context, List<MyAwardData.DataBean.ListBean> dataList) {
        super(context, dataList, R.layout.item_my_award_red_packet1);
        // The context must be an Activity or this cast throws ClassCastException.
        itemWidth = ScreenInfo.getScreenWidth((Activity) context) / 3;
    }

    @Override
    public MyAwardItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAwardItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false));
    }

    public void bindViewHolder(MyAwardItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // "20.00" shows as "20元", and "20.50" stays "20.50元". Every ".00" in the string is
        // removed.
        if (data.get(position).getMoney().contains(".00")) {
            String money = data.get(position).getMoney().replace(".00", "") + "元";
            holder.mTvRedPacketMoney.setText(money);
        } else {
            holder.mTvRedPacketMoney.setText(data.get(position).getMoney() + "元");
        }

        holder.mTvRedPacketTime.setText("有效期至:" + DateFormatUtil.formatDate(data.get(position).getEnd_date()));
        holder.mTvRedPacketMinMoney.setText(data.get(position).getInvest_money() + "元起投");
        holder.mTvRedPacketRuler.setText(data.get(position).getMin_borrow_duration() + "月标及以上可用");
        holder.mTvRedPacketName.setText(data.get(position).getName()+"红包");
        // Row 0 and each row whose status differs from the one above show the group title, so the
        // list must be ordered by status.
        if (position == 0) {
            holder.mTvRedPactetTitle.setVisibility(View.VISIBLE);
            holder.mTvRedPactetTitle.setText("未使用");
        } else {
            holder.mTvRedPactetTitle.setVisibility(View.GONE);
        }
        if (position >= 1) {
            if (!data.get(position - 1).getStatusX()
                    .equals(data.get(position).getStatusX())) {
                holder.mTvRedPactetTitle.setVisibility(View.VISIBLE);
                holder.mTvRedPactetTitle.setText(data.get(position).getStatusX());
            }
        }
        // Codes are tested with contains() in the order "1", "2", "4", and the title text set here
        // replaces the one set above. A status matching none keeps the recycled holder's
        // background and icon.
        holder.mTvRedPacketMoney.setTextColor(context.getResources().getColor(R.color.red));
        if (data.get(position).getStatusX().contains("1")) {
            holder.mTvRedPactetTitle.setText("未使用");
            holder.mLlItemBg.setBackgroundResource(R.drawable.ic_red_packet_use);
            holder.mIvState.setVisibility(View.GONE);

        } else if (data.get(position).getStatusX().contains("2")) {
            holder.mTvRedPactetTitle.setText("已过期");
            holder.mLlItemBg.setBackgroundResource(R.drawable.ic_red_packet_out_time);
            holder.mIvState.setVisibility(View.GONE);
            // Only expired rows dim the amount to black_50.
            holder.mTvRedPacketMoney.setTextColor(context.getResources().getColor(R.color.black_50));
        } else if (data.get(position).getStatusX().contains("4")) {
            holder.mTvRedPactetTitle.setText("已使用");
            holder.mLlItemBg.setBackgroundResource(R.drawable.ic_red_packet_use);
            holder.mIvState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyAwardItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindViewHolder((MyAwardItemHolder) holder, position);
    }
}
