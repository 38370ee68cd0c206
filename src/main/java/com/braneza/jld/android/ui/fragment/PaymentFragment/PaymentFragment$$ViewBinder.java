/*
 * Looks up the required pull-to-refresh view with id pull_to_refresh_recycle_account_stream and
 * stores it in the target's pullToRefreshRecycleAccountStream field on bind; unbind sets that
 * field back to null.
 */
package com.braneza.jld.android.ui.fragment.PaymentFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class PaymentFragment$$ViewBinder<T extends com.braneza.jld.android.ui.fragment.PaymentFragment.PaymentFragment>
implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id fails here, and the quoted field name appears in the error.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycle_account_stream, "field 'pullToRefreshRecycleAccountStream'");
    target.pullToRefreshRecycleAccountStream = finder.castView(view, R.id.pull_to_refresh_recycle_account_stream, "field 'pullToRefreshRecycleAccountStream'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshRecycleAccountStream = null;
  }
}
