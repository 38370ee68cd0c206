/*
 * Shows an about page with a title bar padded below the status bar, the installed version, and a
 * button that asks the server for version data. The class overrides BaseActivity hooks to size and
 * title the bar, wire the back arrow, fill the version text and give the presenter this view and
 * the model. Tapping the update button shows a loading dialog and calls the presenter. The
 * presenter answers through showSuccess or showError, and both close the dialog. showSuccess
 * caches the response, then either starts an update or shows a toast saying the app is current.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.common.android.futils.UIUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.VersionData;
import com.braneza.jld.android.mvp.contract.MainContract;
import com.braneza.jld.android.mvp.model.MainModel;
import com.braneza.jld.android.mvp.presenter.MainPresenter;
import com.braneza.jld.android.utils.UpdateUtil;

/**
 * Implementing MainContract.View lets MainPresenter deliver version results back through
 * showSuccess and showError.
 */
public class AboutUsActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {

    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs and are
     * nulled again on unbind.
     */
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.about_text_top)
    TextView mAboutTextTop;
    @Bind(R.id.about_view)
    View mAboutView;
    @Bind(R.id.about_text)
    TextView mAboutText;
    @Bind(R.id.btn_update_version)
    Button mBtnUpdateVersion;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @Bind fields and attaches the @OnClick handler through
        // AboutUsActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition exists only from API 21 (Lollipop), so older devices fall
                // back to a plain finish.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    finish();
                } else {
                    finishAfterTransition();
                }
            }
        });

        String version = UIUtil.getVersion(this);
        // The about_us_version string is a format pattern that takes the installed version as its
        // argument.
        String aboutUsVersion = String.format(getContext().getResources().getString(R.string.about_us_version), version);
        mAboutTextTop.setText(aboutUsVersion);
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        // The bar grows by the status bar height and pads its top by the same amount, so its
        // content sits below the status bar. For example, a fixed 48px bar with a 24px status bar
        // becomes 72px tall with 24px of top padding.
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.about_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }


    @Override
    public void showSuccess(VersionData versionData) {
        dismissLoadDialog();
        // The response is cached before any comparison, whatever the outcome.
        AppDataCache.getInstance().saveVersion(versionData);
        String version = UIUtil.getVersion(this);
        // Three cases show the "up to date" toast: an empty server version, an equal version, or a
        // different version with no download URL. Only a differing, non-empty version with a
        // download URL reaches UpdateUtil.update. The check is string equality, so any differing
        // string counts, e.g. "1.0.3" against an installed "1.0.2".
        if (TextUtils.isEmpty(versionData.getData().getVersion())) {
            ToastUtil.show(getActivity(), "当前已是最新版本哦！");
        } else {
            if (!version.equals(versionData.getData().getVersion())) {//版本号不一样

                if (TextUtils.isEmpty(versionData.getData().getDownload_url())) {
                    ToastUtil.show(getActivity(), "当前已是最新版本哦！");
                } else {
                    //下载版本(在服务器有新版本时）

                    UpdateUtil.update(getActivity(), versionData);
                }

            } else {

                ToastUtil.show(getActivity(), "当前已是最新版本哦！");
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The loading dialog shown in onViewClicked is closed on the error path too, before the
        // message is toasted.
        dismissLoadDialog();
        ToastUtil.show(AboutUsActivity.this, errorMsg);
    }

    @Override
    public void showData(Object data) {

    }



    @OnClick({R.id.about_text_top, R.id.about_view, R.id.about_text, R.id.btn_update_version})
    public void onViewClicked(View view) {
        // Only the update button has a case. Clicks on the other three bound ids pass through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.btn_update_version:
                //检测版本，获取当前版本号，判断版本号是否是最新
                //1、获取服务器的版本号，与现有版本号比较，如果可以升级，则给出提示

                showLoadDialog("正在检测版本,请稍后...");
                // The loading dialog stays up until the presenter calls showSuccess or showError.
                mPresenter.getVersionData();

                break;
        }
    }
}
