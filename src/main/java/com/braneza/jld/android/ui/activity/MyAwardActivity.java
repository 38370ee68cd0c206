/*
 * Shows the user's rewards as three swipeable tabs and lets the user redeem a code from the title
 * bar's right button. The code is sent through the presenter, whose result arrives in showSuccess
 * or showError. showError always posts an ExchangeCouponEvent on the RxBus, and showSuccess posts
 * one when the result is an ExchangeCoupon. This activity's own subscription to that event moves
 * the pager to the second tab, and the subscription is registered under this activity and released
 * in onDestroy.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.rxanroid.RxBusManager;
import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.event.ExchangeCouponEvent;
import com.braneza.jld.android.module.ExchangeCoupon;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.adapter.TabFragmentAdapter;
import com.braneza.jld.android.ui.fragment.MyAwardFragment.MyAwardInviteRedPacketFragment;
import com.braneza.jld.android.ui.fragment.MyAwardFragment.MyAwardRateCouponFragment;
import com.braneza.jld.android.ui.fragment.MyAwardFragment.MyAwardRedPacketFragment;
import com.braneza.jld.android.util.TextCallback;
import com.braneza.jld.android.utils.DialogUtil;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyAwardActivity extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;
    @Bind(R.id.linePageIndicator)
    UnderlinePageIndicator linePageIndicator;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through MyAwardActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    private void subscribeExchangeCouponEvent() {
        // Events are observed on the main thread because the handler changes the pager; the io
        // scheduler is used only for subscribing.
        Subscription subscription = RxBusManager.getInstance()
                .toObservable(ExchangeCouponEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExchangeCouponEvent>() {
                    @Override
                    public void call(ExchangeCouponEvent event) {
                        // Index 1 is the second fragment added in bindViewById, so reordering the
                        // tabs there changes which tab this opens.
                        viewpager.setCurrentItem(1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // Registering under this activity is what lets onDestroy drop the subscription with a
        // single unSubscribe call.
        RxBusManager.getInstance().addSubscription(MyAwardActivity.this, subscription);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        subscribeExchangeCouponEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAwardActivity.this.finish();
            }
        });
        commonTitleBar.btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog hands back the entered code; the loading dialog opened here is closed
                // in showSuccess or showError.
                DialogUtil.showCdKeyDialog(MyAwardActivity.this.getActivity(), new TextCallback() {
                    @Override
                    public void onText(String text) {
                        showLoadDialog("正在提交数据");
                        mPresenter.exchangeCoupon(text);
                    }
                }).show();
            }
        });
        linePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a page selection onto the tab strip so the highlighted tab follows
                // swipes.
                tabPageIndicator.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Passes on page callbacks that the tab strip receives to the underline indicator, so both
        // indicators track the same page.
        tabPageIndicator.setOnPageChangeListener(linePageIndicator);
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // 添加Padding，Toolbar和statusBar不再重叠
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        // 设置标题
        commonTitleBar.setTitle(R.string.my_award_title);
        // 设置左边返回
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        // The right button carries the redeem label in gray; its click handler is set in
        // bindEvent.
        commonTitleBar.setRighButtonTitle(R.string.my_award_cdkey);
        commonTitleBar.btRight.setTextColor(getResources().getColor(R.color.gray));
        // Tabs are added at indices 0, 1 and 2: first the invite red-packet fragment, then the
        // red-packet fragment, then the rate-coupon fragment. The ExchangeCouponEvent handler
        // selects index 1.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(MyAwardInviteRedPacketFragment.newInstance(), getString(R.string.my_award_invite));
        adapter.addFragment(MyAwardRedPacketFragment.newInstance(), getString(R.string.my_award_unuse));
        adapter.addFragment(MyAwardRateCouponFragment.newInstance(), getString(R.string.my_award_used));
        viewpager.setAdapter(adapter);
        // Both indicators are attached to the same pager, and fades are turned off so the
        // underline stays visible when paging stops.
        tabPageIndicator.setViewPager(viewpager);
        linePageIndicator.setViewPager(viewpager);
        linePageIndicator.setFades(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_award;
    }

    @Override
    public void showError(String msg) {
        // Every failure shows the same fixed exchange-failed toast, whatever msg holds. It still
        // posts the event, which switches the pager to the second tab.
        ToastUtil.show(MyAwardActivity.this.getActivity(), "兑换失败");
        dismissLoadDialog();
        RxBusManager.getInstance().post(new ExchangeCouponEvent());
    }

    @Override
    public void showSuccess(Object data) {
        dismissLoadDialog();
        ToastUtil.show(MyAwardActivity.this.getActivity(), "兑换成功");
        // Only an ExchangeCoupon result posts the event; any other result type shows just the
        // success toast.
        if (data instanceof ExchangeCoupon) {
            RxBusManager.getInstance().post(new ExchangeCouponEvent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBus subscription added in subscribeExchangeCouponEvent, so events posted
        // later no longer reach this destroyed activity.
        RxBusManager.getInstance().unSubscribe(MyAwardActivity.this);
    }
}
