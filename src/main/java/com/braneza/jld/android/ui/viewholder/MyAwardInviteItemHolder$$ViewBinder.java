/*
 * Binds the nine views of an invite award row into a MyAwardInviteItemHolder. By the holder's
 * field types, seven are text views, mIvUsed is an ImageView and mLlItemBg is a LinearLayout. bind
 * fetches each required id from source and casts it, and unbind clears all nine.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class MyAwardInviteItemHolder$$ViewBinder<T extends MyAwardInviteItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. If findRequiredView or castView throws at any step, the fields
   * after it stay unset, so a row layout must contain all nine ids with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_invite_red_packet_state, "field 'mTvInviteRedPacketState'");
    target.mTvInviteRedPacketState = finder.castView(view, R.id.tv_invite_red_packet_state, "field 'mTvInviteRedPacketState'");
    view = finder.findRequiredView(source, R.id.tv_invite_red_packet_money, "field 'mTvInviteRedPacketMoney'");
    target.mTvInviteRedPacketMoney = finder.castView(view, R.id.tv_invite_red_packet_money, "field 'mTvInviteRedPacketMoney'");
    view = finder.findRequiredView(source, R.id.tv_single_invite_money, "field 'mTvSingleInviteMoney'");
    target.mTvSingleInviteMoney = finder.castView(view, R.id.tv_single_invite_money, "field 'mTvSingleInviteMoney'");
    view = finder.findRequiredView(source, R.id.tv_invite_use_condition, "field 'mTvInviteUseCondition'");
    target.mTvInviteUseCondition = finder.castView(view, R.id.tv_invite_use_condition, "field 'mTvInviteUseCondition'");
    view = finder.findRequiredView(source, R.id.tv_invite_use_time, "field 'mTvInviteUseTime'");
    target.mTvInviteUseTime = finder.castView(view, R.id.tv_invite_use_time, "field 'mTvInviteUseTime'");
    view = finder.findRequiredView(source, R.id.tv_invite_name, "field 'mTvInviteName'");
    target.mTvInviteName = finder.castView(view, R.id.tv_invite_name, "field 'mTvInviteName'");
    view = finder.findRequiredView(source, R.id.iv_used, "field 'mIvUsed'");
    target.mIvUsed = finder.castView(view, R.id.iv_used, "field 'mIvUsed'");
    view = finder.findRequiredView(source, R.id.ll_item_bg, "field 'mLlItemBg'");
    target.mLlItemBg = finder.castView(view, R.id.ll_item_bg, "field 'mLlItemBg'");
    view = finder.findRequiredView(source, R.id.tv_invite_title, "field 'mTvInviteTitle'");
    target.mTvInviteTitle = finder.castView(view, R.id.tv_invite_title, "field 'mTvInviteTitle'");
  }

  /**
   * Every field that bind sets is cleared here. A new field added to bind needs a matching null
   * here as well, or the holder keeps that view.
   */
  @Override public void unbind(T target) {
    target.mTvInviteRedPacketState = null;
    target.mTvInviteRedPacketMoney = null;
    target.mTvSingleInviteMoney = null;
    target.mTvInviteUseCondition = null;
    target.mTvInviteUseTime = null;
    target.mTvInviteName = null;
    target.mIvUsed = null;
    target.mLlItemBg = null;
    target.mTvInviteTitle = null;
  }
}
