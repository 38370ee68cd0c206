/*
 * Builds a screen whose view pager holds two PaymentFragment pages, created with arguments 1 and 2
 * and labelled from string resources. A tab strip and an underline indicator are attached to the
 * same pager. The title bar is padded below the status bar, and its back arrow closes the
 * activity. Page selections reported to the underline indicator are copied onto the tab indicator,
 * so both indicators mark the same page.
 */
package com.braneza.jld.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.adapter.TabFragmentAdapter;
import com.braneza.jld.android.ui.fragment.PaymentFragment.PaymentFragment;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

/**
 * Payment records shown in two tabs.
 */
public class PaymentActivity extends BaseActivity {


    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.linePageIndicator)
    UnderlinePageIndicator linePageIndicator;

    @Bind(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;


    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only onPageSelected acts; its position is the pager index, 0 for the first fragment and
        // 1 for the second.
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

        // The tab indicator forwards its page changes to the underline indicator, which is itself
        // a page change listener.
        tabPageIndicator.setOnPageChangeListener(linePageIndicator);
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment;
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

        commonTitleBar.setTitle(R.string.payment_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);

        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // 根据标题数量加载Fragment
        tabAdapter.addFragment(PaymentFragment.newInstance(1), getString(R.string.has_payment));
        tabAdapter.addFragment(PaymentFragment.newInstance(2), getString(R.string.no_payment));

        // The adapter is set before either indicator is attached, since the indicators read the
        // pager's adapter when setViewPager is called.
        viewpager.setAdapter(tabAdapter);
        tabPageIndicator.setViewPager(viewpager);
        linePageIndicator.setViewPager(viewpager);
        // With fading off, the underline stays visible instead of fading out after scrolling
        // stops.
        linePageIndicator.setFades(false);
    }
}
