/*
 * Shows a paged list of invited friends in a pull-to-refresh recycler view. A pull down asks the
 * presenter for page 1 and a pull up asks for the next page. The presenter answers through
 * showSuccess or showError, which merge rows into friendList, end the refresh animation and adjust
 * which pull directions are allowed. pageNo is the state shared between the refresh listeners and
 * these callbacks, and friendList is the list the adapter reads.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.TimeUtils;
import com.common.android.futils.ToastUtil;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.InviteReward;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.adapter.InviteRecordAdapter;
import com.braneza.jld.android.ui.extend.PullToRefreshRecyclerViewExtends;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {

    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.pull_to_refresh_recycle)
    PullToRefreshRecyclerViewExtends mPullToRefreshRecycle;
    private RecyclerView recyclerView;
    private InviteRecordAdapter adapter;
    /**
     * The adapter is given this exact list, and rows are changed in place before
     * notifyDataSetChanged, so the reference must not be replaced.
     */
    private List<InviteReward.DataBean.FriendsinfoBean> friendList = new ArrayList<>();
    private InviteReward inviteReward;
    /**
     * Starts at 0; a pull down sets it to 1 and a pull up increments it before the request.
     * showSuccess reads it to choose between replacing and appending, and showError steps it back.
     */
    private int pageNo;
    /**
     * Also the last-page test: a returned page with fewer rows than this ends pull-up loading.
     */
    private int pageSize = 8; //加载分页的数量

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    protected void bindData() {
        super.bindData();
        // A refresh starts only when no rows are held, so running bindData again with loaded rows
        // does not reload page 1.
        if (friendList.size() == 0) {
            mPullToRefreshRecycle.doPullRefreshing(true, 200);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mCommonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //上拉加载,下拉刷新
        mPullToRefreshRecycle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuRecyclerView> refreshView) {
                // Page 1 makes showSuccess clear the held rows instead of appending.
                pageNo = 1;
                //下拉刷新
                mPresenter.getInviteReward(pageNo, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuRecyclerView> refreshView) {
                // The page moves forward before the reply arrives, and showError undoes it on
                // failure.
                pageNo++;
                //上拉加载
                mPresenter.getInviteReward(pageNo, pageSize);
            }
        });
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // The title bar grows by the status bar height, and that height becomes its top padding.
        // For example, a 48 px bar under a 24 px status bar becomes 72 px tall, with its contents
        // in the lower 48 px.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mCommonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(layoutParams);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.invite_record);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        mCommonTitleBar.btRight.setVisibility(View.INVISIBLE);

        //配置下拉刷新控件
        mPullToRefreshRecycle.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        mPullToRefreshRecycle.setPullToRefreshEnabled(true);
        // Both pull directions start enabled. showSuccess narrows this to PULL_FROM_START after a
        // short page and restores BOTH on page 1.
        mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshRecycle.onRefreshComplete();

        recyclerView = mPullToRefreshRecycle.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        adapter = new InviteRecordAdapter(getActivity(), friendList);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showError(String msg) {
        // A failed pull up steps the page back, so the next pull up asks for it again.
        if (pageNo > 1) {
            pageNo--;
        }
        if (mPullToRefreshRecycle != null) {
            mPullToRefreshRecycle.onRefreshComplete();
            ToastUtil.show(getActivity(), msg);
        }
    }

    @Override
    public void showSuccess(Object obj) {
        // Only an InviteReward result is handled here.
        if (obj instanceof InviteReward) {
            inviteReward = (InviteReward) obj;
            // Page 1 replaces the held rows and allows pull up again; any other page takes the
            // append path.
            if (pageNo == 1) {
                friendList.clear();
                friendList.addAll(inviteReward.getData().getFriendsinfo());
                mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                // A page shorter than pageSize is the last one: its rows are appended and pull up
                // is turned off.
                if (inviteReward.getData().getFriendsinfo().size() < pageSize) {
                    mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    friendList.addAll(inviteReward.getData().getFriendsinfo());
                } else {
                    mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.BOTH);
                    // A full page is appended only while fewer rows are held than friendscount,
                    // which is parsed with Integer.valueOf and throws NumberFormatException if it
                    // is not numeric. With friendscount 16 and pageSize 8, after pages 1 and 2
                    // hold 16 rows, a full page 3 is not added.
                    if (friendList.size() < Integer.valueOf(inviteReward.getData().getFriendscount())) {
                        friendList.addAll(inviteReward.getData().getFriendsinfo());
                    }
                }
            }
            adapter.notifyDataSetChanged();
            mPullToRefreshRecycle.onRefreshComplete();
        }
    }
}
