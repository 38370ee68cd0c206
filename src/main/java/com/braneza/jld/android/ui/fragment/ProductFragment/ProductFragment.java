/*
 * Hosts a product screen with a looping image banner above a pager of two product-list tabs, and
 * turns banner taps into a web page or the login screen. Views are bound in onCreateView and
 * released in onDestroyView. bindViewById builds the tabs and the banner, bindEvent links the two
 * page indicators, and bindData asks the presenter for banner data. Banner items live in
 * bannerList, which is filled first from AppDataCache and then replaced in showSuccess;
 * showSuccess also caches the response so later views start from it.
 */
package com.braneza.jld.android.ui.fragment.ProductFragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.fragment.BaseFragment;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.CommonBannerData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.adapter.BannerAdapter;
import com.braneza.jld.android.ui.adapter.TabFragmentAdapter;
import com.braneza.jld.android.ui.activity.CommonWebActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;
import com.braneza.jld.android.ui.fragment.ProductTypeFragment.ProductTypeFragment;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;

public class ProductFragment extends BaseFragment<MVPPresenter, MVPModel> implements MVPContract.View, BannerAdapter.BannerClickListener {


    @Bind(R.id.linePageIndicator)
    UnderlinePageIndicator linePageIndicator;//指示器
    @Bind(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    TabFragmentAdapter pagerAdapter;
    @Bind(R.id.iv_head_view)
    ImageView ivHeadView;
    @Bind(R.id.banners)
    LMBanners mLBanners;
    /**
     * Clicks report positions that index into this list, so whenever it is replaced the banner
     * adapter must be set again with it.
     */
    private ArrayList<CommonBannerData.DataBean.ListBean> bannerList = new ArrayList<>();


    /**
     * An empty arguments bundle is attached, so getArguments returns a bundle for fragments made
     * here.
     */
    public static ProductFragment newInstance() {
        ProductFragment fragment = new ProductFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initBanners() {
        mLBanners.isGuide(false);
        //自动轮播
        mLBanners.setAutoPlay(true);
        //开启是否是竖直
        mLBanners.setVertical(false);
        //滑动时间
        mLBanners.setScrollDurtion(2000);
        //设置是否可以循环
        mLBanners.setCanLoop(true);
        //设置指示器的选中以及未选中的图片
        mLBanners.setSelectIndicatorRes(R.drawable.guide_indicator_select);
        mLBanners.setUnSelectUnIndicatorRes(R.drawable.guide_indicator_unselect);
        //加底部间距
        mLBanners.setIndicatorBottomPadding(20);
        //设置指示器的宽度
        mLBanners.setIndicatorWidth(5);
//设置水平翻转效果
        mLBanners.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
//设置轮播时间
        mLBanners.setDurtion(3000);
        mLBanners.showIndicatorLayout();
        //设置指示器位置
        mLBanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_RIGHT);

        // One empty entry is added first so the banner has one item when nothing is cached; if a
        // cached banner exists, the list is cleared and refilled from it instead.
        bannerList.add(new CommonBannerData.DataBean.ListBean());
        if (AppDataCache.getInstance().getCommonBanner() != null) {
            bannerList.clear();
            bannerList.addAll(AppDataCache.getInstance().getCommonBanner().getData().getList());
        }
        // The adapter gets this fragment as its click listener, so taps arrive in onBannerClick
        // with a position in bannerList.
        mLBanners.setAdapter(new BannerAdapter(getActivity(), this), bannerList);
    }

    @Override
    public void onBannerClick(int position) {
        //点击跳转轮播图
        KLog.i("jump=" + bannerList.get(position).getJump_url());
        // Entries without a jump URL ignore taps.
        if (bannerList.get(position).getJump_url() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("title", bannerList.get(position).getTitle());
            String url = bannerList.get(position).getJump_url();
            // A URL that equals the fixed site root once a slash is appended, for example the root
            // written without its trailing slash, opens nothing.
            if (!"https://www.app.example/".equals(url + "/")) {
                // Links containing type=6 need a logged-in user: with no stored uid the user sees
                // a toast and the login screen instead of the page.
                if (bannerList.get(position).getJump_url().contains("type=6") && TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid"))) {
                    ToastUtil.show(getActivity(), "登录之后邀请获得更多大礼哦!");
                    startActivity(LoginActivity.class);
                } else {
                    // When user info is cached, the uid is appended as src. A URL already
                    // containing "?" gets "&src=", otherwise "?src=". For example, "a?b=1" becomes
                    // "a?b=1&src=42" and "a" becomes "a?src=42".
                    if (null != AppDataCache.getInstance().getUserInfo()) {
                        if (url.contains("?")) {
                            url = url + "&" + "src=" + AppDataCache.getInstance().getUserInfo().getData().getUid();
                        } else {
                            url = url + "?" + "src=" + AppDataCache.getInstance().getUserInfo().getData().getUid();
                        }
                    }
                    KLog.i("url:-----" + url);
                    bundle.putString("url", url);
                    // The web screen receives the banner title and the possibly extended URL under
                    // the keys title and url.
                    startActivity(CommonWebActivity.class, bundle);
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product;
    }

    @Override
    protected int bindColorPrimary() {
        return 0;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Gives the presenter this view and the model, so its replies come back through
        // showSuccess and showError.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view returned by the base class; onDestroyView unbinds
        // them, so the fields are null between views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // The tab pages are nested fragments, so they are managed by the child fragment manager.
        // The two tabs load product types 1 and 2.
        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(ProductTypeFragment.newInstance("1"), getString(R.string.title_product_composite_order));
        pagerAdapter.addFragment(ProductTypeFragment.newInstance("2"), getString(R.string.title_product_earnings_order));
        // The pager gets its adapter before the indicators are attached, because they read the
        // page count and titles from it.
        viewpager.setAdapter(pagerAdapter);
        tabPageIndicator.setViewPager(viewpager);
        linePageIndicator.setViewPager(viewpager);
        linePageIndicator.setFades(false);
        initBanners();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Selections reported to the underline indicator are copied to the tab indicator, and the
        // tab indicator passes its own page events to the underline indicator, keeping both on the
        // same page.
        linePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPageIndicator.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabPageIndicator.setOnPageChangeListener(linePageIndicator);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Requests banner data of type 3; the reply lands in showSuccess or showError.
        mPresenter.getCommonBannerDataList("3");
        KLog.i("444444444444444");
        // Calls onResume on the visible tab's fragment so that it reloads page 1 if it already has
        // products; with no pages, nothing is called.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            pagerAdapter.getItem(viewpager.getCurrentItem()).onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.i("22222222222222222222222222222222222");
    }

    @Override
    public void showError(String message) {
        // Only shows the message; the banner keeps the list it already had.
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void showSuccess(Object data) {
        // Other result types are ignored. A banner response is cached so the next initBanners
        // starts from it, then it replaces bannerList and a new adapter is set so the banner shows
        // the new items.
        if (data instanceof CommonBannerData) {
            AppDataCache.getInstance().saveCommonBanner((CommonBannerData) data);
            bannerList.clear();
            bannerList.addAll(((CommonBannerData) data).getData().getList());
            mLBanners.setAdapter(new BannerAdapter(getActivity(), this), bannerList);
        }
    }

}
