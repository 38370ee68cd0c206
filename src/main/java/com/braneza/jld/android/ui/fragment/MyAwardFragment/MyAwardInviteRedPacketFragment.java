/*
 * Lists invite red-packet rewards in a pull-to-refresh list that pages in both directions, 10
 * rewards per request. A pull-down and every ExchangeCouponEvent request page 1, and a pull-up
 * requests the next page. bindData also starts a refresh while the list is empty. The presenter
 * answers through showSuccess or showError. showSuccess sorts each page's rewards by status, then
 * either replaces rewardList for page 1 or appends to it for later pages.
 */
package com.braneza.jld.android.ui.fragment.MyAwardFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.common.android.flog.KLog;
import com.common.android.fui.fragment.BaseFragment;
import com.common.android.fui.rxanroid.RxBusManager;
import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.common.android.futils.TimeUtils;
import com.common.android.futils.ToastUtil;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.event.ExchangeCouponEvent;
import com.braneza.jld.android.module.InviteRewardDetail;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.adapter.MyAwardInviteAdapter;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyAwardInviteRedPacketFragment extends BaseFragment<MVPPresenter, MVPModel> implements MVPContract.View {

    /**
     * Taken from mPullToRefreshRecycle in bindViewById, so it is only set once the layout is
     * bound.
     */
    private RecyclerView recyclerView;
    @Bind(R.id.pull_to_refresh_recycle)
    PullToRefreshRecyclerView mPullToRefreshRecycle;
    private MyAwardInviteAdapter adapter;
    /**
     * This is the same list object that is handed to the adapter in bindViewById; afterwards it is
     * only cleared and refilled in place, never reassigned.
     */
    private List<InviteRewardDetail.DataBean.RewardinfoBean> rewardList = new ArrayList<>();

    /**
     * Scratch lists for one response only, cleared at the start of every showSuccess, so they hold
     * the current page's rewards grouped by status.
     */
    private List<InviteRewardDetail.DataBean.RewardinfoBean> availableList = new ArrayList<>();
    private List<InviteRewardDetail.DataBean.RewardinfoBean> usedList = new ArrayList<>();
    private List<InviteRewardDetail.DataBean.RewardinfoBean> expiredList = new ArrayList<>();
    /**
     * pageNumber starts at 1. A pull-down resets it to 1, and a pull-up increments it before the
     * request; showError steps it back.
     */
    private int pageSize = 10;
    private int pageNumber = 1;

    public static MyAwardInviteRedPacketFragment newInstance() {
        MyAwardInviteRedPacketFragment fragment = new MyAwardInviteRedPacketFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes after a coupon exchange. The subscription is registered under this fragment so
     * onDestroy can drop it. The request made here reloads page 1, as a pull-down does.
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
                        pageNumber = 1;
                        mPresenter.getInviteRewardDetail(pageSize, pageNumber);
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
        // Only an empty list starts an automatic refresh, so returning to this page with rewards
        // already loaded keeps them.
        if (rewardList.isEmpty()) {
            mPullToRefreshRecycle.doPullRefreshing(true, 200);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //监听兑换优惠券事件
        subscribeExchangeEvent();
        mPullToRefreshRecycle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNumber = 1;
                mPresenter.getInviteRewardDetail(pageSize, pageNumber);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Raising the page before the call means showSuccess sees the page that was
                // requested; for example, one pull-up after page 1 requests page 2 and handles the
                // response as page 2.
                pageNumber++;
                mPresenter.getInviteRewardDetail(pageSize, pageNumber);
            }
        });
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        //设置header footer
        mPullToRefreshRecycle.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        mPullToRefreshRecycle.setPullToRefreshEnabled(true);
        //允许上拉下拉
        mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView = mPullToRefreshRecycle.getRefreshableView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new MyAwardInviteAdapter(getActivity(), rewardList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL
                , false, R.drawable.item_divider_black));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invite_red_packet_record;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Gives the presenter this view and the model; requests made through mPresenter answer
        // back through showSuccess or showError.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusManager.getInstance().unSubscribe(this);
    }

    @Override
    public void showError(String message) {
        // Only pages above 1 are stepped back, so a failed page-1 load leaves pageNumber at 1,
        // while a failed pull-up from 2 to 3 returns it to 2.
        if (pageNumber > 1) {
            pageNumber--;
        }
        // The field is null once unbind has run, so the refresh is ended only while the view is
        // still bound; the toast is shown either way.
        if (mPullToRefreshRecycle != null) {
            mPullToRefreshRecycle.onRefreshComplete();
        }
        ToastUtil.show(getActivity(), message);
    }

    @Override
    public void showSuccess(Object data) {
        // Without a bound view the whole response is ignored and no list changes.
        if (mPullToRefreshRecycle != null) {
            // For page 1, rewardList is emptied first, so a refresh replaces the earlier pages
            // instead of adding to them.
            if (pageNumber == 1) {
                rewardList.clear();
            }
            availableList.clear();
            usedList.clear();
            expiredList.clear();
            if (data instanceof InviteRewardDetail) {
                // Rewards are taken only while pageNumber is within getTotalpage(). For example,
                // with 3 total pages a request for page 4 adds nothing, and the list stays as it
                // was.
                if (pageNumber <= ((InviteRewardDetail) data).getData().getTotalpage()) {
                    for (InviteRewardDetail.DataBean.RewardinfoBean rewardinfo : ((InviteRewardDetail) data).getData().getRewardinfo()) {
                        // Checks run in the order "未使用", "已使用", "已过期", so a status containing more
                        // than one takes the first match, and a status containing none of them is
                        // dropped.
                        if (rewardinfo.getStatusX().contains("未使用")) {
                            availableList.add(rewardinfo);
                        } else if (rewardinfo.getStatusX().contains("已使用")) {
                            usedList.add(rewardinfo);
                        } else if (rewardinfo.getStatusX().contains("已过期")) {
                            expiredList.add(rewardinfo);
                        }
                    }
                }
                // Page 1 leaves rewardList holding just this page's rewards, ordered unused, then
                // used, then expired.
                if (pageNumber == 1) {
                    rewardList.clear();
                    rewardList.addAll(availableList);
                    rewardList.addAll(usedList);
                    rewardList.addAll(expiredList);
                } else {
                    // Later pages append their own grouped block after the existing rewards, so
                    // grouping holds within each page but not across the list: page 2's unused
                    // rewards follow page 1's expired ones.
                    mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.BOTH);
                    rewardList.addAll(availableList);
                    rewardList.addAll(usedList);
                    rewardList.addAll(expiredList);

                    KLog.i("未使用：" + availableList.size() + "=" + "已使用：" + usedList.size() + "=" + "已过时：" + expiredList.size());
                }
            }
            // Runs for every response while the view is bound, including data that is not an
            // InviteRewardDetail, and ends the pull indicator in each case.
            adapter.notifyDataSetChanged();
            mPullToRefreshRecycle.onRefreshComplete();
        }
    }
}
