/*
 * Shows the user's rate coupons in a list that is refreshed by pulling down. Loads are started by
 * bindData while the list is empty, by a pull-down, and by every ExchangeCouponEvent from
 * RxBusManager. Each of these makes the same getUserAward request, and no page number is passed.
 * The presenter answers in showSuccess, which rebuilds couponList in place, or in showError, which
 * ends the refresh and shows a toast.
 */
package com.braneza.jld.android.ui.fragment.MyAwardFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.fragment.BaseFragment;
import com.common.android.fui.rxanroid.RxBusManager;
import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.common.android.futils.TimeUtils;
import com.common.android.futils.ToastUtil;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.event.ExchangeCouponEvent;
import com.braneza.jld.android.module.MyAwardData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.adapter.MyAwardRateCouponAdapter;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Rate coupons from getUserAward(2). Each response replaces the whole list, grouped as available,
 * used, then expired.
 */
public class MyAwardRateCouponFragment extends BaseFragment<MVPPresenter, MVPModel> implements MVPContract.View {

    /**
     * Taken from mPullToRefreshRecycle in bindViewById and used there to attach the layout
     * manager, adapter and divider.
     */
    RecyclerView recyclerView;
    @Bind(R.id.pull_to_refresh_recycle)
    PullToRefreshRecyclerView mPullToRefreshRecycle;
    private MyAwardRateCouponAdapter adapter;
    private int pageNumber=0;
    /**
     * The list object handed to the adapter in bindViewById; showSuccess empties and refills this
     * same object instead of replacing it.
     */
    private List<MyAwardData.DataBean.ListBean> couponList = new ArrayList<>();
    private List<MyAwardData.DataBean.ListBean> availableList = new ArrayList<>();
    private List<MyAwardData.DataBean.ListBean> usedList = new ArrayList<>();
    private List<MyAwardData.DataBean.ListBean> expiredList = new ArrayList<>();

    public static MyAwardRateCouponFragment newInstance() {
        MyAwardRateCouponFragment fragment = new MyAwardRateCouponFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The handler runs on the main thread and reloads every rate coupon. The subscription is
     * stored under this fragment, and onDestroy removes it.
     */
    private void subscribeExchangeEvent() {
        Subscription subscription = RxBusManager.getInstance()
                .toObservable(ExchangeCouponEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExchangeCouponEvent>() {
                    @Override
                    public void call(ExchangeCouponEvent event) {
                        ///兑换成功之后，刷新
                            mPresenter.getUserAward(2);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        RxBusManager.getInstance().addSubscription(this, subscription);
    }

    @Override
    protected int bindColorPrimary() {
        return 0;
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Only an empty list starts an automatic refresh, so coming back to this page with coupons
        // loaded keeps them until the user pulls.
        if (couponList.isEmpty()){
            mPullToRefreshRecycle.doPullRefreshing(true,300);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //监听兑换优惠券事件
        subscribeExchangeEvent();
        // adapter is created in bindViewById, so this line needs that method to have run before
        // bindEvent. Clicks on items trigger no action.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mPullToRefreshRecycle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNumber =1;
                mPresenter.getUserAward(2);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNumber++;
                mPresenter.getUserAward(2);
            }
        });
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        //设置header footer
        mPullToRefreshRecycle.setLastUpdatedLabel( TimeUtils.formateTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        mPullToRefreshRecycle.setPullToRefreshEnabled(true);
        // Only the pull-down gesture is enabled, unlike the invite list's BOTH, since each
        // response replaces the whole list.
        mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecycle.onRefreshComplete();
        recyclerView = mPullToRefreshRecycle.getRefreshableView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new MyAwardRateCouponAdapter(getActivity(), couponList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL
                , false, R.drawable.item_divider_black));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Gives the presenter this view and the model, so that getUserAward answers come back
        // through showSuccess or showError.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the exchange-event subscription that subscribeExchangeEvent stored under this
        // fragment.
        RxBusManager.getInstance().unSubscribe(this);
    }

    @Override
    public void showError(String message) {
        // No list is touched on error, so the coupons already shown stay; the null check covers a
        // response that arrives after unbind.
        if (mPullToRefreshRecycle != null) {
            mPullToRefreshRecycle.onRefreshComplete();
        }
        ToastUtil.show(getActivity(), message);
    }

    @Override
    public void showSuccess(Object data) {
        // All four lists are emptied first, so a response that is not MyAwardData leaves the list
        // empty once the adapter is notified.
        couponList.clear();
        usedList.clear();
        availableList.clear();
        expiredList.clear();
        if (data instanceof MyAwardData) {
                // At this point couponList holds the raw response only so that it can be walked;
                // it is emptied and refilled in grouped order below.
                couponList.addAll(((MyAwardData) data).getData().getList());
                    for (MyAwardData.DataBean.ListBean coupon : couponList) {
                        // Statuses are matched in this order: "1" is available, "4" is used,
                        // "2" is expired. A status containing more than one digit takes the first
                        // match, and a status with none of them is dropped.
                        if (coupon.getStatusX().contains("1")) {
                            availableList.add(coupon);
                        } else if (coupon.getStatusX().contains("4")) {
                            usedList.add(coupon);
                        } else if (coupon.getStatusX().contains("2")) {
                            expiredList.add(coupon);
                        }
                    }

                // Example: coupons with statuses "2", "1" and "4" end up ordered "1", "4", "2",
                // meaning available, then used, then expired.
                couponList.clear();
                couponList.addAll(availableList);
                couponList.addAll(usedList);
                couponList.addAll(expiredList);
        }
        // Runs for every response, including data that is not MyAwardData, and then ends the pull
        // indicator.
        adapter.notifyDataSetChanged();
        mPullToRefreshRecycle.onRefreshComplete();
    }
}
