/*
 * Screen where the user sets a trade password after binding a card. The reward amount arrives in
 * the "DATA" extra. Submit sends the password to the presenter only when both entries are filled
 * and equal. A BankTradePwdData response either shows a reward dialog or closes the screen.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BankTradePwdData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.utils.DialogUtil;

public class BankSetDealPsdActivity extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {


    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.account_deal_pass)
    EditText mAccountDealPass;
    @Bind(R.id.account_deal_pass_again)
    EditText mAccountDealPassAgain;
    @Bind(R.id.bt_deal_pass_sumbit)
    Button mBtDealPassSumbit;
    @Bind(R.id.fragment_container)
    LinearLayout mFragmentContainer;

    private BankTradePwdData.DataBean tradePwdData;
    private String rewardMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras returns null when the intent carries no extras, so the launching screen must
        // pass DATA. BankAddActivity passes the reward amount there.
        Bundle extras=getIntent().getExtras();
        rewardMoney=extras.getString("DATA");
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // Like the bank-card screen, the title bar grows by the status bar height and pads its top
        // by that amount.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams titleParams = mCommonTitleBar.getLayoutParams();
        titleParams.height += statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(titleParams);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.account_deal_pass_title);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Connects the presenter to this view and the model before any submit can call it.
        mPresenter.setVM(this, mModel);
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
                finish();
            }
        });
        mBtDealPassSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either field is empty nothing happens, with no message.
                if (!TextUtils.isEmpty(mAccountDealPass.getText().toString()) && !TextUtils.isEmpty(mAccountDealPassAgain.getText().toString())) {
                    if (!mAccountDealPass.getText().toString().equals(mAccountDealPassAgain.getText().toString())) {
                        ToastUtil.show(getActivity(), "密码不一致，请重新输入");
                    } else {
                        showLoadDialog("正在设置交易密码");
                        // Both entries are equal at this point, so sending the second is the same
                        // as sending the first.
                        mPresenter.setPwdForBank(mAccountDealPassAgain.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_set_deal_psd;
    }

    @Override
    public void showError(String error) {
        dismissLoadDialog();
        ToastUtil.show(this, error);
    }

    @Override
    public void showSuccess(Object response) {
        dismissLoadDialog();
        // A response of any other type only closes the loading dialog.
        if (response instanceof BankTradePwdData) {
            tradePwdData = ((BankTradePwdData) response).getData();
            ToastUtil.show(this, "设置成功");
            // rewardMoney must be non-null here. Any value other than exactly "0" shows the reward
            // dialog, whose close button closes the screen; "0" closes it at once.
            if (!rewardMoney.equals("0")) {
                DialogUtil.showRedPacketDialog(this, rewardMoney, 10006).show();
            } else {
                finish();
            }
        }
    }
}
