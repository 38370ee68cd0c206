/*
 * Binds the property screen's title bar and its four text entries into the target activity, and
 * hands clicks on the four entries to target.onViewClicked, which tells them apart by view id.
 * Each listener is a DebouncingOnClickListener, which ignores further clicks until the main thread
 * re-enables it after the current one, so a quick double tap starts only one screen. unbind nulls
 * the five fields.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneza.jld.android.R;

public class MyPropertyActivity$$ViewBinder<T extends com.braneza.jld.android.ui.activity.MyPropertyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar_my_property, "field 'commonTitleBarMyProperty'");
    target.commonTitleBarMyProperty = finder.castView(view, R.id.common_title_bar_my_property, "field 'commonTitleBarMyProperty'");
    // The description names both the field and the method, so a missing view reports that both
    // bindings need it.
    view = finder.findRequiredView(source, R.id.my_property_project, "field 'myPropertyProject' and method 'onViewClicked'");
    target.myPropertyProject = finder.castView(view, R.id.my_property_project, "field 'myPropertyProject'");
    // The listener is set on the found view, not on the cast field, and calls the activity
    // directly with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.my_property_buy, "field 'myPropertyBuy' and method 'onViewClicked'");
    target.myPropertyBuy = finder.castView(view, R.id.my_property_buy, "field 'myPropertyBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.my_property_manager, "field 'myPropertyManager' and method 'onViewClicked'");
    target.myPropertyManager = finder.castView(view, R.id.my_property_manager, "field 'myPropertyManager'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.my_property_stream, "field 'myPropertyStream' and method 'onViewClicked'");
    target.myPropertyStream = finder.castView(view, R.id.my_property_stream, "field 'myPropertyStream'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay attached to the views; only the activity's field references are dropped.
    target.commonTitleBarMyProperty = null;
    target.myPropertyProject = null;
    target.myPropertyBuy = null;
    target.myPropertyManager = null;
    target.myPropertyStream = null;
  }
}
