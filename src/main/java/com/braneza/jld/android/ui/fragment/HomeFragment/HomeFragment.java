/*
 * A home screen with four tabbed pages in a view pager, switched from a radio group menu. The
 * binder fills the two view fields, then bindViewById builds the pager and bindEvent wires the
 * menu and a bus subscription. Checking a menu item moves the pager, except that the last item
 * needs a login and otherwise sends the user to the login screen. An ActionProductEvent on the bus
 * checks the second item and so reaches page 1 through the same listener.
 */
package com.braneza.jld.android.ui.fragment.HomeFragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.common.android.fui.fragment.BaseFragment;
import com.common.android.fui.rxanroid.RxBusManager;
import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.common.android.fui.widget.CustomViewPager;
import com.braneza.jld.android.R;
import com.braneza.jld.android.util.LoginGuard;
import com.braneza.jld.android.event.ActionProductEvent;
import com.braneza.jld.android.ui.adapter.TabFragmentAdapter;
import com.braneza.jld.android.ui.activity.LoginActivity;
import com.braneza.jld.android.ui.fragment.DiscoverFragment.DiscoverFragment;
import com.braneza.jld.android.ui.fragment.IndexFragment.IndexFragment;
import com.braneza.jld.android.ui.fragment.ProductFragment.ProductFragment;
import com.braneza.jld.android.ui.fragment.UserFragment.UsertFragment;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.menu_group)
    RadioGroup mMenuRadioGroup;

    @Bind(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * Set by the menu listener to 0, 1 or 2 for the first three items; the logged-in branch for
     * the last item leaves it unchanged.
     */
    private int currentIndex;

    /**
     * Arguments are an empty bundle, so the fragment is built with no input.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order of addFragment calls fixes the page indexes: 0 index, 1 product, 2 discover, 3
     * user, which the menu listener and the login fallback rely on.
     */
    private void setupPagerAdapter(ViewPager viewpager) {
        TabFragmentAdapter tabsAdapter = new TabFragmentAdapter(getChildFragmentManager());
        tabsAdapter.addFragment(IndexFragment.newInstance(), getString(R.string.menu_index));
        tabsAdapter.addFragment(ProductFragment.newInstance(), getString(R.string.menu_product));
        tabsAdapter.addFragment(DiscoverFragment.newInstance(), getString(R.string.menu_discover));
        tabsAdapter.addFragment(UsertFragment.newInstance(), getString(R.string.menu_user));
        viewpager.setAdapter(tabsAdapter);
    }

    /**
     *  切换标签选中项
     */
    private void subscribeProductEvents() {
        // Events are delivered on the main thread because the handler touches the radio group;
        // errors go to an empty handler and are dropped.
        Subscription rxSubscription = RxBusManager.getInstance()
                .toObservable(ActionProductEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActionProductEvent>() {
                    @Override
                    public void call(ActionProductEvent event) {
                        // Checking the item fires the menu listener, which selects page 1, so the
                        // pager is never moved directly here.
                        mMenuRadioGroup.check(R.id.menu_bookcity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        // Registered under this fragment so that the unSubscribe call in onDestroy can release it.
        RxBusManager.getInstance().addSubscription(this, rxSubscription);
    }

    @Override
    protected void bindViewById() {
        // With all four pages kept offscreen, no tab is torn down when another is shown; page 0 is
        // the start page.
        if (this.viewpager != null) {
            this.setupPagerAdapter(this.viewpager);
            this.viewpager.setOffscreenPageLimit(4);
            this.viewpager.setCurrentItem(0);
        }
    }

    @Override
    protected void bindEvent() {
        // Menu ids map to pager pages 0 to 3, matching the order pages were added in
        // setupPagerAdapter.
        this.mMenuRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.menu_local:
                        currentIndex = 0;
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.menu_bookcity:
                        viewpager.setCurrentItem(1);
                        currentIndex = 1;
                        break;
                    case R.id.menu_categray:
                        currentIndex = 2;
                        viewpager.setCurrentItem(2);
                        break;
                    case R.id.menu_me:
                        // Not logged in: restore the current tab's check and open the login screen
                        if (LoginGuard.getLoginState() == LoginGuard.STATE_NOT_LOGGED_IN) {
                            // Checking the item for the current page refires this listener; on
                            // page 1 it sets page 1 and currentIndex 1 again. Page 3 has no case
                            // because it is reached only when logged in.
                            switch (viewpager.getCurrentItem()) {
                                case 0:
                                    mMenuRadioGroup.check(R.id.menu_local);
                                    break;
                                case 1:
                                    mMenuRadioGroup.check(R.id.menu_bookcity);
                                    break;
                                case 2:
                                    mMenuRadioGroup.check(R.id.menu_categray);
                                    break;
                                default:
                                    break;
                            }
                            startActivity(LoginActivity.class);
                        } else {
                            // Page 3 is reached only from here, when the user is logged in.
                            viewpager.setCurrentItem(3);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Subscribed only after the listener is set, so a bus event always has a listener to drive
        // the pager.
        this.subscribeProductEvents();
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.theme_color_primary;
    }

    @Override
    protected int getLayoutResId() {
        // Layout that must hold the viewpager and menu_group ids the binder looks up.
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every subscription registered under this fragment, including the product event
        // subscription.
        RxBusManager.getInstance().unSubscribe(this);
    }
}
