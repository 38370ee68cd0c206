/*
 * Binds the seven views of the trade-password screen into the activity's fields, and clears them
 * again. bind looks each id up in source through the finder, then casts the view to the field's
 * type. unbind nulls the same fields. Both methods must list the same fields as the activity's
 * @Bind annotations, so a view added there needs a matching line in each.
 */
package com.braneza.jld.android.ui.activity;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class ModifyTradeActivity$$ViewBinder<T extends ModifyTradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the layout lacks this id, so a
    // renamed id shows up at bind time rather than as a later null field.
    target.commonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.modifyTradeBankSet = finder.castView(finder.findRequiredView(source, R.id.modify_trade_bank_set, "field 'modifyTradeBankSet'"), R.id.modify_trade_bank_set, "field 'modifyTradeBankSet'");
    target.etPasswordTradeSure = finder.castView(finder.findRequiredView(source, R.id.et_password_trade_sure, "field 'etPasswordTradeSure'"), R.id.et_password_trade_sure, "field 'etPasswordTradeSure'");
    target.etPasswordTradeConfirm = finder.castView(finder.findRequiredView(source, R.id.et_password_trade_confirm, "field 'etPasswordTradeConfirm'"), R.id.et_password_trade_confirm, "field 'etPasswordTradeConfirm'");
    target.etSmsCode = finder.castView(finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'"), R.id.et_sms_code, "field 'etSmsCode'");
    target.btModifySendsms = finder.castView(finder.findRequiredView(source, R.id.bt_modify_sendsms, "field 'btModifySendsms'"), R.id.bt_modify_sendsms, "field 'btModifySendsms'");
    target.btTradeSumbit = finder.castView(finder.findRequiredView(source, R.id.bt_trade_sumbit, "field 'btTradeSumbit'"), R.id.bt_trade_sumbit, "field 'btTradeSumbit'");
  }

  @Override public void unbind(T target) {
    // Clearing every reference lets the views be released once the activity is unbound.
    target.commonTitleBar = null;
    target.modifyTradeBankSet = null;
    target.etPasswordTradeSure = null;
    target.etPasswordTradeConfirm = null;
    target.etSmsCode = null;
    target.btModifySendsms = null;
    target.btTradeSumbit = null;
  }
}
