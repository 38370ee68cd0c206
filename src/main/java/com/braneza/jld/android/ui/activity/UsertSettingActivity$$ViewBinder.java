/*
 * Wires the settings screen's views into the fields of a UsertSettingActivity and routes their
 * clicks to its onViewClicked. bind resolves each view id from source through the ButterKnife
 * Finder, casts it to the field's type and stores it on target. Nine of the views also get a click
 * listener, and the last five are only stored. unbind clears all fourteen fields and is meant to
 * follow bind.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.widget.SlideSwitch;

/**
 * T is UsertSettingActivity or a subclass; the fields are assigned directly, so they must stay
 * non-private and this binder must stay in the activity's package.
 */
public class UsertSettingActivity$$ViewBinder<T extends UsertSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup so the same reference gets both the field assignment and
    // the listener.
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so every id here must
    // exist in it; the description names both the field and the method so that error says what was
    // missing.
    view = finder.findRequiredView(source, R.id.common_title_bar_set, "field 'commonTitleBarSet' and method 'onViewClicked'");
    target.commonTitleBarSet = finder.castView(view, R.id.common_title_bar_set, "field 'commonTitleBarSet'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap on a row starts one screen, not two; every handler forwards the clicked
    // view to the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_login_password, "field 'settingLoginPassword' and method 'onViewClicked'");
    target.settingLoginPassword = finder.castView(view, R.id.setting_login_password, "field 'settingLoginPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_deal_password, "field 'settingDealPassword' and method 'onViewClicked'");
    target.settingDealPassword = finder.castView(view, R.id.setting_deal_password, "field 'settingDealPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_gesture_password, "field 'settingGesturePassword' and method 'onViewClicked'");
    target.settingGesturePassword = finder.castView(view, R.id.setting_gesture_password, "field 'settingGesturePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_notice_manage, "field 'settingNoticeManage' and method 'onViewClicked'");
    target.settingNoticeManage = finder.castView(view, R.id.setting_notice_manage, "field 'settingNoticeManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_realize_us, "field 'settingRealizeUs' and method 'onViewClicked'");
    target.settingRealizeUs = finder.castView(view, R.id.setting_realize_us, "field 'settingRealizeUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_idea_feedback, "field 'settingIdeaFeedback' and method 'onViewClicked'");
    target.settingIdeaFeedback = finder.castView(view, R.id.setting_idea_feedback, "field 'settingIdeaFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button shares the same handler; its case in onViewClicked shows a loading dialog
    // and runs the logout sequence.
    view = finder.findRequiredView(source, R.id.button_logout, "field 'buttonLogout' and method 'onViewClicked'");
    target.buttonLogout = finder.castView(view, R.id.button_logout, "field 'buttonLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_modify_gesture, "field 'settingModifyGesture' and method 'onViewClicked'");
    target.settingModifyGesture = finder.castView(view, R.id.setting_modify_gesture, "field 'settingModifyGesture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are only stored: the two switches, the cache row, the cache label and
    // the link label get their listeners in the activity's bindEvent instead.
    target.mSlideSwitch = finder.castView(finder.findRequiredView(source, R.id.gestureSwitch, "field 'mSlideSwitch'"), R.id.gestureSwitch, "field 'mSlideSwitch'");
    target.rllCahceView = finder.castView(finder.findRequiredView(source, R.id.rll_cache_view, "field 'rllCahceView'"), R.id.rll_cache_view, "field 'rllCahceView'");
    target.tvTotalCache = finder.castView(finder.findRequiredView(source, R.id.tv_total_cache, "field 'tvTotalCache'"), R.id.tv_total_cache, "field 'tvTotalCache'");
    target.mShakeSwitch = finder.castView(finder.findRequiredView(source, R.id.shakeSwitch, "field 'mShakeSwitch'"), R.id.shakeSwitch, "field 'mShakeSwitch'");
    target.tvLinkChange = finder.castView(finder.findRequiredView(source, R.id.setting_link_change, "field 'tvLinkChange'"), R.id.setting_link_change, "field 'tvLinkChange'");
  }

  @Override
  public void unbind(T target) {
    // Only references are cleared; the listeners installed in bind stay on the views and still
    // reach target through the captured final parameter.
    target.commonTitleBarSet = null;
    target.settingLoginPassword = null;
    target.settingDealPassword = null;
    target.settingGesturePassword = null;
    target.settingNoticeManage = null;
    target.settingRealizeUs = null;
    target.settingIdeaFeedback = null;
    target.buttonLogout = null;
    target.settingModifyGesture = null;
    target.mSlideSwitch = null;
    target.rllCahceView = null;
    target.tvTotalCache = null;
    target.mShakeSwitch = null;
    target.tvLinkChange = null;
  }
}
