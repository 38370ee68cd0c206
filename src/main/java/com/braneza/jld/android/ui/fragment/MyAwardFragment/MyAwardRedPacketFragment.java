/*
 * Shows the user's red packets in a pull-to-refresh list and reloads them from the presenter in
 * three cases: on pull-down, on first display, and whenever an ExchangeCouponEvent arrives on the
 * RxBus. bindViewById builds the list and gives the adapter the records list itself. bindEvent
 * wires the refresh listener and the bus subscription, and bindData starts the first load. Results
 * come back through showSuccess, which refills records in place grouped by status, or through
 * showError. The bus subscription is registered under this fragment and released in onDestroy.
 */
package com.braneza.jld.android.ui.fragment.MyAwardFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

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
import com.braneza.jld.android.ui.adapter.MyAwardRedPacketAdapter;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述: 我的红包
 */

public class MyAwardRedPacketFragment extends BaseFragment<MVPPresenter, MVPModel> implements MVPContract.View {

    /**
     * Filled in by the view binder after the layout is inflated and set back to null when the
     * binder unbinds.
     */
    @Bind(R.id.pull_to_refresh_recycle)
    PullToRefreshRecyclerView mPullToRefreshRecycle;
    private RecyclerView recyclerView;
    private MyAwardRedPacketAdapter adapter;
    /**
     * The adapter holds this same list, so it must be cleared and refilled in place, never
     * reassigned; the three lists below are only buckets that showSuccess uses to reorder it.
     */
    private List<MyAwardData.DataBean.ListBean> records = new ArrayList<>();
    private List<MyAwardData.DataBean.ListBean> availableList = new ArrayList<>();
    private List<MyAwardData.DataBean.ListBean> usedList = new ArrayList<>();
    private List<MyAwardData.DataBean.ListBean> expiredList = new ArrayList<>();
    private int pageSize = 50;
    private int pageIndex = 1;


    public static MyAwardRedPacketFragment newInstance() {
        MyAwardRedPacketFragment fragment = new MyAwardRedPacketFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    /**
     * Each posted ExchangeCouponEvent triggers a reload of the awards, with delivery switched to
     * the main thread before the handler runs; the subscription is stored under this fragment so
     * onDestroy can release it.
     */
    private void subscribeToCouponEvents() {
        Subscription subscription = RxBusManager.getInstance()
                .toObservable(ExchangeCouponEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExchangeCouponEvent>() {
                    @Override
                    public void call(ExchangeCouponEvent event) {
                        mPresenter.getUserAward(1);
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
        // Only a display with no loaded records starts a load; if records already hold data, the
        // list is kept as it is.
        if (records.isEmpty()) {
            mPullToRefreshRecycle.doPullRefreshing(true, 200);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //注册RxBus
        subscribeToCouponEvents();
        mPullToRefreshRecycle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down resets paging to the first page before reloading.
                pageIndex = 1;
                mPresenter.getUserAward(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //当上拉的时候 页数＋1  刷新页面
                pageIndex++;
                mPresenter.getUserAward(1);
            }
        });

    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        //上次刷新  自定义标签
        mPullToRefreshRecycle.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // PULL_FROM_START enables only the pull-down gesture on the list.
        mPullToRefreshRecycle.setPullToRefreshEnabled(true);
        //设置下拉刷新
        mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        recyclerView = mPullToRefreshRecycle.getRefreshableView();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The adapter is built on records, which is why showSuccess refills that list in place.
        adapter = new MyAwardRedPacketAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerDivider(
                getActivity(), LinearLayoutManager.VERTICAL, false,R.drawable.item_divider_black
        ));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invite_red_packet_record;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Connects this fragment as the MVPContract.View, whose showSuccess and showError receive
        // the results, together with the inherited model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscriptions registered under this fragment in
        // subscribeToCouponEvents, so events no longer reach a destroyed fragment.
        RxBusManager.getInstance().unSubscribe(this);
    }

    @Override
    public void showError(String message) {
        // Closes the refresh indicator before showing the message, so a failed load does not leave
        // it running.
        mPullToRefreshRecycle.onRefreshComplete();
        ToastUtil.show(getActivity(), message);
    }


    @Override
    public void showSuccess(Object result) {
        // The field is null once the binder has unbound, so a result that arrives after the view
        // is gone is ignored.
        if (mPullToRefreshRecycle != null) {
            records.clear();
            usedList.clear();
            availableList.clear();
            expiredList.clear();
            // Any other result type leaves the list empty, because records and all buckets were
            // cleared above.
            if (result instanceof MyAwardData) {
                records.addAll(((MyAwardData) result).getData().getList());
                // Buckets each record by substring of its status: one containing 1 is available,
                // otherwise 4 is used, otherwise 2 is expired. A status containing both 1 and 2
                // counts as available, and a status matching none is dropped. For statuses 2, 1, 4
                // the rebuilt list reads 1, 4, 2.
                for (MyAwardData.DataBean.ListBean record : records) {
                    if (record.getStatusX().contains("1")) {
                        availableList.add(record);
                    } else if (record.getStatusX().contains("4")) {
                        usedList.add(record);
                    } else if (record.getStatusX().contains("2")) {
                        expiredList.add(record);
                    }
                }
                records.clear();
                records.addAll(availableList);
                records.addAll(usedList);
                records.addAll(expiredList);
            }

            // Must come after the in-place refill so the adapter redraws the shared list; the
            // refresh indicator is closed afterwards.
            adapter.notifyDataSetChanged();
            mPullToRefreshRecycle.onRefreshComplete();
        }
    }
}
