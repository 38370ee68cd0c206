/*
 * Fragment showing a vertical pull-to-refresh RecyclerView list, tied into an MVP pair where
 * initPresenter hands this view and the model to CreditorRightPresenter, which reports back
 * through showSuccess and showError. bindViewById builds the list, its adapter over an empty data
 * list and a footer. bindEvent then attaches listeners to the pull view and the adapter, so it
 * depends on bindViewById having created the adapter.
 */
package com.braneza.jld.android.ui.fragment.CreditorRightFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.fragment.BaseFragment;
import com.common.android.futils.TimeUtils;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.CreaditorRightData;
import com.braneza.jld.android.module.AccountStreamData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.mvp.contract.CreditorRightContract;
import com.braneza.jld.android.mvp.model.CreditorRightModel;
import com.braneza.jld.android.mvp.presenter.CreditorRightPresenter;
import com.braneza.jld.android.ui.adapter.AccountStreamAdapter;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 债权 fragment
 */
public class CreditorRightFragment extends BaseFragment<CreditorRightPresenter,CreditorRightModel> implements CreditorRightContract.View {

    @Bind(R.id.pull_to_refresh_recycle_account_stream)
    PullToRefreshRecyclerView pullToRefreshRecycleAccountStream;

    private RecyclerView recyclerView;
    private View footView;
    private AccountStreamAdapter adapter;
    private List<MessageData> messages = new ArrayList<>();

    public static CreditorRightFragment newInstance(int index) {
        CreditorRightFragment fragment = new CreditorRightFragment();
        Bundle args = new Bundle();
        // The caller's index is stored under the key "DATA" in the arguments bundle.
        args.putInt("DATA", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int bindColorPrimary() {
        return 0;
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Each call appends nine default MessageData objects, so messages grows by nine every time
        // bindData runs.
        for (int i = 0; i < 9; i++){
            messages.add(new MessageData());
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        pullToRefreshRecycleAccountStream.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down ends the refresh at once, without loading anything.
                pullToRefreshRecycleAccountStream.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        // adapter is assigned in bindViewById, so this line needs that method to have run first.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

            }
        });
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // The header's last-updated label shows when this view was set up, formatted as
        // year-month-day hours:minutes:seconds.
        pullToRefreshRecycleAccountStream.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        pullToRefreshRecycleAccountStream.setPullToRefreshEnabled(true);
        // PULL_FROM_START limits refreshing to a pull down from the top of the list.
        pullToRefreshRecycleAccountStream.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshRecycleAccountStream.onRefreshComplete();

        recyclerView = pullToRefreshRecycleAccountStream.getRefreshableView();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        adapter = new AccountStreamAdapter(getActivity(), new ArrayList<AccountStreamData.DataBean.ListBean>());
        recyclerView.setAdapter(adapter);

        // The footer is inflated with a null parent and then appended after the items through
        // addFootView.
        footView = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_account_stream, null);
        adapter.addFootView(footView);
        recyclerView.addItemDecoration(new RecyclerDivider(getActivity(),
                LinearLayoutManager.VERTICAL, false, R.drawable.item_divider_black_1));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_stream;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links the presenter to this fragment as its view and to mModel, both supplied by
        // BaseFragment, so it can deliver results to showSuccess or showError.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showSuccess(CreaditorRightData bean) {

    }

    @Override
    public void showError(String msg) {

    }
}
