/*
 * ButterKnife binder that, on bind, finds the required view with id fragment_webview in the
 * source, casts it and stores it in the target's mFragmentWebview; unbind sets that field back to
 * null.
 */
package com.braneza.jld.android.ui.fragment.CommonWebFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class CommonWebFragment$$ViewBinder<T extends com.braneza.jld.android.ui.fragment.CommonWebFragment.CommonWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_webview, "field 'mFragmentWebview'");
    target.mFragmentWebview = finder.castView(view, R.id.fragment_webview, "field 'mFragmentWebview'");
  }

  @Override
  public void unbind(T target) {
    target.mFragmentWebview = null;
  }
}
