/*
 * Binds the single title bar of a RechargeExplainActivity by resource ID into commonTitleBar, and
 * clears that field on unbind.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class RechargeExplainActivity$$ViewBinder<T extends RechargeExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Stops binding with an error that names commonTitleBar if the layout has no common_title_bar
    // view.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
  }

  @Override public void unbind(T target) {
    target.commonTitleBar = null;
  }
}
