/*
 * Screen for entering a card number, a mobile number and an SMS code, acting as the View side of
 * BankAddContract. BaseActivity's hooks set up the presenter, resize the title bar and attach a
 * validating listener to the SMS button. onViewClicked, which ButterKnife binds to five views,
 * starts a countdown on that button and requests an SMS for the cached user's phone. Presenter
 * results come back through the show* callbacks, which dismiss the loading dialog. A successful
 * bind chains into getUserInfo, and showUserInfoSuccess then stores the refreshed user in
 * AppDataCache and closes the screen.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BankAddData;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.BankAddContract;
import com.braneza.jld.android.mvp.model.BankAddModel;
import com.braneza.jld.android.mvp.presenter.BankAddPresenter;
import com.braneza.jld.android.ui.widget.CountDownButton;

public class ChangeBankCardNextActivity extends BaseActivity<BankAddPresenter, BankAddModel> implements BankAddContract.View {


    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.et_password_new)
    EditText mEtPasswordNew;
    @Bind(R.id.et_password_new2)
    EditText mEtPasswordNew2;
    @Bind(R.id.et_password_code)
    EditText mEtPasswordCode;
    @Bind(R.id.bt_modify_sendsms)
    Button mBtModifySendsms;
    @Bind(R.id.bt_sumbit)
    Button mBtSumbit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_bank_card_next;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick method through
        // ChangeBankCardNextActivity$$ViewBinder; those fields are null until this call runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Hands this view and the base class's model to the presenter, which is how its results
        // reach the show* callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // The title bar gets taller by the status bar height and takes the same amount as top
        // padding, so its content sits below the status bar. For example, a 48px bar with a 24px
        // status bar becomes 72px tall with 24px of top padding.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mCommonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(layoutParams);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.change_bank_card__next_title);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow only finishes the activity and sets no result.
        mCommonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // The trimmed card number and mobile are both checked first. If either is empty, a toast
        // appears and the method returns before the loading dialog is shown.
        mBtModifySendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNO = mEtPasswordNew.getText().toString().trim();
                String mobile = mEtPasswordNew2.getText().toString().trim();
                if (TextUtils.isEmpty(cardNO)) {
                    ToastUtil.show(getActivity(), "请输入银行卡号!");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(getActivity(), "请输入手机号!");
                    return;
                }
                showLoadDialog("正在获取短信验证码");
                // Sends the untrimmed text of the code field with 0 as the second argument.
                // showSmsSuccess and showSmsError are the callbacks that dismiss the dialog shown
                // above.
                mPresenter.getSms(mEtPasswordCode.getText().toString(), 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDown exists only after onViewClicked has handled the SMS button, so it can still be
        // null here.
        if (null != countDown)
            countDown.cancel();
    }

    CountDownButton countDown;

    @OnClick({R.id.et_password_new, R.id.et_password_new2, R.id.et_password_code, R.id.bt_modify_sendsms, R.id.bt_sumbit})
    public void onViewClicked(View view) {
        // The three input fields are bound to this method as well, but they match no case and do
        // nothing.
        switch (view.getId()) {
            case R.id.bt_modify_sendsms:
                // Each click replaces countDown with a new CountDownButton, and only the latest
                // one is cancelled in onDestroy.
                countDown = new CountDownButton(mBtModifySendsms, "秒后重试", 60, 1);
                countDown.setOnFinishListener(new CountDownButton.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        mBtModifySendsms.setText("发送验证码");
                    }
                });
                countDown.start();
                // Requests the SMS for the phone number stored in the cached user info, not for
                // the typed mobile. The cached user info and its data must be non-null here.
                mPresenter.getSms(AppDataCache.getInstance().getUserInfo().getData().getTel(), 0);
                break;
            case R.id.bt_sumbit:
                showLoadDialog("正在修改，请稍后...");
                break;
        }
    }

    @Override
    public void showSuccess(BankAddData bankAddData) {
        // A successful card bind triggers a user-info refresh. The loading dialog stays up until
        // showUserInfoSuccess or showUserInfoError dismisses it.
        mPresenter.getUserInfo();
    }

    @Override
    public void showTradePassSuccess(BaseData baseData) {

    }

    @Override
    public void showUserInfoSuccess(UserInfoData userInfoData) {
        dismissLoadDialog();
        ToastUtil.show(this, "银行卡绑定成功");
        // The refreshed info is saved before finish, so later reads of AppDataCache see the new
        // card data.
        AppDataCache.getInstance().saveUserInfo(userInfoData);
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        dismissLoadDialog();
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void showSmsSuccess(BaseData baseData) {
        dismissLoadDialog();
        ToastUtil.show(this, "获取短信验证码成功");
    }

    @Override
    public void showTradePassError(String errorMsg) {

    }

    @Override
    public void showUserInfoError(String errorMsg) {
        // Only the dialog is dismissed: no toast appears and the screen stays open.
        dismissLoadDialog();

    }

    @Override
    public void showSmsError(String errorMsg) {
        dismissLoadDialog();
        ToastUtil.show(this, errorMsg);

    }
}
