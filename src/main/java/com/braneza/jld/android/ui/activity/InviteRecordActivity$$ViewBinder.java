/*
 * Looks up the two required views of an InviteRecordActivity by resource id, casts each to its
 * field's type and assigns it to the target. The text argument names the field in ButterKnife's
 * error message when a view is absent, and unbind clears both fields to null.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.extend.PullToRefreshRecyclerViewExtends;

public class InviteRecordActivity$$ViewBinder<T extends InviteRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
    target.mPullToRefreshRecycle = finder.castView(view, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
  }

  /**
   * Nulls the same two fields that bind filled, so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mCommonTitleBar = null;
    target.mPullToRefreshRecycle = null;
  }
}
