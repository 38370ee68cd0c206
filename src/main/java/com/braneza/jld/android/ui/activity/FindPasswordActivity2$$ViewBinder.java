/*
 * Binds the four views FindPasswordActivity2 reads (title bar, two password fields, submit button)
 * into its package-visible fields through the ButterKnife ViewBinder contract, and nulls them all
 * again on unbind.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class FindPasswordActivity2$$ViewBinder<T extends com.braneza.jld.android.ui.activity.FindPasswordActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.common_title_bar_find_password_second, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar_find_password_second, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password2, "field 'etPassword2'");
    target.etPassword2 = finder.castView(view, R.id.et_password2, "field 'etPassword2'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'btNext'");
    target.btNext = finder.castView(view, R.id.bt_sure, "field 'btNext'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitleBar = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.btNext = null;
  }
}
