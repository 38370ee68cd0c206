/*
 * Screen for changing the login password of a signed-in user. It checks three password fields
 * locally and, if they pass, shows a loading dialog and hands the old and new passwords to the
 * presenter's modifyPassByLogin. The presenter reports back through the
 * ModifyPasswordContract.View callbacks, and each callback first dismisses that loading dialog. On
 * success the screen closes and the login screen is started. ButterKnife.bind fills the views in
 * onCreate, and bindPresenter gives the presenter this view and the model.
 */
package com.braneza.jld.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ModifyPasswordContract;
import com.braneza.jld.android.mvp.model.ModifyPasswordModel;
import com.braneza.jld.android.mvp.presenter.ModifyPasswordPresenter;
import com.braneza.jld.android.ui.widget.CountDownButton;

public class ModifyLoginPsdActivity extends BaseActivity<ModifyPasswordPresenter, ModifyPasswordModel> implements ModifyPasswordContract.View {


    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_login_psd;
    }

    @Override
    protected void bindData() {
        super.bindData();
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // The title bar grows by the status bar height and takes the same amount as top padding,
        // so its contents sit below the status bar while its background reaches the top edge. For
        // example, a 48px bar with a 24px status bar becomes 72px tall with 24px top padding.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mCommonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(layoutParams);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.modify_login_psd_title);
        // Alpha 100 on the 0 to 255 scale leaves the title bar background about 39% opaque.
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
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Hands the presenter this screen as its view together with the model, so the results of
        // modifyPassByLogin come back through the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showError(String errorMsg) {
        // Every callback dismisses the dialog opened by showLoadDialog in onViewClicked before
        // doing anything else.
        dismissLoadDialog();
        ToastUtil.show(getActivity(),errorMsg);
    }

    @Override
    public void showSmsError(String errorMsg) {
        dismissLoadDialog();
        ToastUtil.show(getActivity(),errorMsg);
    }

    @Override
    public void showSmsSuccess(BaseData baseData) {
        dismissLoadDialog();
    }


    @Override
    public void showSuccess(BaseData data) {
        dismissLoadDialog();
        ToastUtil.show(this, "密码修改成功");
        // finish runs before LoginActivity is started, so this screen does not stay on the back
        // stack under the login screen.
        finish();
        startActivity(LoginActivity.class);
    }

    @Bind(R.id.et_password_old)
    EditText mEtPasswordOld;
    @Bind(R.id.et_password_new)
    EditText mEtPasswordNew;
    @Bind(R.id.et_password_new2)
    EditText mEtPasswordNew2;
    @Bind(R.id.bt_sumbit)
    Button mBtSumbit;
    @Bind(R.id.fragment_container)
    LinearLayout mFragmentContainer;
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
        switch (requestCode){
            // Only request 100 with RESULT_CANCELED closes this screen.
            case 100:
                switch (resultCode){
                    case RESULT_CANCELED:
                        finish();
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.bt_sumbit, R.id.et_password_old, R.id.et_password_new, R.id.et_password_new2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sumbit:
                // The checks run in order and only the first failure is shown: old password empty,
                // new password empty, new password shorter than 8 characters, confirmation empty,
                // then a mismatch. For example, new 'abc1234' stops at the length check (7
                // characters), while new 'abc12345' with confirmation 'abc12346' stops at the
                // mismatch.
                if (TextUtils.isEmpty(mEtPasswordOld.getText().toString())) {
                    ToastUtil.show(this, "原密码不能为空");
                }else if(TextUtils.isEmpty(mEtPasswordNew.getText().toString())){
                    ToastUtil.show(this, "请输入新密码");
                } else if (mEtPasswordNew.getText().length()<8) {
                    ToastUtil.show(this, "请输入8位及以上新密码");
                } else if (TextUtils.isEmpty(mEtPasswordNew2.getText().toString())) {
                    ToastUtil.show(this, "请确认新密码");
                } else if (!mEtPasswordNew.getText().toString().equals(mEtPasswordNew2.getText().toString())) {
                    ToastUtil.show(this, "新密码两次输入不相同，请重新输入");
                } else {
                    showLoadDialog("正在修改,请稍后");
                    // The old password goes first, then the new one (the two new entries are equal
                    // at this point).
                    mPresenter.modifyPassByLogin(mEtPasswordOld.getText().toString(), mEtPasswordNew2.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.cancel();
        }
    }

    private CountDownButton countdown;

}
