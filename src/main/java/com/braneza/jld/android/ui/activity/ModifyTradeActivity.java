/*
 * Lets the current user reset the trade password. The user enters the bound bank card's last
 * digits, the new password twice and an SMS code, requests the code with one button and submits
 * with the other. Input is checked in the click handlers and then passed to the presenter. The
 * presenter answers through showSmsSuccess, showSmsError, showSuccess or showError, and each of
 * these first closes the loading dialog opened before the call. A successful SMS request starts a
 * countdown on the send button, and the countdown kept in a field is cancelled when the activity
 * is destroyed.
 */
package com.braneza.jld.android.ui.activity;

import android.content.DialogInterface;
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
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ModifyTradeContract;
import com.braneza.jld.android.mvp.model.ModifyTradeModel;
import com.braneza.jld.android.mvp.presenter.ModifyTradePresenter;
import com.braneza.jld.android.ui.dialog.CommonDialog;
import com.braneza.jld.android.ui.widget.CountDownButton;

public class ModifyTradeActivity extends BaseActivity<ModifyTradePresenter, ModifyTradeModel> implements
        ModifyTradeContract.View {

    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.modify_trade_bank_set)
    EditText modifyTradeBankSet;
    @Bind(R.id.et_password_trade_sure)
    EditText etPasswordTradeSure;
    @Bind(R.id.et_password_trade_confirm)
    EditText etPasswordTradeConfirm;
    @Bind(R.id.et_sms_code)
    EditText etSmsCode;
    @Bind(R.id.bt_modify_sendsms)
    Button btModifySendsms;
    @Bind(R.id.bt_trade_sumbit)
    Button btTradeSumbit;
    /**
     * Created only after a code is sent successfully, so it stays null until then; onDestroy
     * checks for that.
     */
    private CountDownButton countDownButton;

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyTradeActivity.this.finish();
            }
        });
        btTradeSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, so each submit shows
                // at most one toast. Empty fields come first, then the two passwords must be
                // equal, then the password must be exactly six characters. For example, "12345"
                // typed twice passes the match check but fails the length check.
                if (TextUtils.isEmpty(modifyTradeBankSet.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入已经绑定的银行卡后8位");
                    return;
                }
                if (TextUtils.isEmpty(etPasswordTradeSure.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入新交易密码");
                    return;
                }
                if (TextUtils.isEmpty(etPasswordTradeConfirm.getText().toString())) {
                    ToastUtil.show(getActivity(), "请确认新交易密码");
                    return;
                }
                if (TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入验证码");
                    return;
                }
                if (!etPasswordTradeSure.getText().toString().equals(etPasswordTradeConfirm.getText().toString())) {
                    ToastUtil.show(getActivity(), "两次输入密码不匹配，请重新输入");
                    return;
                }
                if (etPasswordTradeSure.getText().toString().length() != 6) {
                    ToastUtil.show(getActivity(), "交易密码长度不匹配，必须为6位数字");
                    return;
                }
                showLoadDialog("正在修改信息");
                // The card digits are trimmed but the password and code are sent as typed. The
                // loading dialog stays up until the presenter calls showSuccess or showError.
                mPresenter.modifyTradePass(modifyTradeBankSet.getText().toString().trim(), etPasswordTradeSure
                                .getText().toString()
                        , etSmsCode.getText().toString());
            }
        });
        btModifySendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a phone number in the cached user info there is nowhere to send the
                // code, so the user is offered the bind-phone dialog instead.
                if (TextUtils.isEmpty(AppDataCache.getInstance().getUserInfo().getData().getTel())) {
                    showBindPhoneDialog();
                } else {
                    if (TextUtils.isEmpty(modifyTradeBankSet.getText().toString())) {
                        ToastUtil.show(getActivity(), "请输入已经绑定的银行卡后8位");
                        return;
                    }
                    if (TextUtils.isEmpty(etPasswordTradeSure.getText().toString())) {
                        ToastUtil.show(getActivity(), "请输入新交易密码");
                        return;
                    }
                    // Only the card and the new password are required before requesting a code;
                    // the confirmation and code fields are checked on submit. The request goes to
                    // the cached phone number, with the fixed argument 3 passed through to the
                    // presenter.
                    showLoadDialog("正在请求短信验证码");
                    mPresenter.getSms(AppDataCache.getInstance().getUserInfo().getData().getTel(), 3);
                }

            }
        });
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Wires this activity as the view, together with the base-class model, into the presenter;
        // this is how its results reach the show callbacks below.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Both buttons dismiss the dialog; only the positive one goes on to open BindPhoneActivity.
     */
    private void showBindPhoneDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("您的手机号码未完善，请完善后再操作");
        builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(BindPhoneActivity.class);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        // Grows the title bar by the status bar height and pads its top by the same amount, so its
        // content sits below the status bar. For example, a 48px bar with a 24px status bar
        // becomes 72px tall with 24px of top padding.
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.modify_trade_password_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_trade_password;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownButton != null) {
            countDownButton.cancel();
        }
    }

    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showSmsError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showSmsSuccess(BaseData baseData) {
        dismissLoadDialog();
        ToastUtil.show(this, "发送成功");
        // Each successful send makes a new countdown on the send button, with the retry suffix and
        // the arguments 60 and 1. It is stored so onDestroy can cancel it, and its finish listener
        // resets the label to the send-code text.
        countDownButton = new CountDownButton(btModifySendsms, "秒后重试", 60, 1);
        countDownButton.setOnFinishListener(new CountDownButton.OnFinishListener() {
            @Override
            public void onFinish() {
                btModifySendsms.setText("发送验证码");
            }
        });
        countDownButton.start();
    }

    @Override
    public void showSuccess(BaseData baseData) {
        // Shows the server's message and leaves the screen open without clearing the form.
        dismissLoadDialog();
        ToastUtil.show(this, baseData.getMessage());
    }
}
