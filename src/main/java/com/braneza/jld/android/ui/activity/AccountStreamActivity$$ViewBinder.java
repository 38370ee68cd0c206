/*
 * Binds each @Bind field of AccountStreamActivity to its view in the layout, and clears those
 * fields again on unbind. bind looks up every view in the source by resource id and casts it to
 * the field's declared type. unbind sets the same ten fields to null so the activity no longer
 * holds its views.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class AccountStreamActivity$$ViewBinder<T extends AccountStreamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails with
   * an error that names the field from its description string. castView likewise fails if the view
   * is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar_accstream, "field 'commonTitleBarAccstream'");
    target.commonTitleBarAccstream = finder.castView(view, R.id.common_title_bar_accstream, "field 'commonTitleBarAccstream'");
    view = finder.findRequiredView(source, R.id.account_all, "field 'accountAll'");
    target.accountAll = finder.castView(view, R.id.account_all, "field 'accountAll'");
    view = finder.findRequiredView(source, R.id.account_recharge, "field 'accountRecharge'");
    target.accountRecharge = finder.castView(view, R.id.account_recharge, "field 'accountRecharge'");
    view = finder.findRequiredView(source, R.id.account_withdraw, "field 'accountWithdraw'");
    target.accountWithdraw = finder.castView(view, R.id.account_withdraw, "field 'accountWithdraw'");
    view = finder.findRequiredView(source, R.id.account_lend, "field 'accountLend'");
    target.accountLend = finder.castView(view, R.id.account_lend, "field 'accountLend'");
    view = finder.findRequiredView(source, R.id.account_return, "field 'accountReturn'");
    target.accountReturn = finder.castView(view, R.id.account_return, "field 'accountReturn'");
    view = finder.findRequiredView(source, R.id.menu_group, "field 'menuGroup'");
    target.menuGroup = finder.castView(view, R.id.menu_group, "field 'menuGroup'");
    view = finder.findRequiredView(source, R.id.linePageIndicator, "field 'linePageIndicator'");
    target.linePageIndicator = finder.castView(view, R.id.linePageIndicator, "field 'linePageIndicator'");
    view = finder.findRequiredView(source, R.id.account_viewpager, "field 'accountViewpager'");
    target.accountViewpager = finder.castView(view, R.id.account_viewpager, "field 'accountViewpager'");
    view = finder.findRequiredView(source, R.id.rb_freeze, "field 'rbFreeze'");
    target.rbFreeze = finder.castView(view, R.id.rb_freeze, "field 'rbFreeze'");
  }

  /**
   * Clears exactly the fields that bind assigns, so a field added to one method must also be added
   * to the other.
   */
  @Override public void unbind(T target) {
    target.commonTitleBarAccstream = null;
    target.accountAll = null;
    target.accountRecharge = null;
    target.accountWithdraw = null;
    target.accountLend = null;
    target.accountReturn = null;
    target.menuGroup = null;
    target.linePageIndicator = null;
    target.accountViewpager = null;
    target.rbFreeze = null;
  }
}
