/*
 * Shows a lending item's details as four swipeable web tabs. Setup reads a borrow ID from shared
 * preferences, fills a pager with four web fragments that start with empty URLs, and links a tab
 * strip and an underline indicator to that pager. bindData then asks the presenter for the product
 * detail. When the presenter reports success, the result is kept in productDetail and four URLs
 * taken from it are loaded into the fragments in tab order. Only the product-detail callbacks do
 * anything; the contract's other result callbacks are empty here.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.ProductDetailData;
import com.braneza.jld.android.module.ProductInvestData;
import com.braneza.jld.android.module.ProjectRedPacketData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.mvp.contract.ProductDetailContract;
import com.braneza.jld.android.mvp.model.ProductDetailModel;
import com.braneza.jld.android.mvp.presenter.ProductDetailPresenter;
import com.braneza.jld.android.ui.adapter.TabFragmentAdapter;
import com.braneza.jld.android.ui.fragment.CommonWebFragment.CommonWebFragment;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.Arrays;

/**
 * 标的详情
 */
public class ProjectDetailWebActicity extends BaseActivity<ProductDetailPresenter, ProductDetailModel> implements ProductDetailContract.View {

    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.tabPageIndicator)
    TabPageIndicator mTabPageIndicator;
    @Bind(R.id.linePageIndicator)
    UnderlinePageIndicator mLinePageIndicator;
    @Bind(R.id.title_bar)
    RelativeLayout mTitleBar;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Set only when the presenter delivers a product detail and null until then, so
     * fillWebFragments must not run before that.
     */
    private ProductDetailData productDetail;


    /**
     * Overwritten in bindViewById from the preference key "DATA" and then passed to the presenter
     * as the item to fetch.
     */
    private String borrowId = "";

    /**
     * Holds the four web fragments; their order decides which URL each one receives in
     * fillWebFragments.
     */
    private TabFragmentAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.item_lend_detail_bottom1;
    }


    @Override
    protected void bindViewById() {
        super.bindViewById();
        //向下偏移状态栏高度
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        // Grows the title bar by the status bar height and pads its top by the same amount, so its
        // content sits below the status bar. For example, a 48px bar under a 24px status bar
        // becomes 72px tall and still keeps 48px for its content.
        ViewGroup.LayoutParams params = mCommonTitleBar.getLayoutParams();
        params.height += statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(params);
        mCommonTitleBar.invalidate();
        //设置title
        mCommonTitleBar.setTitle(R.string.lend_detail_web_title1);
        //显示左边按钮并设置图片
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);

        borrowId = SharedPreferencesUtil.getInstance().getString("DATA");
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Every tab starts with an empty URL; the real addresses are loaded only after the product
        // detail arrives.
        pagerAdapter.addFragment(CommonWebFragment.newInstance(""), getString(R.string.lend_detail_web_title1));
        pagerAdapter.addFragment(CommonWebFragment.newInstance(""), getString(R.string.lend_detail_web_title2));
        pagerAdapter.addFragment(CommonWebFragment.newInstance(""), getString(R.string.lend_detail_web_title3));
        pagerAdapter.addFragment(CommonWebFragment.newInstance(""), getString(R.string.lend_detail_web_title4));
        mViewpager.setAdapter(pagerAdapter);
        // Both indicators follow the same pager, so a swipe moves the tab highlight and the
        // underline together.
        mTabPageIndicator.setViewPager(mViewpager);
        mLinePageIndicator.setViewPager(mViewpager);
        mLinePageIndicator.setFades(false);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mCommonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The underline indicator passes the pager's page changes on to this listener, and each
        // newly selected page moves the tab strip to the same position.
        mLinePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabPageIndicator.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab strip forwards its own page events to the underline indicator, which is itself a
        // page change listener.
        mTabPageIndicator.setOnPageChangeListener(mLinePageIndicator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Requests the detail for the stored borrowId; the answer comes back through
        // showProductDetailSuccess or showProductDetailError.
        mPresenter.getProductDetail(borrowId);

    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Connects the presenter to this view and to the model, so the presenter can report its
        // results back here.
        mPresenter.setVM(this, mModel);
    }

    public void fillWebFragments() {
        // The count and order of these entries must match the tabs, because the loop below indexes
        // this array by fragment position. Borrow info, file info, borrow log and investor log go
        // to tabs one to four.
        String[] dataurls = new String[]{productDetail.getData().getBorrow_info().toString(),
                productDetail.getData().getFile_info().toString(),
                productDetail.getData().getBorrow_log(),
                productDetail.getData().getInvestor_log()};
        KLog.i("dataurls" + Arrays.toString(dataurls));
        for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
            ((CommonWebFragment) pagerAdapter.getFragments().get(i)).loadUrl(dataurls[i]);
        }
    }

    @Override
    public void showSuccess(Object o) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showTradePassSuccess(BaseData resultData) {

    }

    @Override
    public void showTradePassError(String msg) {

    }

    @Override
    public void showProductDetailSuccess(ProductDetailData data) {
        // Closes the loading dialog, then stores the detail before filling the tabs, because
        // fillWebFragments reads productDetail.
        dismissLoadDialog();
        productDetail = data;
        fillWebFragments();
    }

    @Override
    public void showProductDetailError(String msg) {
        // On failure the dialog still closes, and the tabs keep their empty URLs.
        dismissLoadDialog();
    }

    @Override
    public void showProductInvestSuccess(ProductInvestData data) {
    }

    @Override
    public void showProductInvestError(String msg) {
    }

    @Override
    public void showProjectRedpacketSuccess(ProjectRedPacketData data) {
    }

    @Override
    public void showProjectRedpacketError(String msg) {
    }

    @Override
    public void showUserCapitalSuccess(UserCapitalData userCapitalData) {

    }

    @Override
    public void showUserCapitalError(String msg) {

    }
}
