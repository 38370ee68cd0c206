/*
 * Shows the discover screen: an auto-playing banner carousel and a set of rows that open web
 * pages. Setup fills the carousel from cached banner data and then asks the presenter for fresh
 * data. The reply arrives in showSuccess, which caches it, replaces bannerList and sets a new
 * adapter. A banner tap reads bannerList by position to build the page URL; a row tap writes an
 * integer "type" into the shared extras bundle before opening CommonWebActivity.
 */
package com.braneza.jld.android.ui.fragment.DiscoverFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.braneza.jld.android.ui.activity.CommonWebActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;

import java.util.ArrayList;

/**
 * 发现页面
 */

public class DiscoverFragment extends BaseFragment<MVPPresenter, MVPModel> implements MVPContract.View, BannerAdapter.BannerClickListener {


	@Bind(R.id.iv_head_view)
	ImageView       mIvHeadView;
	@Bind(R.id.rll_new_guide)
	RelativeLayout  mRllNewGuide;
	@Bind(R.id.rll_company_info)
	RelativeLayout  mRllCompanyInfo;
	@Bind(R.id.rll_safe_info)
	RelativeLayout  mRllSafeInfo;
	@Bind(R.id.rll_media_info)
	RelativeLayout  mRllMediaInfo;
	@Bind(R.id.rll_about_us)
	RelativeLayout  mRllAboutUs;
	@Bind(R.id.rll_recruit_info)
	RelativeLayout  mRllRecruitInfo;
	@Bind(R.id.view_divider)
	View            mViewDivider;
	@Bind(R.id.tv_company_jianjie)
	TextView        mTvCompanyJianjie;
	@Bind(R.id.discover_more)
	TextView        mDiscoverMore;
	@Bind(R.id.iv_company_logo)
	ImageView       mIvCompanyLogo;
	@Bind(R.id.rll_buttom_view)
	RelativeLayout  mRllButtomView;

	// 无限轮播
	@Bind(R.id.banners)
	LMBanners mLBanners;
	/**
	 * Reused by every row click; each click overwrites the "type" key before the bundle is passed
	 * on.
	 */
	private Bundle          extras;
	

	/**
	 * The argument bundle is empty; the fragment reads no arguments.
	 */
	public static DiscoverFragment newInstance() {
		DiscoverFragment fragment = new DiscoverFragment();
		Bundle           args     = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		//初始化Butterknife
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_discover;
	}

	@Override
	protected int bindColorPrimary() {
		return 0;
	}

	@Override
	protected void bindViewById() {
		super.bindViewById();

		// Created here, at view setup, so onViewClicked always finds a bundle.
		extras = new Bundle();
		initBanners();
	}

	@Override
	protected void bindData() {
		super.bindData();

		// The result is delivered asynchronously to showSuccess or showError through the view set
		// in initPresenter.
		mPresenter.getCommonBannerDataList("4");
	}

	@Override
	protected void initPresenter() {
		super.initPresenter();
		// Links presenter, view and model; bindData's request depends on this link.
		mPresenter.setVM(this, mModel);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//释放butterknife
		ButterKnife.unbind(this);
	}

	//无限轮播数据
	private ArrayList<CommonBannerData.DataBean.ListBean> bannerList = new ArrayList<>();

	private void initBanners() {
		mLBanners.isGuide(false);
		//设置是否自动滚动
		mLBanners.setAutoPlay(true);
		//设置是否垂直滑动
		mLBanners.setVertical(false);
		//设置轮播速度
		mLBanners.setScrollDurtion(2000);
		//设置是否循环滚动
		mLBanners.setCanLoop(true);
		//设置选中图标
		mLBanners.setSelectIndicatorRes(R.drawable.guide_indicator_select);
		//设置未选中图标
		mLBanners.setUnSelectUnIndicatorRes(R.drawable.guide_indicator_unselect);
		//设置指示器的底边距
		mLBanners.setIndicatorBottomPadding(20);
		//设置指示器宽度
		mLBanners.setIndicatorWidth(5);
		//设置轮播效果
		mLBanners.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
		//设置轮播间隔
		mLBanners.setDurtion(3000);
		mLBanners.showIndicatorLayout();
		//设置指示器位置
		mLBanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_RIGHT);

		// Starts with one blank entry, so the adapter always gets at least one item; it is
		// replaced only if banner data is cached from an earlier load.
		bannerList.clear();
		bannerList.add(new CommonBannerData.DataBean.ListBean());
		if (AppDataCache.getInstance().getCommonBanner() != null) {
			bannerList.clear();
			bannerList.addAll(AppDataCache.getInstance().getCommonBanner().getData().getList());
		}
		mLBanners.setAdapter(new BannerAdapter(getActivity(), this), bannerList);

	}

	/**
	 * 轮播监听回掉
	 *
	 * @param pos
	 */
	@Override
	public void onBannerClick(int pos) {
		// pos indexes bannerList, which the adapter was given, so the same list must still be
		// current when a click arrives.
		KLog.i("jump=" + bannerList.get(pos).getJump_url());
		Bundle bundle = new Bundle();
		bundle.putString("title", bannerList.get(pos).getTitle());
		String url = bannerList.get(pos).getJump_url();
		// Adding "/" before comparing makes only the fixed address without its final slash match;
		// a null or matching URL opens nothing.
		if (null != url && !"https://www.company.example/".equals(url + "/")) {
			// Links containing "type=6" need a logged-in user: with no stored uid, a toast is
			// shown, the login screen opens, and the banner page is skipped.
			if (bannerList.get(pos).getJump_url().contains("type=6")) {
				if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid"))) {
					ToastUtil.show(getActivity(), "登录之后邀请获得更多大礼哦!");
					startActivity(LoginActivity.class);
					return;
				}
			}
			// With user info cached, the uid is appended as src, using "&" when the URL already
			// has a query, e.g. "a?b=1" becomes "a?b=1&src=" plus the uid, and "a" becomes
			// "a?src=" plus the uid.
			if (AppDataCache.getInstance().getUserInfo() != null) {
				if (url.contains("?")) {
					url += "&src=" + AppDataCache.getInstance().getUserInfo().getData().getUid();
				} else {
					url += "?src=" + AppDataCache.getInstance().getUserInfo().getData().getUid();
				}
			}
			KLog.i("url:-----" + url);
			bundle.putString("url", url);
			startActivity(CommonWebActivity.class, bundle);
		}
	}

	@Override
	public void showSuccess(Object data) {
		// Only banner data is handled; the data is cached for the next initBanners, and a fresh
		// adapter is set so the carousel shows the new list.
		if (data instanceof CommonBannerData) {
			AppDataCache.getInstance().saveCommonBanner((CommonBannerData) data);
			bannerList.clear();
			bannerList.addAll(((CommonBannerData) data).getData().getList());
			// The size check keeps the log of the second element from running on lists of one or
			// zero entries.
			if (((CommonBannerData) data).getData().getList().size() > 1) {
				KLog.i("填充地址：" + ((CommonBannerData) data).getData().getList().get(1).toString());
			}
			mLBanners.setAdapter(new BannerAdapter(getActivity(), this), bannerList);
		}
	}

	@Override
	public void showError(String error) {
		// Presenter errors are shown to the user as a toast and do not change the banner list.
		ToastUtil.show(getContext(), error);
	}

	@OnClick({R.id.rll_new_guide, R.id.rll_safe_info, R.id.rll_company_info, R.id.rll_media_info,
			R.id.rll_about_us, R.id.rll_recruit_info, R.id.discover_more, R.id.tv_company_jianjie,
			R.id.iv_company_logo, R.id.iv_head_view, R.id.view_divider, R.id.rll_buttom_view,
			R.id.table_view})
	public void onViewClicked(View view) {
		// Each handled row puts its own type value into extras and opens the same web activity;
		// the activity receives only that integer to tell the pages apart.
		switch (view.getId()) {
			case R.id.rll_new_guide://新手指引
				extras.putInt("type", 8);
				startActivity(CommonWebActivity.class, extras);

				break;
			case R.id.rll_company_info://公司介绍
				extras.putInt("type", 5);
				startActivity(CommonWebActivity.class, extras);

				break;
			case R.id.rll_safe_info://安全保障
				extras.putInt("type", 1);
				startActivity(CommonWebActivity.class, extras);

				break;
			case R.id.rll_media_info://媒体报道
				extras.putInt("type", 7);
				startActivity(CommonWebActivity.class, extras);

				break;
			case R.id.rll_about_us://关于我们
				extras.putInt("type", 2);
				startActivity(CommonWebActivity.class, extras);

				break;
			case R.id.rll_recruit_info://工作机会
				extras.putInt("type", 10);
				startActivity(CommonWebActivity.class, extras);

				break;
			case R.id.discover_more://了解更多
				extras.putInt("type", 4);
				startActivity(CommonWebActivity.class, extras);

				break;

		}
	}
}
