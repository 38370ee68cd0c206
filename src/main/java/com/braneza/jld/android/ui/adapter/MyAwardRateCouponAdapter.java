package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.MyAwardData;
import com.braneza.jld.android.ui.viewholder.MyAwardRateCouponItemHolder;
import com.braneza.jld.android.utils.DateFormatUtil;

import java.util.List;

/**
 * Rate coupon list grouped by status, with a title and divider at the start of each group.
 */
public class MyAwardRateCouponAdapter extends BaseRecyclerAdapter<MyAwardData.DataBean.ListBean> {
    public MyAwardRateCouponAdapter(Context context, List<MyAwardData.DataBean.ListBean> dataList) {
        super(context, dataList, R.layout.item_my_award);
    }

    @Override
    public MyAwardRateCouponItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAwardRateCouponItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false));
    }

    public void bindViewHolder(MyAwardRateCouponItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // "0" shows the fixed text "加息期为标期". Any other value is shown as a day count.
        if (data.get(position).getAdd_rate_day().equals("0")) {
            holder.mRateCouponExplain.setText("加息期为标期");
        } else {
            holder.mRateCouponExplain.setText("加息天数:"+data.get(position).getAdd_rate_day() + "天");
        }
        // Strips ".00", so "5.00" shows "5%" while "5.50" stays "5.50%". replace removes every
        // ".00" it finds, not just a trailing one.
        if (data.get(position).getMoney().contains(".00"))
        {
            String money = data.get(position).getMoney().replace(".00","")+"%";
            holder.mRateCouponPercent.setText(money);
        }else
        {
            holder.mRateCouponPercent.setText(data.get(position).getMoney()+"%");
        }
        holder.mRateCouponTime.setText("有效期至:"+DateFormatUtil.formatDate(data.get(position).getEnd_date()));
        holder.mRateCouponMinMoney.setText(data.get(position).getInvest_money()+"元起投");
        holder.mRateCouponRuler.setText(data.get(position).getMin_borrow_duration()+"月标及以上可用");

        // Row 0 always shows a title and divider. Later rows show them only when their status
        // differs from the row above, so the list must be ordered by status to get one title per
        // group.
        if (position == 0) {
            holder.mRateCouponTitle.setVisibility(View.VISIBLE);
            holder.mRateCouponTitle.setText("未使用");
            holder.viewDivice.setVisibility(View.VISIBLE);
        } else {
            holder.mRateCouponTitle.setVisibility(View.GONE);
            holder.viewDivice.setVisibility(View.GONE);
        }
        if (position >= 1) {
            if (!data.get(position - 1).getStatusX()
                    .equals(data.get(position).getStatusX())) {
                holder.mRateCouponTitle.setVisibility(View.VISIBLE);
                holder.mRateCouponTitle.setText(data.get(position).getStatusX());
                holder.viewDivice.setVisibility(View.VISIBLE);
            }else
            {
                holder.viewDivice.setVisibility(View.GONE);
            }
        }
        // This overwrites the title text set above: "1" becomes "未使用", "2" becomes "已过期" and "4"
        // becomes "已使用". contains() is tested in that order, so a status holding several of these
        // digits takes the first. A status matching none keeps the recycled holder's background
        // and icon.
        if (data.get(position).getStatusX().contains("1")) {
            holder.mRateCouponTitle.setText("未使用");
            holder.mLlItemBg.setBackgroundResource(R.drawable.ic_rate_coupon);
            holder.mIvState.setVisibility(View.GONE);

        } else if (data.get(position).getStatusX().contains("2")) {
            holder.mRateCouponTitle.setText("已过期");
            holder.mLlItemBg.setBackgroundResource(R.drawable.ic_rate_coupon_out_time);
            holder.mIvState.setVisibility(View.GONE);
        } else if (data.get(position).getStatusX().contains("4")) {
            holder.mRateCouponTitle.setText("已使用");
            holder.mLlItemBg.setBackgroundResource(R.drawable.ic_rate_coupon);
            holder.mIvState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyAwardRateCouponItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindViewHolder((MyAwardRateCouponItemHolder) holder, position);
    }
}
