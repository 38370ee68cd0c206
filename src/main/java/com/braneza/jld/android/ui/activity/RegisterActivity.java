/*
 * Runs the sign-up screen: it checks form input, then drives the presenter through a fixed chain
 * of requests, each started from the previous one's success callback. A register request leads to
 * showRegisterSuccess, which logs in with the same phone and password. showSuccess stores the
 * token and asks for user info, and showUserInfoSuccess caches that info and opens the main
 * screen. The loading dialog stays up across the whole chain and is closed only at its end or in
 * an error callback, and registerData carries the register response to that last step.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.RegisterData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.RegisterContract;
import com.braneza.jld.android.mvp.model.RegisterModel;
import com.braneza.jld.android.mvp.presenter.RegisterPresenter;
import com.braneza.jld.android.ui.widget.CountDownButton;
import com.braneza.jld.android.utils.ChannelUtil;

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements RegisterContract.View {

    @Bind(R.id.common_title_bar_register)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_smscode)
    EditText etSmscode;
    @Bind(R.id.bt_sendsms)
    Button btSendsms;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password2)
    EditText etPassword2;
    @Bind(R.id.button_register_now)
    Button buttonRegisterNow;
    @Bind(R.id.register)
    View mRegister;
    @Bind(R.id.register_agreement)
    TextView mRegisterAgreement;
    @Bind(R.id.cb_reader)
    CheckBox cbReader;
    @Bind(R.id.provite_agreement)
    TextView tvPrivateProtecte;

    /**
     * Created anew on each send-code click and kept so that onDestroy can cancel the running one.
     */
    private CountDownButton countDown;
    /**
     * Set on register success and read only once user info arrives, for the reward amount passed
     * to MainActivity; that last callback relies on register having succeeded first.
     */
    private RegisterData registerData;

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty phone is rejected here; the 11-character check is applied only
                // when registering.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入手机号码");
                } else {
                    showLoadDialog("正在获取短信验证码");
                    // The countdown starts before the request returns, so the button counts down
                    // even when sending the code fails; on finish its label is reset.
                    countDown = new CountDownButton(btSendsms, "秒后重试", 60, 1);
                    countDown.setOnFinishListener(new CountDownButton.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            btSendsms.setText("发送验证码");
                        }
                    });
                    countDown.start();
                    mPresenter.getSms(etPhone.getText().toString(), 1);
                }
            }
        });
        buttonRegisterNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure, so only one toast shows.
                // For example, matching passwords "abc1234" fail only at the last check, because
                // their length of 7 is below 8. A 10-digit phone is rejected earlier by the length
                // < 11 test, whatever the passwords are.
                if (!cbReader.isChecked()) {
                    ToastUtil.show(getActivity(), "请先阅读《用户服务协议》《隐私协议》！");
                } else if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() < 11) {
                    ToastUtil.show(getActivity(), "请输入手机号码");
                } else if (TextUtils.isEmpty(etSmscode.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入短信验证码");
                } else if (TextUtils.isEmpty(etPassword.getText().toString()) || TextUtils.isEmpty(etPassword2.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入密码");
                } else if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    ToastUtil.show(getActivity(), "两次密码不正确请检查");
                } else if (etPassword.getText().toString().length() < 8) {
                    ToastUtil.show(getActivity(), "登录密码最少8位,请重新设置");
                } else {
                    showLoadDialog("正在注册");
                    // The channel code is built from the stored "channel" value, which defaults to
                    // an empty string when none is saved.
                    mPresenter.register(etPhone.getText().toString(), etPassword.getText().toString(),
                            etSmscode.getText().toString(), ChannelUtil.getChannelCode(getApplicationContext(),
                                    SharedPreferencesUtil.getInstance().getString("channel", "")));
                }
            }
        });

        mRegisterAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening either agreement ticks the checkbox, so viewing a document counts as
                // having read it for the register check.
                cbReader.setChecked(true);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivity(CommonWebActivity.class, bundle);
            }
        });

        tvPrivateProtecte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbReader.setChecked(true);
                startActivity(PrivacyActivity.class);
            }
        });
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Gives the presenter this view and the model; the presenter calls in the click handlers
        // rely on this having run.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();

        // The title bar is grown by the status bar height and padded down by the same amount, so
        // its contents sit below the status bar. For a 48-pixel bar and a 24-pixel status bar, the
        // bar becomes 72 pixels tall with 24 pixels of top padding.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.register_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDown is null until the first send-code click; cancelling it stops it from updating
        // the button after the screen is gone.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /**
     * Each error callback closes the loading dialog first, so a failure at any step of the chain
     * does not leave it on screen.
     */
    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(RegisterActivity.this, msg);
    }

    @Override
    public void showRegisterError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void showRegisterSuccess(RegisterData data) {
        // Keeps the register response for showUserInfoSuccess. The loading dialog is shown again
        // without a dismiss, and the phone and password fields are locked, so the login below uses
        // exactly the values just registered.
        registerData = data;
        showLoadDialog("注册成功,正在登录");
        etPhone.setEnabled(false);
        etPassword.setEnabled(false);
        //注册后直接登陆操作
        mPresenter.login(etPhone.getText().toString(), etPassword.getText().toString(), SharedPreferencesUtil.
                getInstance().getString("TS_CHANNELID"));
    }

    @Override
    public void showSmsError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(RegisterActivity.this, msg);
    }

    @Override
    public void showSmsSuccess(BaseData data) {
        dismissLoadDialog();
        ToastUtil.show(RegisterActivity.this, "获取短信验证码成功");
    }

    @Override
    public void showSuccess(LoginData data) {
        //保存Token
        SharedPreferencesUtil.getInstance().putString("uid", data.getData().getToken());
        // The loading dialog is left open here; the user info request continues the chain, and its
        // callbacks close the dialog.
        mPresenter.getUserInfo();
    }

    @Override
    public void showUserInfoError(String errorMsg) {
        // Closes the loading dialog and shows the error as a toast, as the other errors do.
        dismissLoadDialog();
        ToastUtil.show(getActivity(), errorMsg);
    }

    @Override
    public void showUserInfoSuccess(UserInfoData data) {
        // Ends the chain by caching the user info, setting the isRegister flag and passing the
        // saved reward amount to MainActivity under "DATA". The screen then finishes, so going
        // back does not return to the filled form.
        dismissLoadDialog();
        AppDataCache.getInstance().saveUserInfo(data);
        ToastUtil.show(RegisterActivity.this, "注册成功");
        SharedPreferencesUtil.getInstance().putBoolean("isRegister", true);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", registerData.getData().getReward_money());
        startActivity(MainActivity.class, bundle);
        finish();
    }
}
