/*
 * Second step of password recovery: takes the phone number and code passed in the launching
 * Intent, collects a new password twice, checks it locally and sends it through the presenter's
 * modifyPassword. The presenter answers through showSuccess, which opens FindPasswordActivity3 and
 * closes this screen, or showError, which shows the message; both dismiss the loading dialog
 * opened on submit. The title bar is stretched to sit under a transparent status bar.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ForgetPasswordContract;
import com.braneza.jld.android.mvp.model.ForgetPasswordModel;
import com.braneza.jld.android.mvp.presenter.ForgetPasswordPresenter;

public class FindPasswordActivity2 extends BaseActivity<ForgetPasswordPresenter, ForgetPasswordModel>
        implements ForgetPasswordContract.View{
    /**
     * Filled from Intent extras in onCreate and only passed on to modifyPassword; a missing extra
     * arrives as null and is not checked here.
     */
    private String phone;
    private String code;
    @Bind(R.id.common_title_bar_find_password_second)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password2)
    EditText etPassword2;
    @Bind(R.id.bt_sure)
    Button btNext;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_password_second;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        //电池栏兼容透明
        int statusbarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        // Grows the bar by the status bar height and pads its top by the same amount, so the
        // content keeps its height below the status bar; e.g. a 48px bar under a 24px status bar
        // becomes 72px with 24px top padding.
        layoutParams.height += statusbarHeight;
        commonTitleBar.setPadding(0, statusbarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.login_find_password2);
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
                // Checks run in order empty new, empty confirm, mismatch, then length, and the
                // first failure toasts and stops; e.g. "abc1234" typed twice passes the first
                // three and fails on length 7 < 8. Text is not trimmed, so spaces count.
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(etPassword2.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入确认密码");
                    return;
                }
                if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    ToastUtil.show(getActivity(), "两次输入密码不同");
                    return;
                }
                if (etPassword.getText().toString().length()<8) {
                    ToastUtil.show(getActivity(), "登录密码最少8位，请重新设置");
                    return;
                }
                // The dialog stays up until showSuccess or showError dismisses it.
                showLoadDialog("正在提交数据");
                mPresenter.modifyPassword(phone,etPassword.getText().toString(),code);
            }
        });
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate; getExtras() returns null when the Intent carries
        // none, which would throw here.
        phone=getIntent().getExtras().getString("phone");
        code=getIntent().getExtras().getString("code");
        super.onCreate(savedInstanceState);

    }

    @Override
    public void showSuccess(BaseData result) {
        dismissLoadDialog();
        ToastUtil.show(this,"密码修改成功");
        startActivity(FindPasswordActivity3.class);
        defaultFinish();
    }

    @Override
    public void showSmsError(String msg) {
    }

    @Override
    public void showSmsSuccess(BaseData result) {
    }

    @Override
    public void showOauthSmsError(String msg) {
    }

    @Override
    public void showOauthSmsSuccess(BaseData result) {
    }

    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this,msg);
    }

}
