/*
 * Finds the title bar, the underline indicator, the tab indicator and the view pager in
 * PaymentActivity's layout by id and casts each onto the matching field, failing if any of them is
 * missing. Unbind sets all four fields back to null so the activity no longer keeps references to
 * those views.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.linePageIndicator, "field 'linePageIndicator'");
    target.linePageIndicator = finder.castView(view, R.id.linePageIndicator, "field 'linePageIndicator'");
    view = finder.findRequiredView(source, R.id.tabPageIndicator, "field 'tabPageIndicator'");
    target.tabPageIndicator = finder.castView(view, R.id.tabPageIndicator, "field 'tabPageIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.linePageIndicator = null;
    target.tabPageIndicator = null;
    target.viewpager = null;
  }
}
