/*
 * Keeps the views of one rate-coupon award row in a recycler list, filled by
 * MyAwardRateCouponItemHolder$$ViewBinder from the @Bind ids below. Most fields are typed widgets;
 * the last two are plain View.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class MyAwardRateCouponItemHolder extends BaseRecyclerViewHolder {
    @Bind(R.id.rate_coupon_title)
    public TextView mRateCouponTitle;
    @Bind(R.id.rate_coupon_percent)
    public TextView mRateCouponPercent;
    @Bind(R.id.rate_coupon_explain)
    public TextView mRateCouponExplain;
    @Bind(R.id.iv_state)
    public ImageView mIvState;
    @Bind(R.id.rate_coupon_min_money)
    public TextView mRateCouponMinMoney;
    @Bind(R.id.rate_coupon_ruler)
    public TextView mRateCouponRuler;
    @Bind(R.id.rate_coupon_time)
    public TextView mRateCouponTime;
    @Bind(R.id.ll_item_bg)
    public LinearLayout mLlItemBg;
    /**
     * Declared as View and not a widget subclass, so the layout may use any view type for
     * view_divider and center_view.
     */
    @Bind(R.id.view_divider)
    public View viewDivice;
    @Bind(R.id.center_view)
    public View mCenterView;

    /**
     * No lookups happen here. The fields stay null until the binder's bind runs on this holder.
     */
    public MyAwardRateCouponItemHolder(View itemView) {
        super(itemView);

    }
}
