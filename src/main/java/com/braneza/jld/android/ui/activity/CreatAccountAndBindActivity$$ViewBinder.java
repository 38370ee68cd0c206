/*
 * Wires the ten annotated views of the account-creation screen into the activity's fields. bind
 * looks up each view by id in the inflated source and casts it into its field, and unbind clears
 * the same fields. The quoted field description passed with every lookup is the text ButterKnife
 * puts in its error when an id is absent from the layout or the view has the wrong type.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class CreatAccountAndBindActivity$$ViewBinder<T extends CreatAccountAndBindActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Must run after the layout is inflated, because findRequiredView fails on any id the layout
     * lacks. The single local view variable is reused for each lookup-and-cast pair, and every
     * field is assigned even if the activity never reads it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
        target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
        view = finder.findRequiredView(source, R.id.account_real_name, "field 'mAccountRealName'");
        target.mAccountRealName = finder.castView(view, R.id.account_real_name, "field 'mAccountRealName'");
        view = finder.findRequiredView(source, R.id.account_ID, "field 'mAccountID'");
        target.mAccountID = finder.castView(view, R.id.account_ID, "field 'mAccountID'");
        view = finder.findRequiredView(source, R.id.account_bank_num, "field 'mAccountBankNum'");
        target.mAccountBankNum = finder.castView(view, R.id.account_bank_num, "field 'mAccountBankNum'");
        view = finder.findRequiredView(source, R.id.account_bank_name, "field 'mAccountBankName'");
        target.mAccountBankName = finder.castView(view, R.id.account_bank_name, "field 'mAccountBankName'");
        view = finder.findRequiredView(source, R.id.account_phone_num, "field 'mAccountPhoneNum'");
        target.mAccountPhoneNum = finder.castView(view, R.id.account_phone_num, "field 'mAccountPhoneNum'");
        view = finder.findRequiredView(source, R.id.account_sms_code, "field 'mAccountSmsCode'");
        target.mAccountSmsCode = finder.castView(view, R.id.account_sms_code, "field 'mAccountSmsCode'");
        view = finder.findRequiredView(source, R.id.bt_account_sendsms, "field 'mBtAccountSendsms'");
        target.mBtAccountSendsms = finder.castView(view, R.id.bt_account_sendsms, "field 'mBtAccountSendsms'");
        view = finder.findRequiredView(source, R.id.bt_account_sumbit, "field 'mBtAccountSumbit'");
        target.mBtAccountSumbit = finder.castView(view, R.id.bt_account_sumbit, "field 'mBtAccountSumbit'");
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
        target.mFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity keeps no view references after
     * unbinding. A field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.mCommonTitleBar = null;
        target.mAccountRealName = null;
        target.mAccountID = null;
        target.mAccountBankNum = null;
        target.mAccountBankName = null;
        target.mAccountPhoneNum = null;
        target.mAccountSmsCode = null;
        target.mBtAccountSendsms = null;
        target.mBtAccountSumbit = null;
        target.mFragmentContainer = null;
    }
}
