/*
 * Shows a repayment plan screen with a title bar and a vertical pull-to-refresh list. Setup moves
 * the title bar below the status bar, allows refreshing only by pulling from the top, and attaches
 * a MessageAdapter to the inner RecyclerView. The list shows the messages field, which starts
 * empty.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.TimeUtils;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.ui.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款计划
 */

public class RefundPlanActivity extends BaseActivity {

    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.pull_to_refresh_recycle)
    PullToRefreshRecyclerView pullToRefreshRecycle;
    private MessageAdapter adapter;
    /**
     * Shared with the adapter created in bindViewById; entries added here are what the list shows
     * once the adapter is notified.
     */
    private List<MessageData.DataBean.ListBean> messages = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refund_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields to this activity's views right after the base onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();

        //向下偏移状态栏高度
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams params = commonTitleBar.getLayoutParams();
        // Same status bar offset as on the other screens: the height and the top padding both grow
        // by the status bar height.
        params.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(params);
        commonTitleBar.invalidate();
        //设置title
        commonTitleBar.setTitle(R.string.refund_plan_title);
        //显示左边按钮并设置图片
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);

        // Labels the last update with the current time in yyyy-MM-dd HH:mm:ss form. It then allows
        // pulling from the top only and ends any refreshing state.
        pullToRefreshRecycle.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        pullToRefreshRecycle.setPullToRefreshEnabled(true);
        pullToRefreshRecycle.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshRecycle.onRefreshComplete();
        // The layout manager and the adapter go on the inner RecyclerView, not on the
        // pull-to-refresh wrapper.
        recyclerView = pullToRefreshRecycle.getRefreshableView();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // A fixed size lets the RecyclerView skip measuring itself again when its items change.
        recyclerView.setHasFixedSize(true);
        adapter = new MessageAdapter(getActivity(), messages);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
    }

    @Override
    protected void bindData() {
        super.bindData();


    }
}
