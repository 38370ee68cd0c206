/*
 * Acts as a menu screen for the user's property: a title bar with a back arrow and four entries,
 * each of which opens its own activity. Clicks reach onViewClicked through the view binder's
 * listeners, and the switch on the view id picks the screen to start.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;

public class MyPropertyActivity extends BaseActivity {

    @Bind(R.id.common_title_bar_my_property)
    CommonTitleBar commonTitleBarMyProperty;
    @Bind(R.id.my_property_project)
    TextView myPropertyProject;
    @Bind(R.id.my_property_buy)
    TextView myPropertyBuy;
    @Bind(R.id.my_property_manager)
    TextView myPropertyManager;
    @Bind(R.id.my_property_stream)
    TextView myPropertyStream;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myproperty;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBarMyProperty.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();

        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        // Height and top padding both grow by the status-bar height, so the bar's background
        // extends under the status bar while its title and arrow stay below it.
        ViewGroup.LayoutParams layoutParams = commonTitleBarMyProperty.getLayoutParams();
        layoutParams.height = layoutParams.height + statusBarHeight;
        commonTitleBarMyProperty.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBarMyProperty.setLayoutParams(layoutParams);
        commonTitleBarMyProperty.invalidate();
        commonTitleBarMyProperty.setTitle(R.string.my_property);
        commonTitleBarMyProperty.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    /**
     * Every id in this list has a case below; a click from any other view would match no case and
     * do nothing.
     */
    @OnClick({R.id.my_property_project, R.id.my_property_buy, R.id.my_property_manager, R.id.my_property_stream})
    public void onViewClicked(View view) {
        // Each case starts one screen and breaks; no extras are passed.
        switch (view.getId()) {
            case R.id.my_property_project:
                startActivity(RegularProjectActivity.class);
                break;
            case R.id.my_property_buy:
                startActivity(BondSubscriptionActivity.class);
                break;
            case R.id.my_property_manager:
                startActivity(CreditorRightActivity.class);
                break;
            case R.id.my_property_stream:
                startActivity(AccountStreamActivity.class);
                break;
        }
    }
}
