/*
 * Shows three CreditorRightFragment pages, created with arguments 1, 2 and 3, in a ViewPager that
 * carries a tab indicator and an underline indicator. bindViewById builds the adapter and attaches
 * both indicators to the pager. bindEvent then links their page-change events so the highlighted
 * tab follows the page shown.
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
import com.braneza.jld.android.ui.fragment.CreditorRightFragment.CreditorRightFragment;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class CreditorRightActivity extends BaseActivity {
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.linePageIndicator)
    UnderlinePageIndicator linePageIndicator;
    @Bind(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Passes each page selected under the underline indicator on to the tab indicator, keeping
        // the highlighted tab in step with the pager.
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
        // Page events that the tab indicator receives are forwarded to the underline indicator.
        tabPageIndicator.setOnPageChangeListener(linePageIndicator);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // Grows the title bar by the status-bar height and pads its top by the same amount, so the
        // bar reaches under the status bar while its contents sit below it.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.creditor_right_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);

        // Pages keep their insertion order: index 0 holds argument 1 and index 2 holds argument 3.
        // Tab titles come from string resources.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(CreditorRightFragment.newInstance(1), getString(R.string.kezhuanrang));
        adapter.addFragment(CreditorRightFragment.newInstance(2), getString(R.string.zhurangzhong));
        adapter.addFragment(CreditorRightFragment.newInstance(3), getString(R.string.yizhuangrang));

        // The adapter is set before either indicator is attached, because the indicators read
        // their pages from the pager's adapter.
        viewpager.setAdapter(adapter);
        tabPageIndicator.setViewPager(viewpager);
        linePageIndicator.setViewPager(viewpager);
        // Turns off fading so the underline stays visible instead of fading out after scrolling.
        linePageIndicator.setFades(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_creditor_right;
    }
}
