/*
 * Shows a welfare screen with a back arrow and one action button, after padding the title bar
 * below the status bar. A button tap that passes the login check posts an ActionProductEvent on
 * the shared Rx bus and closes the screen. bindData sets the button text from the login state. It
 * runs again when any result returns to this activity, and when the presenter delivers fresh user
 * info, which is first saved to AppDataCache.
 */
package com.braneza.jld.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.rxanroid.RxBusManager;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.event.ActionProductEvent;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.util.LoginGuard;

public class NewWelfareActivity1 extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {

    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.bt_new_welfare)
    Button mBtNewWelfare;

    private UserInfoData userInfo;

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mCommonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtNewWelfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is posted and the screen stays open unless the login check returns true.
                if (LoginGuard.checkLogin(getActivity())) {
                    RxBusManager.getInstance().post(new ActionProductEvent());
                    defaultFinish();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_welfare1;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, whatever its request or result code, reruns bindData so the button
        // text matches the current login state.
        bindData();
    }

    @Override
    protected void bindData() {
        super.bindData();
        userInfo = AppDataCache.getInstance().getUserInfo();
        // Login state 1000000: the button prompts to open an account
        if (LoginGuard.getLoginState() == 1000000) {
            mBtNewWelfare.setText("\u53bb\u5f00\u6237");
        }
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mCommonTitleBar.getLayoutParams();
        // The bar grows by the status bar height and gets the same amount as top padding, so its
        // content sits below the status bar; e.g. a 48px bar with a 24px status bar becomes 72px
        // tall with 24px of top padding.
        layoutParams.height += statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(layoutParams);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.new_welfare_title);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showSuccess(Object data) {
        // Only UserInfoData results are handled; they are cached before bindData reads the login
        // state again.
        if (data instanceof UserInfoData) {
            AppDataCache.getInstance().saveUserInfo((UserInfoData) data);
            bindData();
        }
    }
}
