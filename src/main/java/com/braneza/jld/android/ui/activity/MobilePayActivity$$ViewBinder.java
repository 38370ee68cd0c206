/*
 * Generated Butter Knife binder for MobilePayActivity that wires its ten annotated fields. bind
 * finds each required view in source by id and casts it to the field's declared type: the title
 * bar, the balance, bank and card views, the amount and SMS code inputs, and the submit and
 * send-code buttons. unbind sets the same ten fields back to null. The quoted field name with each
 * id only labels the error raised when a view is absent or of another type.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class MobilePayActivity$$ViewBinder<T extends com.braneza.jld.android.ui.activity.MobilePayActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls passes the same id twice, once to find the view and once so a failed cast
    // names that id.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_account_amount, "field 'tvAccountAmount'");
    target.tvAccountAmount = finder.castView(view, R.id.tv_account_amount, "field 'tvAccountAmount'");
    view = finder.findRequiredView(source, R.id.iv_bank_head, "field 'ivBankHead'");
    target.ivBankHead = finder.castView(view, R.id.iv_bank_head, "field 'ivBankHead'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber'");
    target.tvCardNumber = finder.castView(view, R.id.tv_card_number, "field 'tvCardNumber'");
    view = finder.findRequiredView(source, R.id.et_input_money, "field 'etInputMoney'");
    target.etInputMoney = finder.castView(view, R.id.et_input_money, "field 'etInputMoney'");
    view = finder.findRequiredView(source, R.id.bt_sumbit, "field 'btSumbit'");
    target.btSumbit = finder.castView(view, R.id.bt_sumbit, "field 'btSumbit'");
    view = finder.findRequiredView(source, R.id.tv_recharge_prompt, "field 'tvRechargePrompt'");
    target.tvRechargePrompt = finder.castView(view, R.id.tv_recharge_prompt, "field 'tvRechargePrompt'");
    view = finder.findRequiredView(source, R.id.account_sms_code, "field 'mAccountSmsCode'");
    target.mAccountSmsCode = finder.castView(view, R.id.account_sms_code, "field 'mAccountSmsCode'");
    view = finder.findRequiredView(source, R.id.bt_account_sendsms, "field 'mBtAccountSendsms'");
    target.mBtAccountSendsms = finder.castView(view, R.id.bt_account_sendsms, "field 'mBtAccountSendsms'");
  }

  @Override public void unbind(T target) {
    // Clearing every field lets the old views be collected; the activity must not use these fields
    // after unbind.
    target.commonTitleBar = null;
    target.tvAccountAmount = null;
    target.ivBankHead = null;
    target.tvBank = null;
    target.tvCardNumber = null;
    target.etInputMoney = null;
    target.btSumbit = null;
    target.tvRechargePrompt = null;
    target.mAccountSmsCode = null;
    target.mBtAccountSendsms = null;
  }
}
