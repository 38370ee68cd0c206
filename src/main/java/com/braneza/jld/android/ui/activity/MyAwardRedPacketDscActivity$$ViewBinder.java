/*
 * Looks up the seven views of the red-packet detail screen by resource id in the source and stores
 * each one in the matching field of the target activity. unbind later sets the same seven fields
 * back to null. findRequiredView fails when an id is missing from the source, and castView fails
 * when the found view cannot be cast to the field's declared type. The layout therefore has to
 * contain every id here with a matching widget type.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class MyAwardRedPacketDscActivity$$ViewBinder<T extends com.braneza.jld.android.ui.activity.MyAwardRedPacketDscActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused: each pair of lines first finds a view, then casts it into its field.
    View view;
    view = finder.findRequiredView(source, R.id.red_packet_money, "field 'mRedPacketMoney'");
    target.mRedPacketMoney = finder.castView(view, R.id.red_packet_money, "field 'mRedPacketMoney'");
    view = finder.findRequiredView(source, R.id.red_packet_validity, "field 'mRedPacketValidity'");
    target.mRedPacketValidity = finder.castView(view, R.id.red_packet_validity, "field 'mRedPacketValidity'");
    view = finder.findRequiredView(source, R.id.red_packet_regular_name, "field 'mRedPacketRegularName'");
    target.mRedPacketRegularName = finder.castView(view, R.id.red_packet_regular_name, "field 'mRedPacketRegularName'");
    view = finder.findRequiredView(source, R.id.red_packet_regular, "field 'mRedPacketRegular'");
    target.mRedPacketRegular = finder.castView(view, R.id.red_packet_regular, "field 'mRedPacketRegular'");
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_used, "field 'mIvUsed'");
    target.mIvUsed = finder.castView(view, R.id.iv_used, "field 'mIvUsed'");
    view = finder.findRequiredView(source, R.id.rl_red_packet_bg, "field 'mRlRedPacketBg'");
    target.mRlRedPacketBg = finder.castView(view, R.id.rl_red_packet_bg, "field 'mRlRedPacketBg'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views themselves are left unchanged.
    target.mRedPacketMoney = null;
    target.mRedPacketValidity = null;
    target.mRedPacketRegularName = null;
    target.mRedPacketRegular = null;
    target.mCommonTitleBar = null;
    target.mIvUsed = null;
    target.mRlRedPacketBg = null;
  }
}
