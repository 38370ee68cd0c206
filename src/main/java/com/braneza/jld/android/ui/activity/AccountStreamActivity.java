/*
 * Shows the account statement screen: six radio buttons as tabs above a ViewPager of six
 * AccountStreamChildFragment pages, with an underline indicator. bindViewById builds the pager and
 * stretches the title bar under the status bar. bindEvent keeps the radio group and the pager in
 * step in both directions. Because of that, the button-to-page map and the page-to-button map must
 * change together with the order pages are added in setupViewPager.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.adapter.TabFragmentAdapter;
import com.braneza.jld.android.ui.fragment.AccountStreamChildFragment.AccountStreamChildFragment;
import com.viewpagerindicator.UnderlinePageIndicator;

public class AccountStreamActivity extends BaseActivity {
    @Bind(R.id.common_title_bar_accstream)
    CommonTitleBar commonTitleBarAccstream;
    @Bind(R.id.account_all)
    RadioButton accountAll;
    @Bind(R.id.account_recharge)
    RadioButton accountRecharge;
    @Bind(R.id.account_withdraw)
    RadioButton accountWithdraw;
    @Bind(R.id.account_lend)
    RadioButton accountLend;
    @Bind(R.id.account_return)
    RadioButton accountReturn;
    @Bind(R.id.menu_group)
    RadioGroup menuGroup;
    @Bind(R.id.account_viewpager)
    ViewPager accountViewpager;
    @Bind(R.id.linePageIndicator)
    UnderlinePageIndicator linePageIndicator;
    @Bind(R.id.rb_freeze)
    RadioButton rbFreeze;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_stream;
    }


    @Override
    protected void bindViewById() {
        if (accountViewpager != null) {
            setupViewPager(accountViewpager);
            // A limit of 5 keeps up to five pages on each side of the current one alive, so with
            // six pages every child fragment stays created while the user switches tabs.
            accountViewpager.setOffscreenPageLimit(5);
            //设置默认显示的页面
            accountViewpager.setCurrentItem(0);
        }

        // Grows the title bar by the status bar height and pads its top by the same amount, so its
        // background reaches under the status bar while its content sits below it. For example, a
        // 150 px bar with a 60 px status bar becomes 210 px tall with 60 px of top padding.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams params = commonTitleBarAccstream.getLayoutParams();
        params.height += statusBarHeight;
        commonTitleBarAccstream.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBarAccstream.setLayoutParams(params);
        commonTitleBarAccstream.invalidate();
        commonTitleBarAccstream.setTitle(R.string.account_bile);
        commonTitleBarAccstream.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    /**
     * Adds the six pages in tab order, and the trailing comments give each page index. For the
     * last two pages, the argument to newInstance is not the page index: the freeze page at index
     * 4 is created with 5, and the return page at index 5 with 4.
     */
    private void setupViewPager(ViewPager accountViewpager) {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(AccountStreamChildFragment.newInstance(0), getString(R.string.account_all));  //0
        adapter.addFragment(AccountStreamChildFragment.newInstance(1), getString(R.string.account_recharge)); //1
        adapter.addFragment(AccountStreamChildFragment.newInstance(2), getString(R.string.account_withdraw)); //2
        adapter.addFragment(AccountStreamChildFragment.newInstance(3), getString(R.string.account_lend)); //3
        adapter.addFragment(AccountStreamChildFragment.newInstance(5), getString(R.string.account_freeze));//4
        adapter.addFragment(AccountStreamChildFragment.newInstance(4), getString(R.string.account_return));//5

        accountViewpager.setAdapter(adapter);
        // The indicator is attached after the adapter is set because it reads the pager's adapter.
        // Turning fades off keeps the underline visible instead of letting it fade out.
        linePageIndicator.setViewPager(accountViewpager);
        linePageIndicator.setFades(false);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBarAccstream.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Maps each radio button id to the page index it was added at in setupViewPager, so the
        // freeze button selects page 4 and the return button page 5.
        menuGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.account_all:
                        accountViewpager.setCurrentItem(0);
                        break;
                    case R.id.account_recharge:
                        accountViewpager.setCurrentItem(1);
                        break;
                    case R.id.account_withdraw:
                        accountViewpager.setCurrentItem(2);
                        break;
                    case R.id.account_lend:
                        accountViewpager.setCurrentItem(3);
                        break;
                    case R.id.rb_freeze:
                        accountViewpager.setCurrentItem(4);
                        break;
                    case R.id.account_return:
                        accountViewpager.setCurrentItem(5);
                        break;
                }
            }
        });
        // The page listener is set on the indicator rather than the pager, because the indicator
        // takes the pager's listener slot and forwards page events to it. Checking a button here
        // fires onCheckedChanged above, which sets the pager to the page it is already showing.
        linePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        accountAll.setChecked(true);
                        break;
                    case 1:
                        accountRecharge.setChecked(true);
                        break;
                    case 2:
                        accountWithdraw.setChecked(true);
                        break;
                    case 3:
                        accountLend.setChecked(true);
                        break;
                    case 4:
                        rbFreeze.setChecked(true);
                        break;
                    case 5:
                        accountReturn.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs the generated binder, which fills each @Bind field from this
        // activity's views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
