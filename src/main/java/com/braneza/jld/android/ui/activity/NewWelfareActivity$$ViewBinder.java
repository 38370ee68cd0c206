/*
 * Binds the newcomer welfare screen's nine views into the target activity and wires six of them,
 * the five step buttons and the bottom button, to target.onViewClicked. Each click listener is a
 * DebouncingOnClickListener, which drops further clicks until the main thread re-enables it after
 * the current one. The title bar and the welfare text get only a field, no listener. unbind nulls
 * all nine fields without detaching listeners. Every lookup is required, so the layout must hold
 * each id here.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneza.jld.android.R;

public class NewWelfareActivity$$ViewBinder<T extends com.braneza.jld.android.ui.activity.NewWelfareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This field is a plain View, so the found view is stored as is, with no cast.
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    // The description names both the field and the handler method, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.button_register, "field 'mButtonRegister' and method 'onViewClicked'");
    target.mButtonRegister = finder.castView(view, R.id.button_register, "field 'mButtonRegister'");
    // All six listeners call the same method; the activity tells the buttons apart by the clicked
    // view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.button_autonym, "field 'mButtonAutonym' and method 'onViewClicked'");
    target.mButtonAutonym = finder.castView(view, R.id.button_autonym, "field 'mButtonAutonym'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.button_bind, "field 'mButtonBind' and method 'onViewClicked'");
    target.mButtonBind = finder.castView(view, R.id.button_bind, "field 'mButtonBind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.button_first_invest, "field 'mButtonFirstInvest' and method 'onViewClicked'");
    target.mButtonFirstInvest = finder.castView(view, R.id.button_first_invest, "field 'mButtonFirstInvest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.button_second_invest, "field 'mButtonSecondInvest' and method 'onViewClicked'");
    target.mButtonSecondInvest = finder.castView(view, R.id.button_second_invest, "field 'mButtonSecondInvest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // The bottom button's clicks are forwarded like the step buttons' clicks, though the handler's
    // case for it does nothing.
    view = finder.findRequiredView(source, R.id.btn_new_welfare, "field 'mBtnNewWelfare' and method 'onViewClicked'");
    target.mBtnNewWelfare = finder.castView(view, R.id.btn_new_welfare, "field 'mBtnNewWelfare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // The last two views are bound without any click listener.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.new_welfare_text, "field 'mNewWelfareText'");
    target.mNewWelfareText = finder.castView(view, R.id.new_welfare_text, "field 'mNewWelfareText'");
  }

  @Override
  public void unbind(T target) {
    target.mView = null;
    target.mButtonRegister = null;
    target.mButtonAutonym = null;
    target.mButtonBind = null;
    target.mButtonFirstInvest = null;
    target.mButtonSecondInvest = null;
    target.mBtnNewWelfare = null;
    target.mCommonTitleBar = null;
    target.mNewWelfareText = null;
  }
}
