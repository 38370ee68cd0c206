/*
 * Binds the one name view of a bank row. bind stores the view found under item_bank_name in
 * tvBankTitle and fails if it is missing, and unbind clears it.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class BankItemHolder$$ViewBinder<T extends BankItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_bank_name, "field 'tvBankTitle'");
    target.tvBankTitle = finder.castView(view, R.id.item_bank_name, "field 'tvBankTitle'");
  }

  @Override public void unbind(T target) {
    target.tvBankTitle = null;
  }
}
