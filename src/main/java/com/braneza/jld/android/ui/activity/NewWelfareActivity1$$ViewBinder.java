/*
 * Copies the title bar and the welfare button from the inflated layout into NewWelfareActivity1's
 * fields by id, failing when either view is absent. Unbind clears both fields so the activity no
 * longer holds those views.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class NewWelfareActivity1$$ViewBinder<T extends NewWelfareActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.bt_new_welfare, "field 'mBtNewWelfare'");
    target.mBtNewWelfare = finder.castView(view, R.id.bt_new_welfare, "field 'mBtNewWelfare'");
  }

  @Override public void unbind(T target) {
    target.mCommonTitleBar = null;
    target.mBtNewWelfare = null;
  }
}
