/*
 * Shows a pull-to-refresh vertical list for the bond subscription screen, using the account stream
 * layout and its list id. bindViewById sets up the widget with pull-down only and a vertical
 * RecyclerView with dividers. bindEvent makes a pull-down end at once without loading anything,
 * and bindData appends blank MessageData entries to an in-memory list. initPresenter connects the
 * presenter to this view and the model.
 */
package com.braneza.jld.android.ui.fragment.BondSubscriptionFragment;

import android.os.Bundle;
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
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.mvp.contract.BondSubscriptionContract;
import com.braneza.jld.android.mvp.model.BondSubscriptionModel;
import com.braneza.jld.android.mvp.presenter.BoundSubscritpionPresenter;
import com.braneza.jld.android.ui.adapter.AccountStreamAdapter;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class BoundSubscriptionChildFragment extends BaseFragment<BoundSubscritpionPresenter,BondSubscriptionModel> implements BondSubscriptionContract.View {

    @Bind(R.id.pull_to_refresh_recycle_account_stream)
    PullToRefreshRecyclerView pullToRefreshRecycleAccountStream;


    private RecyclerView recyclerView;
    // never assigned, no adapter is attached to the list
    private AccountStreamAdapter adapter;

    /**
     * Filled only by bindData, with default-constructed MessageData.
     */
    private List<MessageData> messages = new ArrayList<>();



    /**
     * Puts the int under the DATA key of the arguments, the same key the account stream fragment
     * uses.
     */
    public static BoundSubscriptionChildFragment newInstance(int data) {
        BoundSubscriptionChildFragment fragment = new BoundSubscriptionChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindColorPrimary() {
        return 0;
    }
    @Override
    protected void bindData() {
        super.bindData();
        // Unlike the account stream fragment, there is no emptiness check here, so each call with
        // both flags set adds nine more entries; after two such calls the list holds 18.
        if (isPrepare && isVisiable){
            messages.add(new MessageData());
            messages.add(new MessageData());
            messages.add(new MessageData());
            messages.add(new MessageData());
            messages.add(new MessageData());
            messages.add(new MessageData());
            messages.add(new MessageData());
            messages.add(new MessageData());
            messages.add(new MessageData());
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        pullToRefreshRecycleAccountStream.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Ends the refresh at once, so a pull-down loads and changes nothing.
                pullToRefreshRecycleAccountStream.onRefreshComplete();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        // The guard keeps bindEvent from failing on the null adapter.
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int index) {

                }
            });
        }

    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        pullToRefreshRecycleAccountStream.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        pullToRefreshRecycleAccountStream.setPullToRefreshEnabled(true);
        pullToRefreshRecycleAccountStream.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshRecycleAccountStream.onRefreshComplete();

        recyclerView = pullToRefreshRecycleAccountStream.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // No adapter is set, so the RecyclerView shows no rows, whatever messages holds.
        recyclerView.addItemDecoration(new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL, false, R.drawable.item_divider_transt));

    }

    @Override
    protected int getLayoutResId() {
        // Same layout as the account stream fragment, which is why the bound id carries the
        // account stream name.
        return R.layout.fragment_account_stream;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives the presenter this fragment as its view, together with the model.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(BaseData baseData) {

    }
}
