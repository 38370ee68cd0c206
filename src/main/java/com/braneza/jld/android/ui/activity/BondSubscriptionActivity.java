/*
 * Shows two pages of subscription lists in a ViewPager. The pages are
 * BoundSubscriptionChildFragment instances created with arguments 1 and 2 and titled from string
 * resources. A tab indicator and an underline indicator are attached to the same pager. The tab
 * indicator forwards its page events to the underline indicator, whose listener copies each
 * selected page back to the tabs. The screen uses the activity_payment layout and a transparent
 * primary colour.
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
import com.braneza.jld.android.ui.fragment.BondSubscriptionFragment.BoundSubscriptionChildFragment;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class BondSubscriptionActivity extends BaseActivity {
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;
    @Bind(R.id.linePageIndicator)
    UnderlinePageIndicator linePageIndicator;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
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

        // Only page selection is acted on: the new position is copied to the tab indicator so that
        // both indicators mark the same page.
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
        // UnderlinePageIndicator is itself an OnPageChangeListener, so the tab indicator's page
        // events are passed on to it.
        tabPageIndicator.setOnPageChangeListener(linePageIndicator);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.my_property_buy);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);

        // Pages appear in the order they are added, so the first tab holds the fragment created
        // with 1 and the second the one created with 2.
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        tabFragmentAdapter.addFragment(BoundSubscriptionChildFragment.newInstance(1), getString(R.string.huankuanzhong));
        tabFragmentAdapter.addFragment(BoundSubscriptionChildFragment.newInstance(2), getString(R.string.yihuankuan));
        viewpager.setAdapter(tabFragmentAdapter);
        tabPageIndicator.setViewPager(viewpager);

        // Both indicators follow the same pager; setFades(false) keeps the underline shown instead
        // of fading it out.
        linePageIndicator.setViewPager(viewpager);
        linePageIndicator.setFades(false);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment;
    }

}
