/*
 * Connects each view field of ProfitCalendarActivity to its view in the inflated layout, and later
 * releases those views. bind looks up every id in source through the finder, casts the view to the
 * field's type and stores it on the target. unbind sets the same eight fields back to null. bind
 * has to run before the activity touches any of these fields, or they are still null.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class ProfitCalendarActivity$$ViewBinder<T extends ProfitCalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each view goes straight from the lookup
    // into its field.
    View view;
    // findRequiredView fails with an exception when the layout lacks this id. The quoted field
    // name is only the label used in that error.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    // castView converts the view to the declared field type. A view of an incompatible type makes
    // the bind fail here.
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
    target.mCalendarDateView = finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
    view = finder.findRequiredView(source, R.id.profit_calendar_text, "field 'profitCalendarText'");
    target.profitCalendarText = finder.castView(view, R.id.profit_calendar_text, "field 'profitCalendarText'");
    view = finder.findRequiredView(source, R.id.profit_calendar_return_num, "field 'profitCalendarReturnNum'");
    target.profitCalendarReturnNum = finder.castView(view, R.id.profit_calendar_return_num, "field 'profitCalendarReturnNum'");
    view = finder.findRequiredView(source, R.id.profit_calendar_total_fund, "field 'profitCalendarTotalFund'");
    target.profitCalendarTotalFund = finder.castView(view, R.id.profit_calendar_total_fund, "field 'profitCalendarTotalFund'");
    view = finder.findRequiredView(source, R.id.profit_calendar_fund, "field 'profitCalendarFund'");
    target.profitCalendarFund = finder.castView(view, R.id.profit_calendar_fund, "field 'profitCalendarFund'");
    view = finder.findRequiredView(source, R.id.profit_calendar_interest, "field 'profitCalendarInterest'");
    target.profitCalendarInterest = finder.castView(view, R.id.profit_calendar_interest, "field 'profitCalendarInterest'");
    view = finder.findRequiredView(source, R.id.profit_calendar_text2, "field 'profitCalendarText2'");
    target.profitCalendarText2 = finder.castView(view, R.id.profit_calendar_text2, "field 'profitCalendarText2'");
  }

  @Override
  public void unbind(T target) {
    // Keep this list matched with bind, so a field added there is also cleared here.
    target.commonTitleBar = null;
    target.mCalendarDateView = null;
    target.profitCalendarText = null;
    target.profitCalendarReturnNum = null;
    target.profitCalendarTotalFund = null;
    target.profitCalendarFund = null;
    target.profitCalendarInterest = null;
    target.profitCalendarText2 = null;
  }
}
