/*
 * Binds SelectChoseBankActivity's title bar and pull-to-refresh list from its layout by id,
 * casting each to its field's type. Both fields are set back to null on unbind.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;

public class SelectChoseBankActivity$$ViewBinder<T extends SelectChoseBankActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required lookups; the quoted field name labels the error if one is absent or has
   * the wrong type.
   */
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
