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
import com.braneza.jld.android.module.ProjectRedPacketData;
import com.braneza.jld.android.ui.viewholder.LendDetailRedPacketItemHolder;

import java.util.List;

/**
 * Coupons offered for a loan. Reward type "2" shows as a percentage in red, and any other type as
 * a yuan amount in gold.
 */
public class LendDetailRedPacketAdapter extends BaseRecyclerAdapter<ProjectRedPacketData.DataBean> {
    private int itemWidth = 0;

    public LendDetailRedPacketAdapter(Context context, List<ProjectRedPacketData.DataBean> dataList) {
        super(context, dataList, R.layout.item_lend_detail_red_packet);
        // The context must be an Activity or this cast throws ClassCastException. The width is a
        // third of the screen.
        itemWidth = ScreenInfo.getScreenWidth((Activity) context) / 3;
    }

    @Override
    public LendDetailRedPacketItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LendDetailRedPacketItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false));
    }

    public void bindViewHolder(LendDetailRedPacketItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // getReward_type() must not be null, since equals is called on it directly.
        if (data.get(position).getReward_type().equals("2")) {
            holder.mRlItemBg.setBackgroundResource(R.drawable.ic_add_rate_coupon);
            // The amount is truncated to int, so 2.5 shows as "2%".
            holder.money.setText((int) data.get(position).getMoney() + "%");
            holder.money.setTextColor(context.getResources().getColor(R.color.red));
            holder.text.setTextColor(context.getResources().getColor(R.color.red));
            holder.text.setText(data.get(position).getName());
        } else {
            holder.mRlItemBg.setBackgroundResource(R.drawable.ic_red_packet_red);

            holder.money.setText((int) data.get(position).getMoney() + "元");
            holder.text.setText(data.get(position).getName());
            holder.money.setTextColor(context.getResources().getColor(R.color.gold));
            holder.text.setTextColor(context.getResources().getColor(R.color.gold));
        }
        // Both branches set visibility, background and colours, so a recycled holder never keeps
        // the previous row's look.
        if (data.get(position).isSelected())
        {
            holder.selectedImage.setVisibility(View.VISIBLE);
        }else
            holder.selectedImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((LendDetailRedPacketItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindViewHolder((LendDetailRedPacketItemHolder) holder, position);
    }
}
