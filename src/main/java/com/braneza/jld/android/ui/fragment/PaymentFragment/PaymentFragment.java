/*
 * Builds a pull-to-refresh account stream list with a footer row and connects it to a
 * PaymentPresenter as a PaymentContract.View. bindViewById creates the list, the adapter and the
 * footer. bindEvent and bindData both use that adapter, so they depend on bindViewById having run
 * first. A pull-down gesture only closes the refresh indicator again.
 */
package com.braneza.jld.android.ui.fragment.PaymentFragment;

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
import com.braneza.jld.android.module.AccountStreamData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.module.PaymentData;
import com.braneza.jld.android.mvp.contract.PaymentContract;
import com.braneza.jld.android.mvp.model.PaymentModel;
import com.braneza.jld.android.mvp.presenter.PaymentPresenter;
import com.braneza.jld.android.ui.adapter.AccountStreamAdapter;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class PaymentFragment extends BaseFragment<PaymentPresenter,PaymentModel> implements PaymentContract.View {

    private RecyclerView recyclerView;
    private AccountStreamAdapter adapter;
    private View footView;
    private List<MessageData> messages = new ArrayList<>();

    @Bind(R.id.pull_to_refresh_recycle_account_stream)
    PullToRefreshRecyclerView pullToRefreshRecycleAccountStream;


    /**
     * Stores type in the fragment arguments under the key DATA, where it survives recreation of
     * the fragment.
     */
    public static PaymentFragment newInstance(int type) {

        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        args.putInt("DATA", type);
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
        messages.add(new MessageData());
        messages.add(new MessageData());
        messages.add(new MessageData());
        messages.add(new MessageData());
        messages.add(new MessageData());
        messages.add(new MessageData());
        messages.add(new MessageData());
        messages.add(new MessageData());
        messages.add(new MessageData());
        // Relies on adapter having been created in bindViewById; calling this earlier would hit a
        // null adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        pullToRefreshRecycleAccountStream.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Ends the refresh as soon as it starts, so the pull-down shows the indicator and
                // then closes it.
                pullToRefreshRecycleAccountStream.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        //上次刷新  自定义标签
        pullToRefreshRecycleAccountStream.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // The label's timestamp is taken once, when the views are bound, and is formatted as
        // year-month-day with 24-hour time.
        pullToRefreshRecycleAccountStream.setPullToRefreshEnabled(true);
        //设置下拉刷新
        pullToRefreshRecycleAccountStream.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshRecycleAccountStream.onRefreshComplete();
        recyclerView = pullToRefreshRecycleAccountStream.getRefreshableView();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The adapter starts from its own new, empty list of account stream entries.
        adapter = new AccountStreamAdapter(getActivity(), new ArrayList<AccountStreamData.DataBean.ListBean>());
        recyclerView.setAdapter(adapter);
        // Inflated with no parent, so the layout params declared on the footer layout's root are
        // not applied; the footer is added only after the adapter is attached to the list.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_account_stream, null);
        adapter.addFootView(footView);

        // Uses the item_divider_black_1 drawable between vertical rows, with the same divider
        // setup as the other list screens.
        recyclerView.addItemDecoration(new RecyclerDivider(
                getActivity(), LinearLayoutManager.VERTICAL, false,R.drawable.item_divider_black_1
        ));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_stream;
    }


    /**
     * Gives the presenter this fragment as its view, whose showPaymentSuccess and showPamentError
     * are the contract callbacks, together with the inherited model.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void showPamentError(String result) {

    }

    @Override
    public void showPaymentSuccess(PaymentData result) {

    }
}
