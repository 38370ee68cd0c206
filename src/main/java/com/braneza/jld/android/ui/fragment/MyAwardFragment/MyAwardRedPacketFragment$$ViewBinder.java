/*
 * Copies the pull-to-refresh list view with id pull_to_refresh_recycle from the inflated layout
 * into the target's mPullToRefreshRecycle field on bind, and sets that field back to null on
 * unbind.
 */
package com.braneza.jld.android.ui.fragment.MyAwardFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class MyAwardRedPacketFragment$$ViewBinder<T extends com.braneza.jld.android.ui.fragment.MyAwardFragment.MyAwardRedPacketFragment>
implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup fails here, naming the quoted field in the error, if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
    target.mPullToRefreshRecycle = finder.castView(view, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshRecycle = null;
  }
}
