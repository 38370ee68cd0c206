/*
 * Wires ModifyLoginPsdActivity's views from the layout into its fields. Clicks on the three
 * password fields and the submit button go to the activity's onViewClicked. bind looks up each id
 * in source through the finder, casts the view to the field's type and stores it on target. unbind
 * clears the same six fields. The activity's fields are usable only after bind has run, and they
 * are null again after unbind.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class ModifyLoginPsdActivity$$ViewBinder<T extends ModifyLoginPsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is absent from the bound
    // layout, so every id listed in this method must exist there.
    target.mCommonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'"), R.id.common_title_bar, "field 'mCommonTitleBar'");
    View view;
    view = finder.findRequiredView(source, R.id.et_password_old, "field 'mEtPasswordOld' and method 'onViewClicked'");
    target.mEtPasswordOld = finder.castView(view, R.id.et_password_old, "field 'mEtPasswordOld'");
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so a fast
    // double tap on submit reaches onViewClicked once.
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
    // The container is bound without a click listener, unlike the four views above it.
    target.mFragmentContainer = finder.castView(finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'"), R.id.fragment_container, "field 'mFragmentContainer'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    target.mCommonTitleBar = null;
    target.mEtPasswordOld = null;
    target.mEtPasswordNew = null;
    target.mEtPasswordNew2 = null;
    target.mBtSumbit = null;
    target.mFragmentContainer = null;
  }
}
