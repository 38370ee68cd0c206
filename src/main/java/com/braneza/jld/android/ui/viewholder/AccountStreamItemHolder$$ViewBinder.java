/*
 * Wires the five views of one account stream row into an AccountStreamItemHolder. bind looks up
 * each id in source, casts the view to its field's type and assigns it. unbind sets the same five
 * fields back to null.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class AccountStreamItemHolder$$ViewBinder<T extends AccountStreamItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source and names the field in its message.
   * castView fails when the view does not match the field's type. In either case the holder is
   * left partly filled, because the lookups run one after another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_stream_time, "field 'accountStreamTime'");
    target.accountStreamTime = finder.castView(view, R.id.account_stream_time, "field 'accountStreamTime'");
    view = finder.findRequiredView(source, R.id.account_stream_text, "field 'accountStreamText'");
    target.accountStreamText = finder.castView(view, R.id.account_stream_text, "field 'accountStreamText'");
    view = finder.findRequiredView(source, R.id.account_stream_recharge, "field 'accountStreamRecharge'");
    target.accountStreamRecharge = finder.castView(view, R.id.account_stream_recharge, "field 'accountStreamRecharge'");
    view = finder.findRequiredView(source, R.id.account_stream_balance, "field 'accountStreamBalance'");
    target.accountStreamBalance = finder.castView(view, R.id.account_stream_balance, "field 'accountStreamBalance'");
    view = finder.findRequiredView(source, R.id.account_stream_label, "field 'mAccountStreamLabel'");
    target.mAccountStreamLabel = finder.castView(view, R.id.account_stream_label, "field 'mAccountStreamLabel'");
  }

  @Override public void unbind(T target) {
    target.accountStreamTime = null;
    target.accountStreamText = null;
    target.accountStreamRecharge = null;
    target.accountStreamBalance = null;
    target.mAccountStreamLabel = null;
  }
}
