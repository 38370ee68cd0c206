package com.braneza.jld.android.ui.fragment.UserFragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.extend.roundedimageview.RoundedImageView;
import com.braneza.jld.android.R;

public class UsertFragment$$ViewBinder<T extends UsertFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_money_usable, "field 'mineMoneyUsable' and method 'onViewClicked'");
    target.mineMoneyUsable = finder.castView(view, R.id.mine_money_usable, "field 'mineMoneyUsable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_add_up, "field 'mineMoneyAddUp' and method 'onViewClicked'");
    target.mineMoneyAddUp = finder.castView(view, R.id.mine_money_add_up, "field 'mineMoneyAddUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_yesterday, "field 'mineMoneyYesterday' and method 'onViewClicked'");
    target.mineMoneyYesterday = finder.castView(view, R.id.mine_money_yesterday, "field 'mineMoneyYesterday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_buttom_view, "field 'llyButtomView' and method 'onViewClicked'");
    target.llyButtomView = finder.castView(view, R.id.lly_buttom_view, "field 'llyButtomView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money, "field 'mineMoney' and method 'onViewClicked'");
    target.mineMoney = finder.castView(view, R.id.mine_money, "field 'mineMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_prompt, "field 'tvTotalPrompt' and method 'onViewClicked'");
    target.tvTotalPrompt = finder.castView(view, R.id.tv_total_prompt, "field 'tvTotalPrompt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_userid, "field 'mineUserid' and method 'onViewClicked'");
    target.mineUserid = finder.castView(view, R.id.mine_userid, "field 'mineUserid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.minePhoto = finder.castView(finder.findRequiredView(source, R.id.mine_photo, "field 'minePhoto'"), R.id.mine_photo, "field 'minePhoto'");
    view = finder.findRequiredView(source, R.id.mine_ic_notifications, "field 'mineIcNotifications' and method 'onViewClicked'");
    target.mineIcNotifications = finder.castView(view, R.id.mine_ic_notifications, "field 'mineIcNotifications'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mineIcMessage = finder.castView(finder.findRequiredView(source, R.id.ic_message, "field 'mineIcMessage'"), R.id.ic_message, "field 'mineIcMessage'");
    view = finder.findRequiredView(source, R.id.mine_eye, "field 'mineEye' and method 'onViewClicked'");
    target.mineEye = finder.castView(view, R.id.mine_eye, "field 'mineEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_withdraw, "field 'mineWithdraw' and method 'onViewClicked'");
    target.mineWithdraw = finder.castView(view, R.id.mine_withdraw, "field 'mineWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_recharge, "field 'mineRecharge' and method 'onViewClicked'");
    target.mineRecharge = finder.castView(view, R.id.mine_recharge, "field 'mineRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_my_property, "field 'mineMyProperty' and method 'onViewClicked'");
    target.mineMyProperty = finder.castView(view, R.id.mine_my_property, "field 'mineMyProperty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_earnings_calendar, "field 'mineEarningsCalendar' and method 'onViewClicked'");
    target.mineEarningsCalendar = finder.castView(view, R.id.mine_earnings_calendar, "field 'mineEarningsCalendar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_fund_statisticsr, "field 'mineFundStatisticsr' and method 'onViewClicked'");
    target.mineFundStatisticsr = finder.castView(view, R.id.mine_fund_statisticsr, "field 'mineFundStatisticsr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_discount_coupon, "field 'mineDiscountCoupon' and method 'onViewClicked'");
    target.mineDiscountCoupon = finder.castView(view, R.id.mine_discount_coupon, "field 'mineDiscountCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mineSetting = finder.castView(finder.findRequiredView(source, R.id.mine_setting, "field 'mineSetting'"), R.id.mine_setting, "field 'mineSetting'");
    target.mineContactService = finder.castView(finder.findRequiredView(source, R.id.mine_contact_service, "field 'mineContactService'"), R.id.mine_contact_service, "field 'mineContactService'");
    target.mineQQ = finder.castView(finder.findRequiredView(source, R.id.mine_qq, "field 'mineQQ'"), R.id.mine_qq, "field 'mineQQ'");
  }

  @Override
  public void unbind(T target) {
    target.mineMoneyUsable = null;
    target.mineMoneyAddUp = null;
    target.mineMoneyYesterday = null;
    target.llyButtomView = null;
    target.mineMoney = null;
    target.tvTotalPrompt = null;
    target.mineUserid = null;
    target.minePhoto = null;
    target.mineIcNotifications = null;
    target.mineIcMessage = null;
    target.mineEye = null;
    target.mineWithdraw = null;
    target.mineRecharge = null;
    target.mineMyProperty = null;
    target.mineEarningsCalendar = null;
    target.mineFundStatisticsr = null;
    target.mineDiscountCoupon = null;
    target.mineSetting = null;
    target.mineContactService = null;
    target.mineQQ = null;
  }
}
