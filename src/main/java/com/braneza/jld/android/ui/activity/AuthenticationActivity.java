/*
 * Collects a real name and an identity number and submits them through the presenter for real-name
 * verification. A successful submission is kept in identityOauthData and followed by a user info
 * request. Only when that request returns is the loading dialog closed, the user info cached and a
 * red packet dialog shown with the reward from the stored submission result. Either failure
 * callback closes the dialog and shows the returned message.
 */
package com.braneza.jld.android.ui.activity;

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
import com.braneza.jld.android.module.IdentityOauthData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.IdentityOauthContract;
import com.braneza.jld.android.mvp.model.IdentityOauthModel;
import com.braneza.jld.android.mvp.presenter.IdentityOauthPresenter;
import com.braneza.jld.android.utils.DialogUtil;

public class AuthenticationActivity extends BaseActivity<IdentityOauthPresenter, IdentityOauthModel> implements IdentityOauthContract.View {
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.et_ouath_name)
    EditText etOuathName;
    @Bind(R.id.et_ouath_identity)
    EditText etOuathIdentity;
    @Bind(R.id.et_ouath_phone)
    EditText etOuathPhone;
    @Bind(R.id.bt_sumbit)
    Button btSumbit;
    private IdentityOauthData identityOauthData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();


        // Applies the same status bar treatment as the statement screen: the title bar grows by
        // the status bar height and is padded down by it, so its content clears the status bar.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams params = commonTitleBar.getLayoutParams();
        params.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(params);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.oauth_title);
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
        btSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the identity number, so when both are empty only the
                // name prompt appears. The phone field is not read on submit.
                if (TextUtils.isEmpty(etOuathName.getText().toString())){
                    ToastUtil.show(getActivity(),"请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(etOuathIdentity.getText().toString())){
                    ToastUtil.show(getActivity(),"请输入身份证号");
                    return;
                }
                // The dialog stays open across both requests and is closed in showError,
                // showUserInfoError or showUserInfoSuccess.
                showLoadDialog("正在提交认证信息");
                // The name is passed first, then the identity number.
                mPresenter.sumbitIdentityOauth(etOuathName.getText().toString().trim(),etOuathIdentity.getText().toString().trim());
            }
        });
    }

    @Override
    protected void bindPresenter() {
        // Gives the presenter this activity as its view along with the model; mPresenter and
        // mModel come from the base class.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showError(String message) {
        dismissLoadDialog();
        ToastUtil.show(this,  message);
    }

    @Override
    public void showSuccess(IdentityOauthData data) {
        // Stored before user info is requested, because showUserInfoSuccess reads the reward money
        // from it.
        identityOauthData = data;
        mPresenter.getUserInfo();
    }

    @Override
    public void showUserInfoError(String message) {
        ToastUtil.show(this, message);
        dismissLoadDialog();
    }

    @Override
    public void showUserInfoSuccess(UserInfoData infoData) {
        dismissLoadDialog();
        ToastUtil.show(this, "实名认证成功");
        //保存用户信息
        AppDataCache.getInstance().saveUserInfo(infoData);
        DialogUtil.showRedPacketDialog(this, identityOauthData.getData().getReward_money(), 10002).show();
    }
}
