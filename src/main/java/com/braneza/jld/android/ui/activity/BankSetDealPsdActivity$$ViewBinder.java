/*
 * Binds the five view fields of the trade-password screen to the views with the listed ids, and
 * clears them again. Each lookup is a required one, so a missing id makes binding fail and names
 * the field in the message. castView casts each view to the type of the field it is assigned to.
 * unbind nulls the same fields so the activity no longer holds its views.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class BankSetDealPsdActivity$$ViewBinder<T extends com.braneza.jld.android.ui.activity.BankSetDealPsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.account_deal_pass, "field 'mAccountDealPass'");
    target.mAccountDealPass = finder.castView(view, R.id.account_deal_pass, "field 'mAccountDealPass'");
    view = finder.findRequiredView(source, R.id.account_deal_pass_again, "field 'mAccountDealPassAgain'");
    target.mAccountDealPassAgain = finder.castView(view, R.id.account_deal_pass_again, "field 'mAccountDealPassAgain'");
    view = finder.findRequiredView(source, R.id.bt_deal_pass_sumbit, "field 'mBtDealPassSumbit'");
    target.mBtDealPassSumbit = finder.castView(view, R.id.bt_deal_pass_sumbit, "field 'mBtDealPassSumbit'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
  }

  /**
   * Nulls exactly the fields bound above. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mCommonTitleBar = null;
    target.mAccountDealPass = null;
    target.mAccountDealPassAgain = null;
    target.mBtDealPassSumbit = null;
    target.mFragmentContainer = null;
  }
}
