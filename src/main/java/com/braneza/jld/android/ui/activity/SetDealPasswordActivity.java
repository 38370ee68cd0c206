/*
 * Screen where the user enters a trade password and submits it through SetTradePresenter. The
 * password view reports finished input into tradePassword. The submit button checks that value and
 * asks the presenter to save it, and the presenter answers through showError or showSuccess. An
 * optional DATA extra changes the success path into a bank-card reward notice instead of closing
 * the screen.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.SetTradeContract;
import com.braneza.jld.android.mvp.model.SetTradeModel;
import com.braneza.jld.android.mvp.presenter.SetTradePresenter;
import com.braneza.jld.android.ui.widget.SetPasswordView;
import com.braneza.jld.android.ui.widget.FloatCallback;
import com.braneza.jld.android.utils.DialogUtil;

public class SetDealPasswordActivity extends BaseActivity<SetTradePresenter, SetTradeModel> implements SetTradeContract.View {
    private static final String[] keyLabels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};
    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.deal_password_submit)
    Button mDealPasswordSubmit;
    @Bind(R.id.passwordview)
    SetPasswordView passwordview;

    /**
     * tradePassword stays null until the password view fires its finish-input callback, and
     * rewardMoney stays null unless the launching intent carried a DATA extra.
     */
    private String tradePassword,rewardMoney;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_deal_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, so rewardMoney is already set for any hook the
        // base class runs during creation.
        if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("DATA")){
            rewardMoney = getIntent().getExtras().getString("DATA");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        //高度改变
        int statusHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams lp = mCommonTitleBar.getLayoutParams();
        // The title bar grows by the status bar height and gets the same top padding, so its
        // content sits below the status bar; a 144 px bar under a 72 px status bar becomes 216 px
        // tall with 72 px top padding.
        lp.height += statusHeight;
        mCommonTitleBar.setPadding(0, statusHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(lp);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.set_deal_password_title);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        passwordview.getForgetTextView().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindData() {
        super.bindData();

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mCommonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the back arrow also reports RESULT_OK to the caller.
                setResult(RESULT_OK);
                SetDealPasswordActivity.this.finish();
            }
        });

        passwordview.setOnFinishInput(new FloatCallback() {
            @Override
            public void onEvent() {
                tradePassword = passwordview.getStrPassword();
            }
        });
        mDealPasswordSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty value, or one shorter than six characters, is rejected with a
                // toast; the presenter is only called for six or more characters.
                if (TextUtils.isEmpty(tradePassword) || tradePassword.length() < 6) {
                    ToastUtil.show(getActivity(), "请输入6位数交易密码");
                } else {
                    showLoadDialog("正在设置交易密码");
                    mPresenter.setTradePassword(tradePassword);
                }
            }
        });
    }


    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Gives the presenter this view and the model, so it can report back through showError and
        // showSuccess.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void showError(String errorMsg) {
        // Both outcomes close the loading dialog that was opened on submit.
        dismissLoadDialog();
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void showSuccess(BaseData obj) {
        dismissLoadDialog();
        // Without a reward amount the screen closes with RESULT_OK; with one it stays open and
        // shows the reward dialog, passing rewardMoney and the code 10003.
        if(TextUtils.isEmpty(rewardMoney)) {
            ToastUtil.show(this, "交易密码设置成功");
            setResult(RESULT_OK);
            SetDealPasswordActivity.this.finish();
        }else{
            ToastUtil.show(this, "银行卡绑定成功");
            DialogUtil.showRedPacketDialog(getActivity(), rewardMoney,10003).show();
        }
    }
}
