/*
 * Shows one kind of account stream as a paged, pull-to-refresh vertical list, with the kind taken
 * from the int that newInstance stores. Pull-down asks the presenter for page 1 and pull-up for
 * the next page, 20 rows per page. showSuccess replaces or extends the items list that the adapter
 * draws from, and showError takes back the page step. bindData starts the first load only while
 * the list is still empty.
 */
package com.braneza.jld.android.ui.fragment.AccountStreamChildFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.fragment.BaseFragment;
import com.common.android.futils.TimeUtils;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.AccountStreamData;
import com.braneza.jld.android.mvp.contract.AccountStreamContract;
import com.braneza.jld.android.mvp.model.AccountStreamModel;
import com.braneza.jld.android.mvp.presenter.AccountStreamPresenter;
import com.braneza.jld.android.ui.adapter.AccountStreamAdapter;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class AccountStreamChildFragment extends BaseFragment<AccountStreamPresenter, AccountStreamModel> implements AccountStreamContract.View {

    @Bind(R.id.pull_to_refresh_recycle_account_stream)
    PullToRefreshRecyclerView pullToRefreshRecycleAccountStream;


    private RecyclerView recyclerView;
    private AccountStreamAdapter adapter;
    /**
     * Kind of stream to request, read in onCreate and sent with every page request.
     */
    private int dataType;
    /**
     * The adapter built in bindViewById holds this same list, so showSuccess changes it in place
     * and then calls notifyDataSetChanged.
     */
    private List<AccountStreamData.DataBean.ListBean> items = new ArrayList<>();
    private int pageSize = 20;
    /**
     * 1-based page of the latest request: pull-down sets it to 1, pull-up adds one, and showError
     * takes one back.
     */
    private int pageIndex = 1;

    /**
     * Stores dataType under the DATA key that onCreate reads, so create the fragment through this
     * method.
     */
    public static AccountStreamChildFragment newInstance(int dataType) {
        AccountStreamChildFragment accountStreamChildFragment = new AccountStreamChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", dataType);
        accountStreamChildFragment.setArguments(bundle);
        return accountStreamChildFragment;
    }

    @Override
    protected int bindColorPrimary() {
        return 0;
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The size check limits the automatic refresh to the time before anything has loaded;
        // after that, loads come only from pulling.
        if (isPrepare && isVisiable && items.size() == 0)
            pullToRefreshRecycleAccountStream.doPullRefreshing(true, 200);

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        pullToRefreshRecycleAccountStream.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to 1 makes showSuccess clear and replace the list instead of appending
                // to it.
                pageIndex = 1;
                mPresenter.getAccountStreamData(pageSize, pageIndex, dataType);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // pageIndex moves forward before the request is sent, and showError steps it back.
                pageIndex++;
                mPresenter.getAccountStreamData(pageSize, pageIndex, dataType);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {

            }
        });

    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        pullToRefreshRecycleAccountStream.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        pullToRefreshRecycleAccountStream.setPullToRefreshEnabled(true);
        pullToRefreshRecycleAccountStream.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshRecycleAccountStream.onRefreshComplete();

        // The list lives inside the pull-to-refresh widget, so the layout manager, adapter and
        // divider go on its inner RecyclerView.
        recyclerView = pullToRefreshRecycleAccountStream.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new AccountStreamAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL, false, R.drawable.item_divider_transt));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_stream;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataType = getArguments().getInt("DATA", 0);

    }


    @Override
    public void showError(String errorMsg) {
        // A failed first page leaves pageIndex at 1, so it never drops below the first page.
        if (pageIndex > 1)
            pageIndex--;
        // The field is null once unbind has cleared it, so a late result must not touch the view.
        if (pullToRefreshRecycleAccountStream != null)
            pullToRefreshRecycleAccountStream.onRefreshComplete();
    }

    @Override
    public void showSuccess(AccountStreamData data) {
        if (pullToRefreshRecycleAccountStream != null) {
            // First page: the old rows are dropped, and pull-up is turned back on in case an
            // earlier short page had turned it off.
            if (pageIndex == 1) {
                items.clear();
                items.addAll(data.getData().getList());
                pullToRefreshRecycleAccountStream.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                // Fewer items than one page keeps pull-up off; otherwise pull-up stays on until a
                // page comes back short.
                if (items.size() < pageSize) {
                    pullToRefreshRecycleAccountStream.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // A short page marks the end: with pageSize 20, a page of 12 rows switches to
                    // pull-down only, and a page of 20 keeps both directions.
                    pullToRefreshRecycleAccountStream.setMode(data.getData().getList().size() < pageSize ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                    // Pages past the reported total are not added; with totalpage 3, for example,
                    // a reply for page 4 adds nothing.
                    if (pageIndex <= data.getData().getTotalpage()) {
                        items.addAll(data.getData().getList());
                    }
                }
            }

            adapter.notifyDataSetChanged();
            pullToRefreshRecycleAccountStream.onRefreshComplete();
        }
    }

}
