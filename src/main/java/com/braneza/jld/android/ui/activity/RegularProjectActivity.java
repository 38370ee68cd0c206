/*
 * Shows a pager of three project list tabs under a title bar, with a tab strip and an underline
 * indicator both attached to the same pager. bindViewById fills the adapter with three
 * RegularProjectFragment instances and attaches both indicators. bindEvent links the two
 * indicators' page listeners so that a swipe updates both, and the back arrow simply finishes the
 * screen.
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
import com.braneza.jld.android.ui.fragment.RegularProjectFragment.RegularProjectFragment;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class RegularProjectActivity extends BaseActivity {

    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.linePageIndicator)
    UnderlinePageIndicator linePageIndicator;
    @Bind(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Returns the transparent colour resource to the base class as this screen's primary colour.
     */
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

        // When the underline indicator reports a selected page, the tab strip is moved to the same
        // position; scroll events are ignored.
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

        // The tab strip passes its page events on to the underline indicator, so the two stay in
        // step whichever one receives them.
        tabPageIndicator.setOnPageChangeListener(linePageIndicator);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // Same status bar adjustment as the register screen: the height grows by the status bar
        // height and the top padding equals it.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.regular_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        // Fragments are added in this order, each created with its own integer argument and given
        // a title from string resources.
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        tabFragmentAdapter.addFragment(RegularProjectFragment.newInstance(2),
                getString(R.string.regular_financing));
        tabFragmentAdapter.addFragment(RegularProjectFragment.newInstance(6),
                getString(R.string.regular_repaymenting));
        tabFragmentAdapter.addFragment(RegularProjectFragment.newInstance(7),
                getString(R.string.regular_repaymented));
        viewpager.setAdapter(tabFragmentAdapter);
        // Both indicators are attached only after the pager has its adapter, so they see its three
        // pages.
        tabPageIndicator.setViewPager(viewpager);
        linePageIndicator.setViewPager(viewpager);
        // With fading off, the underline stays visible instead of fading out when paging stops.
        linePageIndicator.setFades(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_creditor_right;
    }
}
