/*
 * Binds the three view fields of the bank-card change screen and sends clicks on both the card
 * list and the change button to the activity's onViewClicked. Each view is found with
 * findRequiredView, cast with castView, and given a DebouncingOnClickListener that passes the
 * clicked view to onViewClicked. unbind nulls the fields but leaves those listeners on the views.
 */
package com.braneza.jld.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class ChangeBankCardActivity$$ViewBinder<T extends ChangeBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.rv_change_bank_card, "field 'mRvChangeBankCard' and method 'onViewClicked'");
    target.mRvChangeBankCard = finder.castView(view, R.id.rv_change_bank_card, "field 'mRvChangeBankCard'");
    // The listener goes on the RecyclerView itself, not on its items.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_change_bank_card, "field 'mBtnChangeBankCard' and method 'onViewClicked'");
    target.mBtnChangeBankCard = finder.castView(view, R.id.btn_change_bank_card, "field 'mBtnChangeBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCommonTitleBar = null;
    target.mRvChangeBankCard = null;
    target.mBtnChangeBankCard = null;
  }
}
