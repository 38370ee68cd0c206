/*
 * Screen for changing a password. One button requests an SMS code for the cached user's phone
 * number while a countdown runs on that button. Submit checks four text fields and sends their
 * values to the presenter's modifyPassword behind a loading dialog. Results come back through the
 * ModifyPasswordContract.View callbacks, and each callback first dismisses that dialog. Success
 * closes the screen. If the cached user has no phone number, a dialog offers to open
 * BindPhoneActivity instead of requesting a code. onDestroy cancels the countdown if one was
 * created.
 */
package com.braneza.jld.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ModifyPasswordContract;
import com.braneza.jld.android.mvp.model.ModifyPasswordModel;
import com.braneza.jld.android.mvp.presenter.ModifyPasswordPresenter;
import com.braneza.jld.android.ui.dialog.CommonDialog;
import com.braneza.jld.android.ui.widget.CountDownButton;
import com.braneza.jld.android.utils.DialogUtil;

public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter, ModifyPasswordModel> implements ModifyPasswordContract.View {

    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    protected void bindData() {
        super.bindData();
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // Same status bar adjustment as on the login-password screen. The bar's height grows by
        // the status bar height and the same amount becomes top padding, so a 48px bar under a
        // 24px status bar ends up 72px tall with content starting 24px down.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mCommonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(layoutParams);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.modify_login_password_title);
        mCommonTitleBar.getBackground().setAlpha(100);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mCommonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//点击返回时关闭当前页面
            }
        });
        // The service link is wired here rather than through @OnClick, and it opens the service
        // phone dialog.
        mTvLinkService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtil.showServicePhoneDialog(getActivity());
            }

        });
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showError(String errorMsg) {
        dismissLoadDialog();
        ToastUtil.show(getActivity(), errorMsg);
    }

    /**
     * The countdown started before getSms keeps running when the code request fails; only the
     * toast reports the error.
     */
    @Override
    public void showSmsError(String errorMsg) {
        dismissLoadDialog();
        ToastUtil.show(getActivity(), errorMsg);
    }

    @Override
    public void showSmsSuccess(BaseData baseData) {
        dismissLoadDialog();
        ToastUtil.show(this, "获取短信验证码成功");
    }


    /**
     * Success only finishes this screen; the toast tells the user to log in again, but no login
     * screen is started here.
     */
    @Override
    public void showSuccess(BaseData data) {
        dismissLoadDialog();
        ToastUtil.show(getActivity(), "修改成功，请重新登录");
        finish();
    }

    @Bind(R.id.et_password_old)
    EditText mEtPasswordOld;
    @Bind(R.id.bt_modify_sendsms1)
    Button mBtModifySendsms1;
    @Bind(R.id.et_password_new)
    EditText mEtPasswordNew;
    @Bind(R.id.et_password_new2)
    EditText mEtPasswordNew2;
    @Bind(R.id.bt_sumbit)
    Button mBtSumbit;
    @Bind(R.id.fragment_container)
    LinearLayout mFragmentContainer;
    @Bind(R.id.et_password_new3)
    EditText mEtPasswordNew3;
    @Bind(R.id.tv_link_service)
    TextView mTvLinkService;
    String placeholder = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //关闭页面
        switch (requestCode) {
            // Request 100 with RESULT_CANCELED closes this screen.
            case 100:
                switch (resultCode) {
                    case RESULT_CANCELED:
                        finish();
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.bt_sumbit, R.id.et_password_old, R.id.bt_modify_sendsms1, R.id.et_password_new, R.id.et_password_new2, R.id.fragment_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sumbit:
                // The checks run in order and only the first failure is shown: first field empty,
                // second field empty, third field empty, third field shorter than 8 characters,
                // fourth field empty, then third and fourth fields different after trimming. For
                // example, a third entry of 'abc1234' (7 characters) stops at the length check.
                if (TextUtils.isEmpty(mEtPasswordOld.getText().toString())) {
                    ToastUtil.show(this, "手机号码不能为空");
                } else if (TextUtils.isEmpty(mEtPasswordNew.getText().toString())) {
                    ToastUtil.show(this, "请输入交易密码");
                } else if (TextUtils.isEmpty(mEtPasswordNew2.getText().toString())) {
                    ToastUtil.show(this, "请输入新密码");
                } else if (mEtPasswordNew2.getText().length() < 8) {
                    ToastUtil.show(this, "请输入8位以上新密码");
                } else if (TextUtils.isEmpty(mEtPasswordNew3.getText().toString())) {
                    ToastUtil.show(this, "请确认新密码");
                } else if (!mEtPasswordNew2.getText().toString().trim().equals(mEtPasswordNew3.getText().toString().trim())) {
                    ToastUtil.show(this, "设置新密码不相同，请重新输入");
                } else {
                    // The first field is saved under "username" before the request is sent, so it
                    // is stored even if the change fails.
                    SharedPreferencesUtil.getInstance().putString("username", mEtPasswordOld.getText().toString());
                    showLoadDialog("正在修改,请稍后");
                    // Arguments go in the order third field, second field, first field; the
                    // presenter's signature decides what each one means.
                    mPresenter.modifyPassword(mEtPasswordNew2.getText().toString(), mEtPasswordNew.getText().toString(), mEtPasswordOld.getText().toString());
                }
                break;
            case R.id.bt_modify_sendsms1:
                // The phone number comes from the cached user info. If it is empty, the
                // complete-profile dialog opens instead of a countdown or a code request.
                String tel = AppDataCache.getInstance().getUserInfo().getData().getTel();
                if (TextUtils.isEmpty(tel)) {
                    showCompleteProfileDialog();
                } else {
                    // 开始倒计时
                    countdown = new CountDownButton(mBtModifySendsms1, "秒后重试", 60, 1);
                    // Each tap on this button creates a new countdown that replaces the field.
                    // When a countdown finishes, the button text returns to the send-code label.
                    countdown.setOnFinishListener(new CountDownButton.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            mBtModifySendsms1.setText("发送验证码");
                        }
                    });
                    countdown.start();

                    // The code request goes out after the countdown has started, with the cached
                    // phone number and 0 passed unchanged.
                    mPresenter.getSms(AppDataCache.getInstance().getUserInfo().getData().getTel(), 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recently created countdown is held, and it is cancelled here if a code was
        // ever requested.
        if (countdown != null) {
            countdown.cancel();
        }
    }

    private void showCompleteProfileDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("您的手机号码未完善，请完善后再操作");
        // 完善
        builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(BindPhoneActivity.class);
            }
        });
        // 取消
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private CountDownButton countdown;

}
