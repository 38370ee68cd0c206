/*
 * Links the eight view fields of a MyAwardItemHolder to views in its item layout in bind, and
 * resets them in unbind. bind handles one id at a time: it finds the view in source, then castView
 * gives it the field's declared type before the field is set. One local variable is reused for
 * every lookup, so the order of the pairs does not matter. The binder reads and writes the
 * holder's fields directly, so renaming or removing any of them on MyAwardItemHolder stops this
 * class from compiling.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class MyAwardItemHolder$$ViewBinder<T extends MyAwardItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws IllegalStateException when the id is not under source, and the
        // quoted field description goes into that message. Every id listed below must therefore
        // exist in the bound layout, or binding fails at the first one that is absent.
        view = finder.findRequiredView(source, R.id.tv_red_pactet_title, "field 'mTvRedPactetTitle'");
        target.mTvRedPactetTitle = finder.castView(view, R.id.tv_red_pactet_title, "field 'mTvRedPactetTitle'");
        view = finder.findRequiredView(source, R.id.tv_red_packet_money, "field 'mTvRedPacketMoney'");
        target.mTvRedPacketMoney = finder.castView(view, R.id.tv_red_packet_money, "field 'mTvRedPacketMoney'");
        view = finder.findRequiredView(source, R.id.tv_red_packet_name, "field 'mTvRedPacketName'");
        target.mTvRedPacketName = finder.castView(view, R.id.tv_red_packet_name, "field 'mTvRedPacketName'");
        view = finder.findRequiredView(source, R.id.ll_item_bg, "field 'mLlItemBg'");
        target.mLlItemBg = finder.castView(view, R.id.ll_item_bg, "field 'mLlItemBg'");
        view = finder.findRequiredView(source, R.id.iv_state, "field 'mIvState'");
        target.mIvState = finder.castView(view, R.id.iv_state, "field 'mIvState'");
        view = finder.findRequiredView(source, R.id.tv_red_packet_min_money, "field 'mTvRedPacketMinMoney'");
        target.mTvRedPacketMinMoney = finder.castView(view, R.id.tv_red_packet_min_money, "field 'mTvRedPacketMinMoney'");
        view = finder.findRequiredView(source, R.id.tv_red_packet_ruler, "field 'mTvRedPacketRuler'");
        target.mTvRedPacketRuler = finder.castView(view, R.id.tv_red_packet_ruler, "field 'mTvRedPacketRuler'");
        view = finder.findRequiredView(source, R.id.tv_red_packet_time, "field 'mTvRedPacketTime'");
        target.mTvRedPacketTime = finder.castView(view, R.id.tv_red_packet_time, "field 'mTvRedPacketTime'");
    }

    /**
     * Nulling each field drops the holder's references to the item's views. Any read of these
     * fields after unbind gives null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mTvRedPactetTitle = null;
        target.mTvRedPacketMoney = null;
        target.mTvRedPacketName = null;
        target.mLlItemBg = null;
        target.mIvState = null;
        target.mTvRedPacketMinMoney = null;
        target.mTvRedPacketRuler = null;
        target.mTvRedPacketTime = null;
    }
}
