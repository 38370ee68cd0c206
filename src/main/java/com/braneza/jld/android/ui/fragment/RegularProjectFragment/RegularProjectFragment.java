/*
 * Shows a paged list of projects for the dataType given to newInstance. Pull-down resets pageNum
 * to 1 and pull-up advances it, and each asks the presenter for a page of pageSize items. Replies
 * arrive through showSuccess or showError, which end the refresh animation and update projectList.
 * projectList is the same list the adapter shows, so changing it and calling notifyDataSetChanged
 * updates the screen, and item clicks read from it by position. bindViewById must run before
 * bindEvent, because bindEvent attaches a listener to the adapter that bindViewById creates.
 */
package com.braneza.jld.android.ui.fragment.RegularProjectFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.fragment.BaseFragment;
import com.common.android.futils.TimeUtils;
import com.common.android.futils.ToastUtil;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.RegularProjectData;
import com.braneza.jld.android.mvp.contract.RegularProjectContact;
import com.braneza.jld.android.mvp.model.RegularProjectModel;
import com.braneza.jld.android.mvp.presenter.RegularProjectPresenter;
import com.braneza.jld.android.ui.adapter.RegularProjectAdapter;
import com.braneza.jld.android.ui.activity.ProjectDetailActivity;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class RegularProjectFragment extends BaseFragment<RegularProjectPresenter, RegularProjectModel>
        implements RegularProjectContact.View
{

    /**
     * The adapter holds this same list object. The list is changed in place and never reassigned,
     * so the adapter keeps seeing the current rows.
     */
    private List<RegularProjectData.DataBean.ListBean> projectList = new ArrayList<>();
    private RegularProjectAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Page last requested, starting at 1. Pull-down resets it, pull-up adds one, and a failed
     * pull-up takes one back.
     */
    private int pageNum = 1;
    private int pageSize = 5;
    private int dataType = 0;
    @Bind(R.id.pull_to_refresh_recycle)
    PullToRefreshRecyclerView mPullToRefreshRecycle;

    /**
     * Puts dataType under "DATA" in the arguments, where onCreate reads it back, so the fragment
     * should be created here.
     */
    public static RegularProjectFragment newInstance(int dataType)
    {
        RegularProjectFragment fragment = new RegularProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment not built by newInstance, and this call then
        // throws. A missing key reads as 0.
        dataType = getArguments().getInt("DATA");
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_regular_project;
    }

    @Override
    protected int bindColorPrimary()
    {
        return 0;
    }

    @Override
    protected void initPresenter()
    {
        super.initPresenter();
        this.mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById()
    {
        super.bindViewById();

        mPullToRefreshRecycle.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        mPullToRefreshRecycle.setPullToRefreshEnabled(true);
        // BOTH allows pull-down and pull-up. showSuccess narrows this to PULL_FROM_START once a
        // short page shows there is nothing more to load.
        mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshRecycle.onRefreshComplete();

        recyclerView = mPullToRefreshRecycle.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter has to exist before bindEvent runs, because bindEvent sets its click
        // listener.
        adapter = new RegularProjectAdapter(getActivity(), projectList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerDivider(getActivity(), LinearLayoutManager
                .VERTICAL, false, R.drawable.item_divider_transt));
    }

    @Override
    protected void bindEvent()
    {
        super.bindEvent();
        mPullToRefreshRecycle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView)
            {
                // Restarting at page 1 makes showSuccess replace the list instead of appending to
                // it.
                pageNum = 1;
                mPresenter.getRegularProjectData(dataType, pageNum, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView)
            {
                // pageNum is raised before the request, so showSuccess can tell an appended page
                // from a first page. showError lowers it again if the request fails.
                pageNum++;
                mPresenter.getRegularProjectData(dataType, pageNum, pageSize);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                Bundle bundle = new Bundle();
                // position indexes projectList directly. This is valid because the adapter shows
                // this same list.
                bundle.putSerializable("DATA", projectList.get(position));
                startActivity(ProjectDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void bindData()
    {
        super.bindData();
        // Starts a pull-down refresh only while the list is empty, so items already loaded are not
        // fetched again here.
        if (projectList.isEmpty())
            mPullToRefreshRecycle.doPullRefreshing(true, 200);
    }

    @Override
    public void showSuccess(RegularProjectData data)
    {
        // The binder's unbind sets this field to null. A reply that arrives after that is dropped,
        // so no released view is touched.
        if (mPullToRefreshRecycle != null)
        {
            mPullToRefreshRecycle.onRefreshComplete();
            // pageNum 1 means a pull-down. The new page replaces everything, and pull-up is turned
            // back on.
            if (pageNum == 1)
            {
                projectList.clear();
                projectList.addAll(data.getData().getList());
                mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.BOTH);
            } else
            {
                if (projectList.size() < pageSize)
                {
                    mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else
                {
                    // A page shorter than pageSize is the last one, so pull-up turns off.
                    mPullToRefreshRecycle.setMode(data.getData().getList().size() < pageSize ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                    // Only pages up to getTotalpage() are appended. For example, with 3 total
                    // pages, a reply for page 4 leaves the list unchanged.
                    if (pageNum <= data.getData().getTotalpage())
                    {
                        projectList.addAll(data.getData().getList());
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showError(String message)
    {
        // A failed pull-up steps pageNum back, so the next pull-up asks for the same page.
        if (pageNum > 1)
            pageNum--;
        // Same guard as in showSuccess. pageNum is still rolled back, but no toast appears once
        // the view field is cleared.
        if (mPullToRefreshRecycle != null)
        {
            mPullToRefreshRecycle.onRefreshComplete();
            ToastUtil.show(getActivity(), message);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
