/*
 * Looks up the title bar and the pull-to-refresh list in the inflated layout by id and assigns
 * them to NoticeActivity's fields, failing if either is missing. Unbind nulls both fields so the
 * activity stops referencing the views.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
    target.mPullToRefreshRecycle = finder.castView(view, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
  }

  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.mPullToRefreshRecycle = null;
  }
}
