/*
 * Shows a pageable list of products of one type, passed in through newInstance, with pull-down to
 * reload and pull-up to load more. Each pull asks the presenter for a page. The reply comes back
 * through showProductsSuccess or showProductsError, which end the refresh and update productList.
 * The adapter is built on that same list, so changes show after notifyDataSetChanged. Tapping an
 * item opens a detail screen with that product.
 */
package com.braneza.jld.android.ui.fragment.ProductTypeFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.fragment.BaseFragment;
import com.common.android.fui.rxanroid.RxBusManager;
import com.common.android.futils.TimeUtils;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.event.NetStateEvent;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.mvp.contract.HomeProductContract;
import com.braneza.jld.android.mvp.model.HomeProductModel;
import com.braneza.jld.android.mvp.presenter.HomeProductPresenter;
import com.braneza.jld.android.ui.adapter.ProductAdapter2;
import com.braneza.jld.android.ui.activity.LendDetailActivity;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeFragment extends BaseFragment<HomeProductPresenter, HomeProductModel> implements HomeProductContract.View {


    @Bind(R.id.pull_to_refresh_recycle)
    PullToRefreshRecyclerView mPullToRefreshRecycle;
    private RecyclerView recyclerView;
    private ProductAdapter2 adapter;

    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<ProductsData.DataBean.ListBean> productList = new ArrayList<>();

    /**
     * Sent with every request but never changed, so only page moves through the results.
     */
    private int offset = 0;
    /**
     * Page of the last request: set to 1 by a pull-down or by onResume, and raised by one on each
     * pull-up. showProductsSuccess uses it to choose between replacing and appending.
     */
    private int page;
    private int pageSize = 20;
    private String productType = "";
    private String keyword = "";

    public static ProductTypeFragment newInstance(String type) {
        ProductTypeFragment fragment = new ProductTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type stored by newInstance under data, sent with every product request; the fragment
        // must be created through newInstance, since the arguments are read here without a check.
        productType = getArguments().getString("data");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_type;
    }

    @Override
    protected int bindColorPrimary() {
        return 0;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void bindViewById() {
        super.bindViewById();
        mPullToRefreshRecycle.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        mPullToRefreshRecycle.setPullToRefreshEnabled(true);
        // BOTH enables pulling down and pulling up, which reach the two callbacks set in
        // bindEvent.
        mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshRecycle.onRefreshComplete();
        recyclerView = mPullToRefreshRecycle.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter holds productList itself, so later changes to the list show without a new
        // adapter.
        adapter = new ProductAdapter2(getActivity(), productList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerDivider(getActivity(),
                LinearLayoutManager.VERTICAL, false, R.drawable.item_divider_black));
    }

    @Override
    protected void bindData() {
        super.bindData();
        // With no products yet, a refresh is started on the view, so the first load goes the same
        // way as a manual pull.
        if (productList.isEmpty()) {
            mPullToRefreshRecycle.doPullRefreshing(true, 200);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPullToRefreshRecycle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                // Each pull-down also posts a NetStateEvent with true on the Rx bus for its
                // subscribers.
                mPresenter.getProductsListProject(keyword, offset, page, pageSize, productType);
                RxBusManager.getInstance().post(new NetStateEvent(true));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, after page 1 a pull-up asks for page 2 with 20 items per page, and
                // the reply is appended.
                page++;
                mPresenter.getProductsListProject(keyword, offset, page, pageSize, productType);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped product is passed whole, as a Serializable under DATA.
                bundle.putSerializable("DATA", productList.get(position));
                startActivity(LendDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to a list that already has items reloads page 1 and replaces them; an empty
        // list is left to the refresh in bindData.
        if (!productList.isEmpty()) {
            page = 1;
            mPresenter.getProductsListProject(keyword, offset, page, pageSize, productType);
        }
    }

    @Override
    public void showProductsError(String message) {
        // Only stops the refresh indicator; the list keeps its items.
        mPullToRefreshRecycle.onRefreshComplete();
    }

    @Override
    public void showProductsSuccess(ProductsData productsData) {
        mPullToRefreshRecycle.onRefreshComplete();
        // Page 1 replaces the list and later pages append to it; an empty page leaves the list
        // unchanged, but the view is still notified.
        if (page == 1) {
            productList.clear();
        }
        if (!productsData.getData().getList().isEmpty()) {
            productList.addAll(productsData.getData().getList());
        }
        adapter.notifyDataSetChanged();
    }
}
