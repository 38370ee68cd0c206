/*
 * Lets the user draw on a saved screenshot and pass the marked-up image to FeedBackActivity.
 * ShakeScreenshot is disabled while this screen is set up, and onDestroy enables it again.
 * DrawView loads its background from the path PhotoPathUtil returns and reports through onToggle
 * (this activity's BooleanCallback) whether undo should be active. The write control saves the
 * drawing back to that same path, then opens FeedBackActivity with shake set to "1". showSuccess
 * and showError handle the presenter's results.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.ShakeScreenshot;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.FeedBackContract;
import com.braneza.jld.android.mvp.model.FeedBackModel;
import com.braneza.jld.android.mvp.presenter.FeedBackPresenter;
import com.braneza.jld.android.ui.widget.DrawView;
import com.braneza.jld.android.util.BooleanCallback;
import com.braneza.jld.android.utils.PhotoPathUtil;

import java.io.File;

public class ScreenShotActivity extends BaseActivity<FeedBackPresenter, FeedBackModel> implements BooleanCallback, FeedBackContract.View {


    @Bind(R.id.common_title_bar_feedback)
    CommonTitleBar mCommonTitleBarFeedback;
    @Bind(R.id.tv_backout)
    TextView mTvBackout;
    @Bind(R.id.tv_write)
    TextView mTvWrite;
    @Bind(R.id.ll_image)
    LinearLayout mLlImage;
    @Bind(R.id.drawview)
    DrawView mDrawView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_screen_shot;
    }

    @Override
    protected void bindPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // Shake capture stays off until onDestroy turns it back on.
        ShakeScreenshot.getInstance().setEnabled(false);
        // The bar's height grows by the status bar height and its top padding matches it, which
        // needs a fixed bar height in the layout.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mCommonTitleBarFeedback.getLayoutParams();
        layoutParams.height += statusBarHeight;
        mCommonTitleBarFeedback.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBarFeedback.setLayoutParams(layoutParams);
        mCommonTitleBarFeedback.invalidate();
        mCommonTitleBarFeedback.setTitle(R.string.feed_back_title);
        mCommonTitleBarFeedback.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        mDrawView.setDrawCallback(this);
        // The background comes from the same file the write button later overwrites.
        mDrawView.setBackgroudImage(PhotoPathUtil.getPhotoPath(this));
        mDrawView.setDrawingCacheEnabled(true);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mCommonTitleBarFeedback.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvBackout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After an undo, the control stays greyed out until DrawView calls onToggle(true)
                // again.
                mDrawView.backout();
                onToggle(false);
            }
        });
        mTvWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File path = new File(PhotoPathUtil.getPhotoPath(getActivity()));
                // Drops the old cached bitmap and rebuilds it so getDrawingCache holds the current
                // strokes, then writes it over the original screenshot file. This activity stays
                // open under FeedBackActivity.
                mDrawView.destroyDrawingCache();
                mDrawView.setDrawingCacheEnabled(true);
                mDrawView.buildDrawingCache();
                mDrawView.saveToFile(path, mDrawView.getDrawingCache());
                Bundle bundle=new Bundle();
                bundle.putString("shake","1");
                startActivity(FeedBackActivity.class,bundle);
            }
        });
    }

    @Override
    public void showError(String errorMessage) {
        dismissLoadDialog();
        ToastUtil.show(this, errorMessage);
    }

    @Override
    public void showSuccess(BaseData data) {
        // Closes the loading dialog, confirms with a toast and finishes.
        dismissLoadDialog();
        ToastUtil.show(this, "数据提交成功");
        finish();
    }

    @Override
    public void onToggle(boolean enabled) {
        // true shows the red icon with yellow text and enables the control; false shows the grey
        // icon and grey text and disables it.
        if (enabled) {
            mTvBackout.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_back_red), null, null, null);
            mTvBackout.setTextColor(getResources().getColor(R.color.yellow_color_normal));
            mTvBackout.setEnabled(true);
        } else {
            mTvBackout.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_back_gray), null, null, null);
            mTvBackout.setTextColor(getResources().getColor(R.color.gray_50));
            mTvBackout.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Re-enables the shake capture that bindViewById turned off.
        ShakeScreenshot.getInstance().setEnabled(true);
    }
}
