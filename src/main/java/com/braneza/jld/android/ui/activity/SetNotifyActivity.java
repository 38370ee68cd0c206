/*
 * Notification settings screen whose code only sets up the title bar: a transparent primary
 * colour, a bar stretched under the status bar, and a back arrow that closes the activity.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;

public class SetNotifyActivity extends BaseActivity {
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_notify;
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        //高度改变
        int statusHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams lp = commonTitleBar.getLayoutParams();
        // The height grows by statusHeight and the top padding equals it, which keeps the bar's
        // title and icons below the status bar.
        lp.height += statusHeight;
        commonTitleBar.setPadding(0, statusHeight, 0, 0);
        commonTitleBar.setLayoutParams(lp);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.set_nofity_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike SetDealPasswordActivity, this screen finishes without setting a result.
                SetNotifyActivity.this.finish();
            }
        });
    }
}
