/*
 * Two-step check of a phone number by SMS. The first button asks the presenter to send a code, and
 * the second asks it to verify the typed code. Each request opens a load dialog, which its own
 * success or error callback closes. A sent code starts a countdown on the send button, kept in
 * smsCountDown so that onDestroy can cancel it. A verified code moves on with the phone and code
 * and finishes this screen.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ForgetPasswordContract;
import com.braneza.jld.android.mvp.model.ForgetPasswordModel;
import com.braneza.jld.android.mvp.presenter.ForgetPasswordPresenter;
import com.braneza.jld.android.ui.widget.CountDownButton;

/**
 * First step of password recovery: the phone gets an SMS code, and once the code checks out the
 * phone and code go on to FindPasswordActivity2 as the extras "phone" and "code".
 */
public class FindPasswordActivity extends BaseActivity<ForgetPasswordPresenter, ForgetPasswordModel>
        implements ForgetPasswordContract.View {
    private CommonTitleBar commonTitleBar;
    private EditText etPhone;
    private EditText etSms;
    private Button btGetsms;
    private Button btNext;
    /**
     * Null until the first code is sent, and replaced by a new countdown on each successful send.
     */
    private CountDownButton smsCountDown;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        commonTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etSms = (EditText) findViewById(R.id.et_sms);
        btGetsms = (Button) findViewById(R.id.bt_getsms);
        btNext = (Button) findViewById(R.id.bt_next);
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        // This is the same title bar sizing as on the other screens. The height gains the status
        // bar height and the top padding takes that height, for example 48 + 24 = 72 px. The
        // layout height must be fixed for the sum to hold.
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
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
        btGetsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, not the format of the number.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入手机号");
                    return;
                }
                showLoadDialog("正在请求短信验证码");
                // Type 0, as for the other login password reset by SMS (ModifyPasswordActivity).
                mPresenter.getSms(etPhone.getText().toString(), 0);
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are checked for emptiness only, phone first, so a missing phone is
                // reported even when the code is missing too.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etSms.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入验证码");
                    return;
                }
                showLoadDialog("正在验证");
                mPresenter.oauthSmc(etPhone.getText().toString(), etSms.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because the countdown exists only after a code was sent.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
    }

    @Override
    public void showSmsSuccess(BaseData data) {
        dismissLoadDialog();
        ToastUtil.show(this, "验证码请求成功");
        // The countdown starts only after the send is confirmed, so a failed request leaves the
        // button ready for another tap.
        smsCountDown = new CountDownButton(btGetsms, "秒后重试", 60, 1);
        smsCountDown.setOnFinishListener(new CountDownButton.OnFinishListener() {
            @Override
            public void onFinish() {
                // Restores the send label once the countdown ends.
                btGetsms.setText("发送验证码");
            }
        });
        smsCountDown.start();
    }

    @Override
    public void showSmsError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showOauthSmsSuccess(BaseData data) {
        dismissLoadDialog();
        // Phone and code are read from the fields again at this point and passed as extras to the
        // second step.
        Bundle bundle = new Bundle();
        bundle.putString("phone", etPhone.getText().toString());
        bundle.putString("code", etSms.getText().toString());
        startActivity(FindPasswordActivity2.class, bundle);
        // Because this screen finishes, going back from the second step skips it.
        finish();
    }

    @Override
    public void showOauthSmsError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showSuccess(BaseData data) {
    }

    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }
}
