/*
 * Binds the fragment's one pull-to-refresh list view: bind finds the view with id
 * pull_to_refresh_recycle in source, casts it and stores it in mPullToRefreshRecycle, and unbind
 * clears that field so the fragment drops the view.
 */
package com.braneza.jld.android.ui.fragment.RegularProjectFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class RegularProjectFragment$$ViewBinder<T extends com.braneza.jld.android.ui.fragment.RegularProjectFragment.RegularProjectFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
    target.mPullToRefreshRecycle = finder.castView(view, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshRecycle = null;
  }
}
