/*
 * Binds the views of FundCountActivity's layout into its annotated fields and clears them again.
 * bind looks up each of fourteen view ids in the given source, casts the found view to the field's
 * type and assigns it. unbind sets those same fourteen fields to null. The two methods mirror each
 * other, so a field added to one has to be added to the other.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

/**
 * The type bound T lets the same binder fill the fields of FundCountActivity or of a subclass,
 * since every field is reached through target.
 */
public class FundCountActivity$$ViewBinder<T extends com.braneza.jld.android.ui.activity.FundCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of steps reuses view. findRequiredView fails, naming the quoted field description,
    // when the id is absent from source. castView fails with the same description when the found
    // view is not of the field's type. A layout mismatch therefore surfaces at bind time as one
    // named field rather than later as a null field.
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'mTvTotalAmount'");
    target.mTvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'mTvTotalAmount'");
    view = finder.findRequiredView(source, R.id.fund_count_old_balance, "field 'mFundCountOldBalance'");
    target.mFundCountOldBalance = finder.castView(view, R.id.fund_count_old_balance, "field 'mFundCountOldBalance'");
    view = finder.findRequiredView(source, R.id.fund_count_new_balance, "field 'mFundCountNewBalance'");
    target.mFundCountNewBalance = finder.castView(view, R.id.fund_count_new_balance, "field 'mFundCountNewBalance'");
    view = finder.findRequiredView(source, R.id.fund_count_curr_yue, "field 'mFundCountCurrYue'");
    target.mFundCountCurrYue = finder.castView(view, R.id.fund_count_curr_yue, "field 'mFundCountCurrYue'");
    view = finder.findRequiredView(source, R.id.spread_pie_chart, "field 'mSpreadPieChart'");
    target.mSpreadPieChart = finder.castView(view, R.id.spread_pie_chart, "field 'mSpreadPieChart'");
    view = finder.findRequiredView(source, R.id.tv_select_capital, "field 'mTvSelectCapital'");
    target.mTvSelectCapital = finder.castView(view, R.id.tv_select_capital, "field 'mTvSelectCapital'");
    view = finder.findRequiredView(source, R.id.fund_count_wanyuan, "field 'mFundCountWanyuan'");
    target.mFundCountWanyuan = finder.castView(view, R.id.fund_count_wanyuan, "field 'mFundCountWanyuan'");
    view = finder.findRequiredView(source, R.id.fund_count_nianhualilv, "field 'mFundCountNianhualilv'");
    target.mFundCountNianhualilv = finder.castView(view, R.id.fund_count_nianhualilv, "field 'mFundCountNianhualilv'");
    view = finder.findRequiredView(source, R.id.fund_count_percent, "field 'mFundCountPercent'");
    target.mFundCountPercent = finder.castView(view, R.id.fund_count_percent, "field 'mFundCountPercent'");
    view = finder.findRequiredView(source, R.id.fund_count_percent2, "field 'mFundCountPercent2'");
    target.mFundCountPercent2 = finder.castView(view, R.id.fund_count_percent2, "field 'mFundCountPercent2'");
    view = finder.findRequiredView(source, R.id.fund_count_percent3, "field 'mFundCountPercent3'");
    target.mFundCountPercent3 = finder.castView(view, R.id.fund_count_percent3, "field 'mFundCountPercent3'");
    view = finder.findRequiredView(source, R.id.fund_count_freeze_yue, "field 'mFundCountFreezeYue'");
    target.mFundCountFreezeYue = finder.castView(view, R.id.fund_count_freeze_yue, "field 'mFundCountFreezeYue'");
    view = finder.findRequiredView(source, R.id.fund_count_percent4, "field 'mFundCountPercent4'");
    target.mFundCountPercent4 = finder.castView(view, R.id.fund_count_percent4, "field 'mFundCountPercent4'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind assigned, in the same order, so the activity no longer holds
    // references to the views once unbound; the views themselves are left untouched.
    target.mCommonTitleBar = null;
    target.mTvTotalAmount = null;
    target.mFundCountOldBalance = null;
    target.mFundCountNewBalance = null;
    target.mFundCountCurrYue = null;
    target.mSpreadPieChart = null;
    target.mTvSelectCapital = null;
    target.mFundCountWanyuan = null;
    target.mFundCountNianhualilv = null;
    target.mFundCountPercent = null;
    target.mFundCountPercent2 = null;
    target.mFundCountPercent3 = null;
    target.mFundCountFreezeYue = null;
    target.mFundCountPercent4 = null;
  }
}
