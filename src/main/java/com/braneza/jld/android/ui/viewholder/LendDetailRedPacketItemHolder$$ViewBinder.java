/*
 * Binds the money text, description text, selection image and background layout of a red packet
 * row into a LendDetailRedPacketItemHolder. unbind sets all four fields to null.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class LendDetailRedPacketItemHolder$$ViewBinder<T extends LendDetailRedPacketItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * All four views are required. The money id keeps its double underscore, selectedImage must be
   * an ImageView and mRlItemBg a RelativeLayout, or binding fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this first lookup fails, none of the four fields is set, because the others come after
    // it.
    view = finder.findRequiredView(source, R.id.lend_detail__red_packet_money, "field 'money'");
    target.money = finder.castView(view, R.id.lend_detail__red_packet_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.lend_detail_red_packet_text, "field 'text'");
    target.text = finder.castView(view, R.id.lend_detail_red_packet_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.lend_detail_red_packet_selected, "field 'selectedImage'");
    target.selectedImage = finder.castView(view, R.id.lend_detail_red_packet_selected, "field 'selectedImage'");
    view = finder.findRequiredView(source, R.id.rl_usable_item_bg, "field 'mRlItemBg'");
    target.mRlItemBg = finder.castView(view, R.id.rl_usable_item_bg, "field 'mRlItemBg'");
  }

  /**
   * Clearing these references lets the row's views be freed once nothing else holds them.
   */
  @Override public void unbind(T target) {
    target.money = null;
    target.text = null;
    target.selectedImage = null;
    target.mRlItemBg = null;
  }
}
