/*
 * Lists a fixed set of banks in a pull-to-refresh RecyclerView. bindViewById builds the list view
 * and gives BankListAdapter the bankList field. bindData fills that list with eight hard-coded
 * entries and notifies the adapter, so bankAdapter must exist before bindData runs. A pull down
 * only ends the refresh.
 */
package com.braneza.jld.android.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.TimeUtils;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BankItemData;
import com.braneza.jld.android.ui.adapter.BankListAdapter;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class SelectChoseBankActivity extends BaseActivity {


    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.pull_to_refresh_recycle)
    PullToRefreshRecyclerView mPullToRefreshRecycle;
    private RecyclerView recyclerView;
    private BankListAdapter bankAdapter;
    /**
     * bankAdapter is constructed with this list, and bindData adds to it in place before calling
     * notifyDataSetChanged. The list object itself must therefore stay the same instance.
     */
    private List<BankItemData> bankList = new ArrayList<BankItemData>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chosebank;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // The bar's height grows by the status bar height and its top padding matches it; for
        // example, 48 px plus 24 px gives a 72 px bar with 24 px of padding.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.bank_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        // The label shows the time the screen was built, formatted to the second.
        mPullToRefreshRecycle.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        mPullToRefreshRecycle.setPullToRefreshEnabled(true);
        // Only pull-from-start is enabled, so onPullUpToRefresh is not triggered.
        mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Clears any refreshing state so the list starts idle.
        mPullToRefreshRecycle.onRefreshComplete();
        // The layout manager, adapter and divider go on the RecyclerView inside the wrapper, not
        // on the wrapper itself.
        recyclerView = mPullToRefreshRecycle.getRefreshableView();
        //设置RecycleView的LayoutManager为LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Item changes do not change the RecyclerView's own size, so it can skip re-measuring
        // itself.
        recyclerView.setHasFixedSize(true);
        //装配适配器
        bankAdapter = new BankListAdapter(getActivity(), bankList);
        recyclerView.setAdapter(bankAdapter);
        //设置item的分割线
        recyclerView.addItemDecoration(new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL, false, R.drawable
                .item_divider_black_1));
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Entries appear in this order; 招商银行, with the same icon, sits at zero-based positions 2
        // and 5.
        bankList.add(new BankItemData("", "工商银行",R.drawable.ic_bank_gong_smaill));
        bankList.add(new BankItemData("", "农业银行",R.drawable.ic_bank_nong_smaill));
        bankList.add(new BankItemData("", "招商银行",R.drawable.ic_bank_zhaoshang_smaill));
        bankList.add(new BankItemData("", "交通银行",R.drawable.ic_bank_jt_smaill));
        bankList.add(new BankItemData("", "建设银行",R.drawable.ic_bank_js_smaill));
        bankList.add(new BankItemData("", "招商银行",R.drawable.ic_bank_zhaoshang_smaill));
        bankList.add(new BankItemData("", "中国邮政储蓄银行",R.drawable.ic_bank_yz_smaill));
        bankList.add(new BankItemData("", "中国民生银行",R.drawable.ic_bank_ms_smaill));
        // Tells the adapter the whole list changed, so every row is redrawn from bankList.
        bankAdapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPullToRefreshRecycle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The list is fixed, so a pull down only closes the refresh indicator.
                mPullToRefreshRecycle.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        bankAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }

    /**
     * Gives the base activity's primary-color hook the transparent color resource.
     */
    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }
}
