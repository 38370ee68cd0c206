/*
 * Binds the pull-to-refresh list view by id from source, cast to its field type, reporting the
 * field name if the view is missing, and sets the field back to null on unbind.
 */
package com.braneza.jld.android.ui.fragment.ProductTypeFragment;

import butterknife.ButterKnife;

import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;

public class ProductTypeFragment$$ViewBinder<T extends com.braneza.jld.android.ui.fragment.ProductTypeFragment.ProductTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPullToRefreshRecycle = finder.castView(finder.findRequiredView(source, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'"), R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
  }

  @Override
  public void unbind(T target) {
    target.mPullToRefreshRecycle = null;
  }
}
