/*
 * Binds the title bar and the pull-to-refresh list of a RefundPlanActivity to their fields by
 * resource ID. unbind sets both fields back to null.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;

public class RefundPlanActivity$$ViewBinder<T extends RefundPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing ID stops binding with an error that names the listed
    // field.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycle, "field 'pullToRefreshRecycle'");
    target.pullToRefreshRecycle = finder.castView(view, R.id.pull_to_refresh_recycle, "field 'pullToRefreshRecycle'");
  }

  @Override public void unbind(T target) {
    // Clears the same two fields that bind assigned.
    target.commonTitleBar = null;
    target.pullToRefreshRecycle = null;
  }
}
