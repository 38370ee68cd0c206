/*
 * Binds the one name view of a capital row. bind stores the required item_capital_name view in
 * itemCapitalName, and unbind sets it to null so the holder lets go of the view.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class CapitalItemHolder$$ViewBinder<T extends CapitalItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_capital_name, "field 'itemCapitalName'");
    target.itemCapitalName = finder.castView(view, R.id.item_capital_name, "field 'itemCapitalName'");
  }

  @Override public void unbind(T target) {
    target.itemCapitalName = null;
  }
}
