/*
 * Fills the ten view fields of a MyAwardRateCouponItemHolder from its item layout in bind and
 * clears them in unbind. For each field, bind finds the view by id in source with
 * findRequiredView, then either casts it with castView to the field's widget type or assigns it
 * directly when the field is a plain View. All ten ids are required, so a layout without any of
 * them fails to bind. Changing a field name on the holder means this class must change too, or it
 * will not compile.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class MyAwardRateCouponItemHolder$$ViewBinder<T extends MyAwardRateCouponItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If rate_coupon_title is absent, findRequiredView throws IllegalStateException with the
        // quoted description. The same happens for each later id.
        view = finder.findRequiredView(source, R.id.rate_coupon_title, "field 'mRateCouponTitle'");
        target.mRateCouponTitle = finder.castView(view, R.id.rate_coupon_title, "field 'mRateCouponTitle'");
        view = finder.findRequiredView(source, R.id.center_view, "field 'mCenterView'");
        // mCenterView is declared as View, so no castView step is needed. Any widget at
        // center_view is accepted.
        target.mCenterView = view;
        view = finder.findRequiredView(source, R.id.rate_coupon_percent, "field 'mRateCouponPercent'");
        target.mRateCouponPercent = finder.castView(view, R.id.rate_coupon_percent, "field 'mRateCouponPercent'");
        view = finder.findRequiredView(source, R.id.rate_coupon_explain, "field 'mRateCouponExplain'");
        target.mRateCouponExplain = finder.castView(view, R.id.rate_coupon_explain, "field 'mRateCouponExplain'");
        view = finder.findRequiredView(source, R.id.iv_state, "field 'mIvState'");
        target.mIvState = finder.castView(view, R.id.iv_state, "field 'mIvState'");
        view = finder.findRequiredView(source, R.id.rate_coupon_min_money, "field 'mRateCouponMinMoney'");
        target.mRateCouponMinMoney = finder.castView(view, R.id.rate_coupon_min_money, "field 'mRateCouponMinMoney'");
        view = finder.findRequiredView(source, R.id.rate_coupon_ruler, "field 'mRateCouponRuler'");
        target.mRateCouponRuler = finder.castView(view, R.id.rate_coupon_ruler, "field 'mRateCouponRuler'");
        view = finder.findRequiredView(source, R.id.rate_coupon_time, "field 'mRateCouponTime'");
        target.mRateCouponTime = finder.castView(view, R.id.rate_coupon_time, "field 'mRateCouponTime'");
        view = finder.findRequiredView(source, R.id.ll_item_bg, "field 'mLlItemBg'");
        target.mLlItemBg = finder.castView(view, R.id.ll_item_bg, "field 'mLlItemBg'");
        view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivice'");
        // viewDivice is also a plain View, so view_divider may be any widget in the layout.
        target.viewDivice = view;
    }

    /**
     * Sets all ten fields back to null, so the holder no longer points at the item's views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mRateCouponTitle = null;
        target.mCenterView = null;
        target.mRateCouponPercent = null;
        target.mRateCouponExplain = null;
        target.mIvState = null;
        target.mRateCouponMinMoney = null;
        target.mRateCouponRuler = null;
        target.mRateCouponTime = null;
        target.mLlItemBg = null;
        target.viewDivice = null;
    }
}
