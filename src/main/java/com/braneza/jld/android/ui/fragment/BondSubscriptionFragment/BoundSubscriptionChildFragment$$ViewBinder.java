/*
 * Binds the same id, pull_to_refresh_recycle_account_stream, that the account stream screen uses,
 * since both fragments inflate fragment_account_stream: bind finds the required view in source and
 * casts it into the fragment's field, and unbind sets that field to null.
 */
package com.braneza.jld.android.ui.fragment.BondSubscriptionFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;

public class BoundSubscriptionChildFragment$$ViewBinder<T extends BoundSubscriptionChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycle_account_stream, "field 'pullToRefreshRecycleAccountStream'");
    target.pullToRefreshRecycleAccountStream = finder.castView(view, R.id.pull_to_refresh_recycle_account_stream, "field 'pullToRefreshRecycleAccountStream'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshRecycleAccountStream = null;
  }
}
