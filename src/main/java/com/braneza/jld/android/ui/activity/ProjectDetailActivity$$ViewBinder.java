/*
 * Connects ProjectDetailActivity's fields to the views of its inflated layout and sends taps on
 * most of those views to its single onViewClicked handler. bind looks up each view by resource id
 * through the Finder, casts it to the field's declared type and stores it on the target. Each view
 * tied to the handler also gets a debouncing click listener that forwards the tapped view. unbind
 * later clears the same fields. bind must run after the layout is in place, because every lookup
 * is required and fails when an id is absent.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

/**
 * The type bound T lets one binder serve ProjectDetailActivity or any subclass, since it only
 * touches fields and the handler declared there.
 */
public class ProjectDetailActivity$$ViewBinder<T extends ProjectDetailActivity>
  implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. Each required lookup throws, quoting the
   * description, when the id is not found, and castView reports the same description when the view
   * is not of the field's type. A layout missing any of these ids therefore stops binding at that
   * lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Listeners capture the final target, not this variable,
    // so reassigning it later does not change which handler a listener calls.
    View view;
    // The title bar is bound first and gets no listener here; the activity attaches its own back
    // action to it in bindEvent.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    // The description names both the field and the handler because this one view serves both.
    view = finder.findRequiredView(source, R.id.project_title, "field 'mProjectTitle' and method 'onViewClicked'");
    target.mProjectTitle = finder.castView(view, R.id.project_title, "field 'mProjectTitle'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // The clicked view is passed through so onViewClicked can branch on its id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.project_status, "field 'mProjectStatus' and method 'onViewClicked'");
    target.mProjectStatus = finder.castView(view, R.id.project_status, "field 'mProjectStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The arrow shares onViewClicked with its row, and the handler treats a tap on either one the
    // same way.
    view = finder.findRequiredView(source, R.id.iv_arrow_anim, "field 'mIvArrowAnim' and method 'onViewClicked'");
    target.mIvArrowAnim = finder.castView(view, R.id.iv_arrow_anim, "field 'mIvArrowAnim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_project_lend_detail, "field 'mRlProjectLendDetail' and method 'onViewClicked'");
    target.mRlProjectLendDetail = finder.castView(view, R.id.rl_project_lend_detail, "field 'mRlProjectLendDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // This second arrow is also wired to onViewClicked, which decides by the view's id what, if
    // anything, to do.
    view = finder.findRequiredView(source, R.id.iv_arrow_anim2, "field 'mIvArrowAnim2' and method 'onViewClicked'");
    target.mIvArrowAnim2 = finder.castView(view, R.id.iv_arrow_anim2, "field 'mIvArrowAnim2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_project_return_detail, "field 'mRlProjectReturnDetail' and method 'onViewClicked'");
    target.mRlProjectReturnDetail = finder.castView(view, R.id.rl_project_return_detail, "field 'mRlProjectReturnDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_project_msg, "field 'mRlProjectMsg' and method 'onViewClicked'");
    target.mRlProjectMsg = finder.castView(view, R.id.rl_project_msg, "field 'mRlProjectMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_usable2, "field 'mMineMoneyUsable2' and method 'onViewClicked'");
    target.mMineMoneyUsable2 = finder.castView(view, R.id.mine_money_usable2, "field 'mMineMoneyUsable2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_add_up2, "field 'mMineMoneyAddUp2' and method 'onViewClicked'");
    target.mMineMoneyAddUp2 = finder.castView(view, R.id.mine_money_add_up2, "field 'mMineMoneyAddUp2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_yesterday2, "field 'mMineMoneyYesterday2' and method 'onViewClicked'");
    target.mMineMoneyYesterday2 = finder.castView(view, R.id.mine_money_yesterday2, "field 'mMineMoneyYesterday2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_usable1, "field 'mMineMoneyUsable1' and method 'onViewClicked'");
    target.mMineMoneyUsable1 = finder.castView(view, R.id.mine_money_usable1, "field 'mMineMoneyUsable1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_add_up1, "field 'mMineMoneyAddUp1' and method 'onViewClicked'");
    target.mMineMoneyAddUp1 = finder.castView(view, R.id.mine_money_add_up1, "field 'mMineMoneyAddUp1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_yesterday1, "field 'mMineMoneyYesterday1' and method 'onViewClicked'");
    target.mMineMoneyYesterday1 = finder.castView(view, R.id.mine_money_yesterday1, "field 'mMineMoneyYesterday1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // Container layouts and the text views inside them each get their own listener. A tap on a
    // text view therefore reaches onViewClicked with the text view's id rather than the
    // container's.
    view = finder.findRequiredView(source, R.id.lly_buttom_view1, "field 'mLlyButtomView1' and method 'onViewClicked'");
    target.mLlyButtomView1 = finder.castView(view, R.id.lly_buttom_view1, "field 'mLlyButtomView1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_usable3, "field 'mMineMoneyUsable3' and method 'onViewClicked'");
    target.mMineMoneyUsable3 = finder.castView(view, R.id.mine_money_usable3, "field 'mMineMoneyUsable3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_add_up3, "field 'mMineMoneyAddUp3' and method 'onViewClicked'");
    target.mMineMoneyAddUp3 = finder.castView(view, R.id.mine_money_add_up3, "field 'mMineMoneyAddUp3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_yesterday3, "field 'mMineMoneyYesterday3' and method 'onViewClicked'");
    target.mMineMoneyYesterday3 = finder.castView(view, R.id.mine_money_yesterday3, "field 'mMineMoneyYesterday3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_buttom_view, "field 'mLlyButtomView' and method 'onViewClicked'");
    target.mLlyButtomView = finder.castView(view, R.id.lly_buttom_view, "field 'mLlyButtomView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The two expandable detail containers are bound as fields only, with no listener; the
    // activity shows and hides them when their rows are tapped.
    view = finder.findRequiredView(source, R.id.item_project_lend_detail, "field 'mItemProjectLendDetail'");
    target.mItemProjectLendDetail = finder.castView(view, R.id.item_project_lend_detail, "field 'mItemProjectLendDetail'");
    view = finder.findRequiredView(source, R.id.item_project_return_detail, "field 'mItemProjectReturnDetail'");
    target.mItemProjectReturnDetail = finder.castView(view, R.id.item_project_return_detail, "field 'mItemProjectReturnDetail'");
    // The contract row is the last lookup, so a failure in any earlier lookup leaves this field
    // and its listener unset.
    view = finder.findRequiredView(source, R.id.rl_project_contract, "field 'mRlProjectContract' and method 'onViewClicked'");
    target.mRlProjectContract = finder.castView(view, R.id.rl_project_contract, "field 'mRlProjectContract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears every field set in bind, so the activity stops referencing its views. The click
   * listeners stay attached to the views and still point at the target.
   */
  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.mProjectTitle = null;
    target.mProjectStatus = null;
    target.mIvArrowAnim = null;
    target.mRlProjectLendDetail = null;
    target.mIvArrowAnim2 = null;
    target.mRlProjectReturnDetail = null;
    target.mRlProjectMsg = null;
    target.mMineMoneyUsable2 = null;
    target.mMineMoneyAddUp2 = null;
    target.mMineMoneyYesterday2 = null;
    target.mMineMoneyUsable1 = null;
    target.mMineMoneyAddUp1 = null;
    target.mMineMoneyYesterday1 = null;
    target.mLlyButtomView1 = null;
    target.mMineMoneyUsable3 = null;
    target.mMineMoneyAddUp3 = null;
    target.mMineMoneyYesterday3 = null;
    target.mLlyButtomView = null;
    target.mItemProjectLendDetail = null;
    target.mItemProjectReturnDetail = null;
    target.mRlProjectContract = null;
  }
}
