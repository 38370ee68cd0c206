/*
 * Binds FindPasswordActivity3's title bar and its bt_sure button (held in btNext) through the
 * ButterKnife ViewBinder contract; unbind nulls both fields.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class FindPasswordActivity3$$ViewBinder<T extends com.braneza.jld.android.ui.activity.FindPasswordActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This screen's title bar uses common_title_bar_find, not the id used on the second step.
    view = finder.findRequiredView(source, R.id.common_title_bar_find, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar_find, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'btNext'");
    target.btNext = finder.castView(view, R.id.bt_sure, "field 'btNext'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitleBar = null;
    target.btNext = null;
  }
}
