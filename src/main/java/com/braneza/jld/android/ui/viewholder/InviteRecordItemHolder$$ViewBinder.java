/*
 * Binds four views of an invite record row: the head image, account, invested money and time. bind
 * looks up each id in source and casts it to its field's type, so the iv_invite_head view must be
 * a CircleImageView. unbind sets all four fields to null. messageTime is not handled here and
 * keeps whatever the holder's constructor set.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class InviteRecordItemHolder$$ViewBinder<T extends InviteRecordItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_invite_head, "field 'mIvInviteHead'");
    target.mIvInviteHead = finder.castView(view, R.id.iv_invite_head, "field 'mIvInviteHead'");
    view = finder.findRequiredView(source, R.id.tv_invite_account, "field 'mTvInviteAccount'");
    target.mTvInviteAccount = finder.castView(view, R.id.tv_invite_account, "field 'mTvInviteAccount'");
    view = finder.findRequiredView(source, R.id.invite_invest_money, "field 'mInviteInvestMoney'");
    target.mInviteInvestMoney = finder.castView(view, R.id.invite_invest_money, "field 'mInviteInvestMoney'");
    view = finder.findRequiredView(source, R.id.invite_time, "field 'mInviteTime'");
    target.mInviteTime = finder.castView(view, R.id.invite_time, "field 'mInviteTime'");
  }

  @Override public void unbind(T target) {
    target.mIvInviteHead = null;
    target.mTvInviteAccount = null;
    target.mInviteInvestMoney = null;
    target.mInviteTime = null;
  }
}
