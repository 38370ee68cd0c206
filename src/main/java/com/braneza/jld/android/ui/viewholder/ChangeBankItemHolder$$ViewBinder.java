/*
 * Binds the name and number views of a bank card row. bind reads bank_card_name before
 * bank_card_number, so a missing name view fails before bankNum is set. unbind clears both fields.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class ChangeBankItemHolder$$ViewBinder<T extends ChangeBankItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_card_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_card_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_card_number, "field 'bankNum'");
    target.bankNum = finder.castView(view, R.id.bank_card_number, "field 'bankNum'");
  }

  @Override public void unbind(T target) {
    target.bankName = null;
    target.bankNum = null;
  }
}
