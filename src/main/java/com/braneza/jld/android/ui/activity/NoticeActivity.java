/*
 * Lists notices page by page in a pull-to-refresh list. Pulling down asks the presenter for page 1
 * and pulling up for the next page, 20 items at a time. The presenter answers through
 * showNotificationSuccess or showNotificationError, which end the refresh animation and either
 * merge the page into noticeList or roll the page number back. noticeList is the list handed to
 * NoticeAdapter, and notifyDataSetChanged shows each change. Tapping an item that has a link opens
 * CommonNoticeActivity with its title and url.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.TimeUtils;
import com.common.android.futils.ToastUtil;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshListView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BannerData;
import com.braneza.jld.android.module.HomeStatisticData;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.mvp.contract.HomeIndexContract;
import com.braneza.jld.android.mvp.model.HomeIndexModel;
import com.braneza.jld.android.mvp.presenter.HomeIndexPresenter;
import com.braneza.jld.android.ui.adapter.NoticeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity<HomeIndexPresenter, HomeIndexModel> implements HomeIndexContract.View{


    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @Bind(R.id.pull_to_refresh_recycle)
    PullToRefreshListView mPullToRefreshRecycle;
    /**
     * Set from the pull-to-refresh view in bindViewById; bindEvent registers the item click
     * listener on it, so bindViewById has to run first.
     */
    private ListView listView;
    private NoticeAdapter noticeAdapter;

    /**
     * The adapter is constructed with this list and later only notified, never given a new list,
     * so every update is made on this instance in place.
     */
    private List<NoticeData.DataBean.ListBean> noticeList = new ArrayList<>();

    /**
     * 1-based number of the last requested page; pull-down resets it to 1, pull-up raises it, and
     * a failure lowers it again.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private int pageOffset = 0;

    private int selectedPosition = -1;

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the loaded list size are ignored. Title and link come from
                // the tapped item of noticeList, which holds every loaded page. Items with an
                // empty link open nothing.
                if(position < noticeList.size()){
                    if(!TextUtils.isEmpty(noticeList.get(position).getLink())){
                        Bundle bundle = new Bundle();
                        bundle.putString("title", noticeList.get(position).getTitle());
                        bundle.putString("url", noticeList.get(position).getLink());
                        startActivity(CommonNoticeActivity.class, bundle);
                    }
                }
            }
        });

        mPullToRefreshRecycle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starting over at page 1 makes showNotificationSuccess clear the list before
                // adding the reply, so a refresh replaces the list instead of appending to it.
                pageNumber = 1;
                mPresenter.getNotice(pageNumber, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is advanced before the request. showNotificationError steps it
                // back, so the failed page is asked for again.
                pageNumber++;
                mPresenter.getNotice(pageNumber, pageSize);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // An automatic refresh starts only while no notice is loaded; once a page is in the list,
        // later calls leave it alone.
        if(noticeList.isEmpty()){
            mPullToRefreshRecycle.doPullRefreshing(true, 200);
        }
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();

        // Set padding view
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();

        commonTitleBar.setTitle(R.string.notice_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        // INVISIBLE hides the right button but keeps its space in the title bar, unlike GONE.
        commonTitleBar.btRight.setVisibility(View.INVISIBLE);

        mPullToRefreshRecycle.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        mPullToRefreshRecycle.setPullToRefreshEnabled(true);
        //设置上拉下拉
        mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.BOTH);
        //隐藏头部箭头以及进度条
        mPullToRefreshRecycle.setShowIndicator(false);
        mPullToRefreshRecycle.onRefreshComplete();

        listView = mPullToRefreshRecycle.getRefreshableView();
        LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        // ORDER_REVERSE animates the last child first, so the fall-down effect runs from the
        // bottom row upward.
        lac.setOrder(LayoutAnimationController.ORDER_REVERSE);
        listView.setLayoutAnimation(lac);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeAdapter = new NoticeAdapter(getActivity(), noticeList);
        listView.setAdapter(noticeAdapter);
        // Schedules the layout animation for the next layout pass, so it plays once the adapter's
        // rows are laid out.
        listView.scheduleLayoutAnimation();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }


    @Override
    public void showBannerSuccess(BannerData data) {

    }

    @Override
    public void showBannderError(String msg) {

    }

    @Override
    public void showNotificationSuccess(NoticeData data) {
        mPullToRefreshRecycle.onRefreshComplete();
        // A null reply only stops the refresh animation; the list and the page number stay as they
        // are.
        if(data != null){
            // Worked case: with pages 1 and 2 loaded (40 items), a pull-down sets pageNumber to 1,
            // so the reply clears the list and leaves 20 items. A pull-up reply for page 3 appends
            // instead, giving 60.
            if(pageNumber == 1){
                noticeList.clear();
            }
            noticeList.addAll(data.getData().getList());
            // The reply object for the latest page is what goes into AppDataCache, not the merged
            // list.
            AppDataCache.getInstance().saveNotice(data);
            noticeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNotificationError(String msg) {
        mPullToRefreshRecycle.onRefreshComplete();
        // Page 1 is never rolled back; e.g. a failed request for page 3 sets pageNumber to 2,
        // while a failed page 1 keeps it at 1.
        if(pageNumber > 1){
            pageNumber--;
        }
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void showProductsSuccess(ProductsData data) {

    }

    @Override
    public void showProductsError(String msg) {

    }

    @Override
    public void showStatisticSuccess(HomeStatisticData data) {

    }

    @Override
    public void showStatisticFault(String msg) {

    }
}
