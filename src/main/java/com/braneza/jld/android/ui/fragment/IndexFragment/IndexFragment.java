/*
 * Builds a home screen: a pull-to-refresh list whose header holds an image banner, a pager of
 * product pages with a dot indicator, two statistic totals, a scrolling notice line and four
 * shortcut links. The presenter is linked to this view in initPresenter, views are created in
 * bindViewById, listeners are attached in bindEvent, and bindData starts the requests. Each
 * presenter result comes back through a show callback that stores the data and refreshes its part
 * of the header. Banner data is also cached in AppDataCache so a later header build starts from
 * it. Banner taps pick a native screen or a web page by matching substrings of the banner link.
 */
package com.braneza.jld.android.ui.fragment.IndexFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.LMPageTransformer;
import com.allure.lbanners.transformer.TransitionEffect;
import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.fragment.BaseFragment;
import com.common.android.fui.widget.CircleNavigator;
import com.common.android.futils.TimeUtils;
import com.common.android.futils.ToastUtil;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BannerData;
import com.braneza.jld.android.module.HomeStatisticData;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.mvp.contract.HomeIndexContract;
import com.braneza.jld.android.mvp.model.HomeIndexModel;
import com.braneza.jld.android.mvp.presenter.HomeIndexPresenter;
import com.braneza.jld.android.ui.adapter.BannerViewFactory;
import com.braneza.jld.android.ui.adapter.FragmentListPagerAdapter;
import com.braneza.jld.android.ui.adapter.ProductAdapter;
import com.braneza.jld.android.ui.activity.CommonWebActivity;
import com.braneza.jld.android.ui.activity.InviteFriendsActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;
import com.braneza.jld.android.ui.activity.NewWelfareActivity1;
import com.braneza.jld.android.ui.activity.NoticeActivity;
import com.braneza.jld.android.ui.fragment.IndexProductFragment.IndexProductFragment;
import com.braneza.jld.android.ui.widget.MarqueeView;
import com.braneza.jld.android.ui.widget.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment<HomeIndexPresenter, HomeIndexModel>
        implements HomeIndexContract.View, BannerViewFactory.OnBannerClickListener {

    MarqueeView marqueeView;
    public ViewPager viewPager;
    public CircleNavigator circleNavigator;
    public FragmentListPagerAdapter pagerAdapter;
    private RecyclerView recyclerView;
    private ProductAdapter listAdapter;
    /**
     * Header row inflated in initHeaderView and added to the product adapter, so the banner, pager
     * and texts scroll as the first item of the list.
     */
    private View headerView;
    private LMBanners banners;

    private TextView inviteText, newWelfareText, soeText, safeControlText;
    @Bind(R.id.pull_to_refresh_recycle)
    PullToRefreshRecyclerView mPullToRefreshRecycle;

    private TextView capitalSumText, interestSumText;

    /**
     * One Bundle shared by all four shortcut links; each click overwrites its type entry before
     * launching, so only the last written value is sent.
     */
    private Bundle webParams;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    /**
     * Statistic and notice responses are kept here so bindData can skip requests already answered;
     * both stay null until their first success.
     */
    private HomeStatisticData statisticData;
    private NoticeData noticeData;
    private List<ProductsData.DataBean.ListBean> products = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_index;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links this fragment as the view and the base class's model to the presenter, so its
        // results return through the show callbacks below.
        mPresenter.setVM(this, mModel);

    }


    private void initHeaderView() {
        // Inflated with no parent, so the root's layout attributes are not applied; the params set
        // on the next line give it full width and height instead.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_head, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager = (ViewPager) headerView.findViewById(R.id.viewpager);
        circleNavigator = (CircleNavigator) headerView.findViewById(R.id.indicator);
        banners = (LMBanners) headerView.findViewById(R.id.banners);

        inviteText = (TextView) headerView.findViewById(R.id.tv_index_invite);
        newWelfareText = (TextView) headerView.findViewById(R.id.tv_index_new_welfare);
        soeText = (TextView) headerView.findViewById(R.id.tv_index_soe);
        safeControlText = (TextView) headerView.findViewById(R.id.tv_index_safe_control);
        capitalSumText = (TextView) headerView.findViewById(R.id.tv_capital_sum);
        interestSumText = (TextView) headerView.findViewById(R.id.tv_interest_sum);
        marqueeView = (MarqueeView) headerView.findViewById(R.id.marqueeview);


        // The child fragment manager is used because the product pages are fragments nested inside
        // this one.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());

        // The adapter gets the shared fragments list, which holds no pages until
        // showProductsSuccess fills it and passes it again.
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, LMPageTransformer.getPageTransformer(TransitionEffect.Default));


        circleNavigator.setCircleColor(getResources().getColor(R.color.rect_oragion));
        circleNavigator.setEnableDrawTitle(false);
        // The indicator takes its dot count from the pager; showProductsSuccess binds it again
        // after the page set changes.
        circleNavigator.setViewPager(viewPager);


        bannerList.clear();
        // If the cache has no banner, the list handed to the banner below holds this single empty
        // bean; a cached banner replaces it at the check further down.
        bannerList.add(new BannerData.DataBean.ListBean());
        banners.isGuide(false);
        banners.setAutoPlay(true);
        banners.setVertical(false);
        banners.setScrollDurtion(2000);
        banners.setCanLoop(true);
        banners.setSelectIndicatorRes(R.drawable.guide_indicator_select);
        banners.setUnSelectUnIndicatorRes(R.drawable.guide_indicator_unselect);
        banners.setIndicatorBottomPadding(20);
        banners.setIndicatorWidth(5);
        banners.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
        banners.setDurtion(3000);
        banners.showIndicatorLayout();

        banners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_RIGHT);

        // A banner saved by an earlier showBannerSuccess is shown at once, before the new banner
        // request returns.
        if (AppDataCache.getInstance().getBanner() != null) {
            bannerList.clear();
            bannerList.addAll(AppDataCache.getInstance().getBanner().getData().getList());
        }
        banners.setAdapter(new BannerViewFactory(getActivity(), this), bannerList);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        webParams = new Bundle();

        // The label shows the time the view was built, formatted as year-month-day
        // hours:minutes:seconds.
        mPullToRefreshRecycle.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        mPullToRefreshRecycle.setPullToRefreshEnabled(true);
        mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecycle.onRefreshComplete();
        recyclerView = mPullToRefreshRecycle.getRefreshableView();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        // The header must exist before the adapter is created, since addHeaderView takes
        // headerView; bindEvent also relies on the views found there.
        initHeaderView();
        listAdapter = new ProductAdapter(getActivity(), products);
        listAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(listAdapter);
        recyclerView.addItemDecoration(new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL, true, R.drawable.item_divider_black));

        // Clears any cached notice each time the views are built.
        AppDataCache.getInstance().saveNotice(null);


    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        banners.setOnStartListener(new LMBanners.onStartListener() {
            @Override
            public void startOpen() {
            }
        });

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Any tapped notice opens the notice list; the position is ignored.
                IndexFragment.this.startActivity(NoticeActivity.class);
            }
        });
        inviteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes this link's type value into the shared bundle, replacing whatever an
                // earlier click left, then opens the web screen with it.
                webParams.putInt("type", 11);
                startActivity(CommonWebActivity.class, webParams);
            }
        });
        newWelfareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webParams.putInt("type", 12);
                startActivity(CommonWebActivity.class, webParams);
            }
        });
        soeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webParams.putInt("type", 9);
                startActivity(CommonWebActivity.class, webParams);
            }
        });
        safeControlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webParams.putInt("type", 3);
                startActivity(CommonWebActivity.class, webParams);
            }
        });

        mPullToRefreshRecycle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down reloads products and notices with the same arguments bindData uses;
                // showProductsSuccess or showProductsError then ends the refresh animation.
                mPresenter.getRecommendProject();
                mPresenter.getNotice(1, 5);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });


    }

    private void refreshStatisticText() {
        if (statisticData != null) {
            // The amount string is cut at its first dot and the unit appended, so "1234.56" shows
            // as "1234" plus the unit; a value without a dot is shown whole. With no data held,
            // the texts read 0.00 with the unit.
            capitalSumText.setText(statisticData.getData().getCapital_sum().split("\\.")[0] + "元");
            interestSumText.setText(statisticData.getData().getInterest_sum().split("\\.")[0] + "元");
        } else {
            capitalSumText.setText("0.00元");
            interestSumText.setText("0.00元");
        }
    }

    private void refreshNotices() {
        if (noticeData != null) {
            List<String> notices = new ArrayList<>();
            // Titles are taken in response order, so the marquee scrolls them in that order.
            for (int i = 0; i < noticeData.getData().getList().size(); i++) {
                notices.add(noticeData.getData().getList().get(i).getTitle());
            }
            marqueeView.setTextList(notices);
        } else {
            // With no notice data held, the notice request is sent again, so a success that
            // delivers null leads to another request.
            mPresenter.getNotice(1, 5);
        }

    }

    @Override
    protected void bindData() {
        super.bindData();
        // Banner and products are requested on every bind; statistics and notices are requested
        // only until a success has stored them in this instance.
        mPresenter.getBannerData();
        mPresenter.getRecommendProject();
        if (statisticData == null) {
            mPresenter.getHomeStatisticData();
        }
        if (noticeData == null) {
            mPresenter.getNotice(1, 5);
        }
    }

    @Override
    protected int bindColorPrimary() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // banners is set only once initHeaderView has run, hence the null check before clearing
        // its timer.
        if (banners != null) {
            banners.clearImageTimerTask();
        }
    }

    @Override
    public void showBannderError(String msg) {
    }

    @Override
    public void showBannerSuccess(BannerData data) {
        // Cached so the next initHeaderView starts with these banners through its AppDataCache
        // check.
        AppDataCache.getInstance().saveBanner(data);
        // Cleared and refilled in place; onBannerClick reads this same list by index, so taps map
        // to the entries just handed to the banner.
        bannerList.clear();
        bannerList.addAll(data.getData().getList());
        banners.setAdapter(new BannerViewFactory(getActivity(), this), bannerList);
    }

    @Override
    public void showStatisticFault(String msg) {

    }

    @Override
    public void showStatisticSuccess(HomeStatisticData data) {
        // Held so bindData skips the statistic request on later binds.
        this.statisticData = data;
        refreshStatisticText();
    }

    @Override
    public void showNotificationError(String msg) {

    }

    @Override
    public void showNotificationSuccess(NoticeData notice) {
        this.noticeData = notice;
        refreshNotices();
    }


    @Override
    public void showProductsError(String msg) {
        // Ends the pull-to-refresh animation even when loading fails, so the list is not left
        // refreshing.
        mPullToRefreshRecycle.onRefreshComplete();
    }

    @Override
    public void showProductsSuccess(ProductsData productsData) {
        mPullToRefreshRecycle.onRefreshComplete();

        // A response whose product count differs from the page count (the first one included)
        // creates one page per product. Others only update the existing pages by index.
        if (fragments.size() != productsData.getData().getList().size()) {
            fragments.clear();
            for (ProductsData.DataBean.ListBean model : productsData.getData().getList()) {
                fragments.add(IndexProductFragment.newInstance(model));
            }
            pagerAdapter.setFragments(fragments);
        } else {
            // The cast relies on every entry having been created by
            // IndexProductFragment.newInstance in the branch above.
            for (int i = 0; i < fragments.size(); i++) {
                ((IndexProductFragment) fragments.get(i)).setProduct(productsData.getData().getList().get(i));
            }
        }
        // The pager returns to the first product after each response, and the indicator is rebound
        // so its dots match the current page count.
        viewPager.setCurrentItem(0);

        circleNavigator.setViewPager(viewPager);
    }


    /**
     * 轮播
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Entries shown by the banner; onBannerClick indexes this list with the tapped position.
     */
    private ArrayList<BannerData.DataBean.ListBean> bannerList = new ArrayList<>();
    private int refreshInterval = 11700;

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's auto-play timer while the fragment is paused; onResume restarts it.
        banners.stopImageTimerTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        banners.startImageTimerTask();
        // Products are fetched again on every resume, in addition to the request made in bindData.
        mPresenter.getRecommendProject();
    }

    @Override
    public void onBannerClick(int index) {
        KLog.i("jump=" + bannerList.get(index).getJump_url());
        // Checks run in order and the first match wins: a link containing this substring opens the
        // welfare screen even if it also contains type=6.
        if (bannerList.get(index).getJump_url().contains("xinshoufuli")) {
            startActivity(NewWelfareActivity1.class);
        } else if (bannerList.get(index).getJump_url().contains("type=6")) {
            // An empty or missing uid in shared preferences counts as logged out; such a user gets
            // a toast and the login screen instead of the invite screen.
            if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid"))) {
                ToastUtil.show(getActivity(), "登录之后邀请获得更多大礼哦!");
                startActivity(LoginActivity.class);
            } else {
                startActivity(InviteFriendsActivity.class);
            }
        } else {
            // Every other link opens in CommonWebActivity with the banner title and a url built
            // below.
            Bundle bundle = new Bundle();
            bundle.putString("title", bannerList.get(index).getTitle());
            String params;
            String url;
            // A logged-in user's uid is appended to the link as the src parameter
            if(AppDataCache.getInstance().getUserInfo()!=null&&AppDataCache.getInstance().getUserInfo().getData()!=null){
                params = "src="+AppDataCache.getInstance().getUserInfo().getData().getUid();
                // A "?" means a query string is present: "page?id=3" becomes
                // "page?id=3&src=42", and "page" becomes "page?src=42".
                if (bannerList.get(index).getJump_url().contains("?")) {
                    url = bannerList.get(index).getJump_url() + "&" + params;
                }else {
                    url = bannerList.get(index).getJump_url() + "?" + params;
                }
            }else {
                // Without user info, the link is passed unchanged.
                url = bannerList.get(index).getJump_url();
            }
            KLog.i("url:-----"+url);
            bundle.putString("url",url);
            startActivity(CommonWebActivity.class, bundle);
        }

    }
}
