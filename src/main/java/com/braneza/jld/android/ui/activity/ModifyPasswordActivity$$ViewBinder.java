/*
 * Wires ModifyPasswordActivity's views into its fields. Clicks on six of them go to the activity's
 * onViewClicked: the old-password field, the send-code button, both new-password fields, the
 * submit button and the container. bind finds each id in source, casts the view to the field's
 * type and assigns it on target. mEtPasswordNew3 and mTvLinkService are bound without a click
 * listener. unbind nulls all nine fields that bind set.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain every id listed in this method.
    target.mCommonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'"), R.id.common_title_bar, "field 'mCommonTitleBar'");
    View view;
    view = finder.findRequiredView(source, R.id.et_password_old, "field 'mEtPasswordOld' and method 'onViewClicked'");
    target.mEtPasswordOld = finder.castView(view, R.id.et_password_old, "field 'mEtPasswordOld'");
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a double
    // tap on the send-code button does not start two countdowns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_modify_sendsms1, "field 'mBtModifySendsms1' and method 'onViewClicked'");
    target.mBtModifySendsms1 = finder.castView(view, R.id.bt_modify_sendsms1, "field 'mBtModifySendsms1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password_new, "field 'mEtPasswordNew' and method 'onViewClicked'");
    target.mEtPasswordNew = finder.castView(view, R.id.et_password_new, "field 'mEtPasswordNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password_new2, "field 'mEtPasswordNew2' and method 'onViewClicked'");
    target.mEtPasswordNew2 = finder.castView(view, R.id.et_password_new2, "field 'mEtPasswordNew2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_sumbit, "field 'mBtSumbit' and method 'onViewClicked'");
    target.mBtSumbit = finder.castView(view, R.id.bt_sumbit, "field 'mBtSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer' and method 'onViewClicked'");
    target.mFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
    // Clicks on the container also reach onViewClicked, which has no case for this id and so does
    // nothing with them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPasswordNew3 = finder.castView(finder.findRequiredView(source, R.id.et_password_new3, "field 'mEtPasswordNew3'"), R.id.et_password_new3, "field 'mEtPasswordNew3'");
    // The link view gets no listener here; the activity sets its own listener in bindEvent.
    target.mTvLinkService = finder.castView(finder.findRequiredView(source, R.id.tv_link_service, "field 'mTvLinkService'"), R.id.tv_link_service, "field 'mTvLinkService'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.mCommonTitleBar = null;
    target.mEtPasswordOld = null;
    target.mBtModifySendsms1 = null;
    target.mEtPasswordNew = null;
    target.mEtPasswordNew2 = null;
    target.mBtSumbit = null;
    target.mFragmentContainer = null;
    target.mEtPasswordNew3 = null;
    target.mTvLinkService = null;
  }
}
