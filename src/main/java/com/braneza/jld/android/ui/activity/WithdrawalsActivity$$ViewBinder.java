/*
 * Fills the view fields of a WithdrawalsActivity from its layout and clears them again. bind looks
 * up each view by resource id in source through the finder, casts it to the field's declared type
 * and stores it on the target. The quoted field descriptions only label ButterKnife's failure
 * messages. unbind sets the same seventeen fields back to null, so after it the target holds no
 * view references until bind runs again.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

/**
 * The bound T extends WithdrawalsActivity so the binder can write the activity's package-private
 * fields directly, which works because both classes share one package.
 */
public class WithdrawalsActivity$$ViewBinder<T extends WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each id is required: findRequiredView fails with the
    // given description when the view is absent, so a layout that drops any of these ids breaks
    // binding for the whole screen instead of leaving one field null.
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_bank_head, "field 'mIvBankHead'");
    target.mIvBankHead = finder.castView(view, R.id.iv_bank_head, "field 'mIvBankHead'");
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'mCach'");
    // castView checks the view's real class against the field type, so tv_cash must be an EditText
    // and iv_bank_head a TextView in the layout, whatever their ids suggest.
    target.mCach = finder.castView(view, R.id.tv_cash, "field 'mCach'");
    view = finder.findRequiredView(source, R.id.tv_p1, "field 'mTvP1'");
    target.mTvP1 = finder.castView(view, R.id.tv_p1, "field 'mTvP1'");
    view = finder.findRequiredView(source, R.id.tv_account_amount, "field 'mTvAccountAmount'");
    target.mTvAccountAmount = finder.castView(view, R.id.tv_account_amount, "field 'mTvAccountAmount'");
    view = finder.findRequiredView(source, R.id.tv_amount_error, "field 'mTvAmountError'");
    target.mTvAmountError = finder.castView(view, R.id.tv_amount_error, "field 'mTvAmountError'");
    view = finder.findRequiredView(source, R.id.tv_y1, "field 'mTvY1'");
    target.mTvY1 = finder.castView(view, R.id.tv_y1, "field 'mTvY1'");
    view = finder.findRequiredView(source, R.id.tv_yhq_number, "field 'mTvYhqNumber'");
    target.mTvYhqNumber = finder.castView(view, R.id.tv_yhq_number, "field 'mTvYhqNumber'");
    view = finder.findRequiredView(source, R.id.tv_yhq_go, "field 'mTvYhqGo'");
    target.mTvYhqGo = finder.castView(view, R.id.tv_yhq_go, "field 'mTvYhqGo'");
    view = finder.findRequiredView(source, R.id.rl_to_my_award, "field 'mRlToMyAward'");
    target.mRlToMyAward = finder.castView(view, R.id.rl_to_my_award, "field 'mRlToMyAward'");
    view = finder.findRequiredView(source, R.id.bt_withdraw, "field 'mBtWithdraw'");
    target.mBtWithdraw = finder.castView(view, R.id.bt_withdraw, "field 'mBtWithdraw'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge'");
    target.tvServiceCharge = finder.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'");
    view = finder.findRequiredView(source, R.id.tv_with_prompt, "field 'tvWithPrompt'");
    target.tvWithPrompt = finder.castView(view, R.id.tv_with_prompt, "field 'tvWithPrompt'");
    view = finder.findRequiredView(source, R.id.et_tixian_sms_code, "field 'mEtTixianSmsCode'");
    target.mEtTixianSmsCode = finder.castView(view, R.id.et_tixian_sms_code, "field 'mEtTixianSmsCode'");
    view = finder.findRequiredView(source, R.id.bt_account_sendsms, "field 'mBtAccountSendsms'");
    target.mBtAccountSendsms = finder.castView(view, R.id.bt_account_sendsms, "field 'mBtAccountSendsms'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitleBar = null;
    target.mIvBankHead = null;
    target.mCach = null;
    target.mTvP1 = null;
    target.mTvAccountAmount = null;
    target.mTvAmountError = null;
    target.mTvY1 = null;
    target.mTvYhqNumber = null;
    target.mTvYhqGo = null;
    target.mRlToMyAward = null;
    target.mBtWithdraw = null;
    target.mFragmentContainer = null;
    target.tvBankName = null;
    target.tvServiceCharge = null;
    target.tvWithPrompt = null;
    target.mEtTixianSmsCode = null;
    target.mBtAccountSendsms = null;
  }
}
