/*
 * Three-page guide built on a ViewPager whose adapter makes one centred TextView for each string
 * in PAGES. The enter button follows the selected page and appears only on the last one. Its click
 * stores the first-run flag, then opens MainActivity and closes the guide.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.braneza.jld.android.R;

/**
 * First-run guide, opened by the splash screens while the pref "is_first_user" is false. The
 * button on the last page records that the guide was seen and goes on to the main screen.
 */
public class GuilderActivity extends BaseActivity {
    /**
     * Both the page count and the last index that shows the button come from this array, so adding
     * a string adds a page.
     */
    private static final int[] PAGES = {R.string.guilder_page1, R.string.guilder_page2, R.string.guilder_page3};

    private ViewPager viewPager;
    private Button btEnter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        viewPager = (ViewPager) findViewById(R.id.guilder_viewpager);
        btEnter = (Button) findViewById(R.id.bt_guilder_enter);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so a plain identity
                // test matches the two.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added, since the key is that view.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages only index 2 shows the button, and it is hidden again when the
                // user swipes back.
                btEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before leaving so that the splash screens skip the guide next time. Here
                // true marks the guide as seen.
                SharedPreferencesUtil.getInstance().putBoolean("is_first_user", true);
                startActivity(MainActivity.class);
                defaultFinish();
            }
        });
    }
}
