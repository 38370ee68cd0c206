/*
 * ButterKnife binder that finds the required view pull_to_refresh_recycle_account_stream in the
 * source, casts it to the target field's type and assigns it; unbind resets the field to null so
 * the fragment no longer holds the view.
 */
package com.braneza.jld.android.ui.fragment.CreditorRightFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class CreditorRightFragment$$ViewBinder<T extends com.braneza.jld.android.ui.fragment.CreditorRightFragment.CreditorRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycle_account_stream, "field 'pullToRefreshRecycleAccountStream'");
    target.pullToRefreshRecycleAccountStream = finder.castView(view, R.id.pull_to_refresh_recycle_account_stream, "field 'pullToRefreshRecycleAccountStream'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshRecycleAccountStream = null;
  }
}
