/*
 * Shows a recharge explanation page whose only logic is the title bar. The bar is pushed below the
 * status bar and given a title and a back arrow, and tapping the arrow closes the screen.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;

/**
 * 充值说明
 */

public class RechargeExplainActivity extends BaseActivity {

    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rechare_explain;
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        //向下偏移状态栏高度
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        // Height and top padding grow by the same status bar height, so the bar's content area
        // stays as tall as before.
        ViewGroup.LayoutParams params = commonTitleBar.getLayoutParams();
        params.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(params);
        commonTitleBar.invalidate();
        //设置title
        commonTitleBar.setTitle(R.string.recharge_expain_title);
        //显示左边按钮并设置图片
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // ivLeft is the left image set by setLeftImageMenu; tapping it finishes the activity.
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
