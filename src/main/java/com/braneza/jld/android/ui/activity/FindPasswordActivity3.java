/*
 * Last step of password recovery, shown after a successful change: a static screen with no
 * presenter whose back arrow and button both just close it. Its title bar gets the same status-bar
 * stretching as the second step, with the login_find_password title.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;

public class FindPasswordActivity3 extends BaseActivity {
    @Bind(R.id.common_title_bar_find)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.bt_sure)
    Button btNext;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_password_third;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        //电池栏兼容透明
        int statusbarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        // Same adjustment as on the second step: height and top padding both grow by the status
        // bar height, e.g. 48 + 24 = 72px with 24px padding.
        layoutParams.height += statusbarHeight;
        commonTitleBar.setPadding(0, statusbarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.login_find_password);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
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
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closing returns to whatever activity lies below; the second step called
               // defaultFinish right after opening this one.
               finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
