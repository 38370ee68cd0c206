/*
 * Binds the ten view fields of the bank-card screen to views in its layout, and clears them again.
 * Each view is looked up by resource id through the Finder's required lookup, which fails if the
 * layout lacks that id. castView then casts the view to the type of the field it is assigned to.
 * The quoted field name is only used in the error message. unbind nulls the same fields so the
 * activity stops holding its views.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class BankAddActivity$$ViewBinder<T extends com.braneza.jld.android.ui.activity.BankAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, since each pair of lines is independent and reuses the
   * local view variable.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_chose_bank, "field 'tvChoseBank'");
    target.tvChoseBank = finder.castView(view, R.id.tv_chose_bank, "field 'tvChoseBank'");
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.bt_sumbit, "field 'btSumbit'");
    target.btSumbit = finder.castView(view, R.id.bt_sumbit, "field 'btSumbit'");
    view = finder.findRequiredView(source, R.id.bt_getsms, "field 'btGetSms'");
    target.btGetSms = finder.castView(view, R.id.bt_getsms, "field 'btGetSms'");
    view = finder.findRequiredView(source, R.id.et_sms, "field 'etSms'");
    target.etSms = finder.castView(view, R.id.et_sms, "field 'etSms'");
    // The target field is declared as a TextView in the activity, so the cast here yields a
    // TextView even though the id reads as an edit field.
    view = finder.findRequiredView(source, R.id.et_bank_attribution, "field 'mEtBankAttribution'");
    target.mEtBankAttribution = finder.castView(view, R.id.et_bank_attribution, "field 'mEtBankAttribution'");
    view = finder.findRequiredView(source, R.id.et_bank_address, "field 'etBankAddress'");
    target.etBankAddress = finder.castView(view, R.id.et_bank_address, "field 'etBankAddress'");
  }

  /**
   * Nulls exactly the fields bound above. Any field added to bind has to be nulled here too, or
   * the activity keeps a reference to its views.
   */
  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.tvUsername = null;
    target.tvChoseBank = null;
    target.etBankNum = null;
    target.etPhone = null;
    target.btSumbit = null;
    target.btGetSms = null;
    target.etSms = null;
    target.mEtBankAttribution = null;
    target.etBankAddress = null;
  }
}
