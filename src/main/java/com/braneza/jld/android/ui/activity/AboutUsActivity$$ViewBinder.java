/*
 * Binds AboutUsActivity's views to its fields and sends clicks on four of them to onViewClicked,
 * then drops those references on unbind. bind looks up each id on the source with findRequiredView
 * and casts the view where the field has a specific type. It stores the view on the target and
 * attaches a debouncing click listener to the clickable ones. unbind nulls the same five fields,
 * so the target must not use them after unbind.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneza.jld.android.R;

public class AboutUsActivity$$ViewBinder<T extends com.braneza.jld.android.ui.activity.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, using the description string in
    // its message, so each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    // This view gets both a field and a click handler, so the description names both for the
    // failure message.
    view = finder.findRequiredView(source, R.id.about_text_top, "field 'mAboutTextTop' and method 'onViewClicked'");
    target.mAboutTextTop = finder.castView(view, R.id.about_text_top, "field 'mAboutTextTop'");
    // DebouncingOnClickListener suppresses rapid repeat clicks and calls doClick for the ones it
    // lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_view, "field 'mAboutView' and method 'onViewClicked'");
    // mAboutView is declared as a plain View, so no cast is needed here.
    target.mAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_text, "field 'mAboutText' and method 'onViewClicked'");
    target.mAboutText = finder.castView(view, R.id.about_text, "field 'mAboutText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_update_version, "field 'mBtnUpdateVersion' and method 'onViewClicked'");
    target.mBtnUpdateVersion = finder.castView(view, R.id.btn_update_version, "field 'mBtnUpdateVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are cleared; the click listeners set in bind stay on the views.
    target.commonTitleBar = null;
    target.mAboutTextTop = null;
    target.mAboutView = null;
    target.mAboutText = null;
    target.mBtnUpdateVersion = null;
  }
}
