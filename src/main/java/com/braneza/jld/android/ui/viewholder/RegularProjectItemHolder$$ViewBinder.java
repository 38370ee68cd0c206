/*
 * Fills the nine view fields of a RegularProjectItemHolder from its row layout in bind, and clears
 * them in unbind. For each field, bind finds the view by its id in source with findRequiredView,
 * then castView returns it as the field's declared type: TextView for eight fields and
 * LinearLayout for mLlyButtomView. All nine ids are required. Renaming one of the holder's fields
 * breaks this class at compile time.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class RegularProjectItemHolder$$ViewBinder<T extends RegularProjectItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws IllegalStateException with the quoted description when
        // tv_regular_left_tag is absent. Every later id must likewise exist.
        view = finder.findRequiredView(source, R.id.tv_regular_left_tag, "field 'mTvRegularLeftTag'");
        target.mTvRegularLeftTag = finder.castView(view, R.id.tv_regular_left_tag, "field 'mTvRegularLeftTag'");
        view = finder.findRequiredView(source, R.id.account_stream_time, "field 'mAccountStreamTime'");
        target.mAccountStreamTime = finder.castView(view, R.id.account_stream_time, "field 'mAccountStreamTime'");
        view = finder.findRequiredView(source, R.id.account_stream_time1, "field 'mAccountStreamTime1'");
        target.mAccountStreamTime1 = finder.castView(view, R.id.account_stream_time1, "field 'mAccountStreamTime1'");
        view = finder.findRequiredView(source, R.id.mine_money_usable, "field 'mMineMoneyUsable'");
        target.mMineMoneyUsable = finder.castView(view, R.id.mine_money_usable, "field 'mMineMoneyUsable'");
        view = finder.findRequiredView(source, R.id.mine_money_add_up, "field 'mMineMoneyAddUp'");
        target.mMineMoneyAddUp = finder.castView(view, R.id.mine_money_add_up, "field 'mMineMoneyAddUp'");
        view = finder.findRequiredView(source, R.id.mine_money_yesterday, "field 'mMineMoneyYesterday'");
        target.mMineMoneyYesterday = finder.castView(view, R.id.mine_money_yesterday, "field 'mMineMoneyYesterday'");
        // lly_buttom_view must be a LinearLayout, because mLlyButtomView is declared with that
        // type and the cast fails for any other widget.
        view = finder.findRequiredView(source, R.id.lly_buttom_view, "field 'mLlyButtomView'");
        target.mLlyButtomView = finder.castView(view, R.id.lly_buttom_view, "field 'mLlyButtomView'");
        view = finder.findRequiredView(source, R.id.regular_project_date, "field 'mRegularProjectDate'");
        target.mRegularProjectDate = finder.castView(view, R.id.regular_project_date, "field 'mRegularProjectDate'");
        view = finder.findRequiredView(source, R.id.regular_project_rate_type, "field 'mRegularProjectRateType'");
        target.mRegularProjectRateType = finder.castView(view, R.id.regular_project_rate_type, "field 'mRegularProjectRateType'");
    }

    /**
     * Resets all nine fields to null, so the holder no longer holds the row's views and reads
     * after this give null.
     */
    @Override
    public void unbind(T target) {
        target.mTvRegularLeftTag = null;
        target.mAccountStreamTime = null;
        target.mAccountStreamTime1 = null;
        target.mMineMoneyUsable = null;
        target.mMineMoneyAddUp = null;
        target.mMineMoneyYesterday = null;
        target.mLlyButtomView = null;
        target.mRegularProjectDate = null;
        target.mRegularProjectRateType = null;
    }
}
