/*
 * Runs a bank top-up screen on a presenter whose replies all arrive through showSuccess as typed
 * models, with one branch for each step. bindData fills the bank card and balance from
 * AppDataCache, shows a cached limit text and requests a fresh limit. Sending a code calls
 * bankAppplySms, and a countdown starts on the button when BankApplySmsData returns. Submitting
 * checks the amount and code, collects the trade password and verifies it with oauthTradePwd; on
 * TardeOauthData it calls sumbitChargeQuick and finishes on BankChargeData. A RechargeData reply
 * instead hands an order to FyPay.pay, whose callbacks refresh the balance into the cache.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.FyPayCallBack;
import com.talvatia.mobile.bean.MchantMsgBean;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BankApplySmsData;
import com.braneza.jld.android.module.BankChargeData;
import com.braneza.jld.android.module.BankLimitMoney;
import com.braneza.jld.android.module.RechargeData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.util.CircleCropTransform;
import com.braneza.jld.android.util.PasswordCallback;
import com.braneza.jld.android.ui.widget.CountDownButton;
import com.braneza.jld.android.utils.CardNumberMasker;
import com.braneza.jld.android.utils.DialogUtil;
import com.braneza.jld.android.utils.PayMessageFormatter;

public class MobilePayActivity extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {

    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.tv_account_amount)
    TextView tvAccountAmount;
    @Bind(R.id.iv_bank_head)
    ImageView ivBankHead;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.tv_card_number)
    TextView tvCardNumber;
    @Bind(R.id.et_input_money)
    EditText etInputMoney;
    @Bind(R.id.bt_sumbit)
    Button btSumbit;
    @Bind(R.id.tv_recharge_prompt)
    TextView tvRechargePrompt;
    @Bind(R.id.account_sms_code)
    EditText mAccountSmsCode;
    @Bind(R.id.bt_account_sendsms)
    Button mBtAccountSendsms;

    /**
     * Holds the password from the dialog between the oauthTradePwd call and the sumbitChargeQuick
     * call made when TardeOauthData arrives.
     */
    private String tradePassword;
    /**
     * Created on each BankApplySmsData reply and stopped in onDestroy; null until the first code
     * is sent.
     */
    private CountDownButton smsCountdown;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rrecharge;
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }


    @Override
    protected void bindViewById() {
        super.bindViewById();
        // Same status bar adjustment for the transparent header: height and top padding both grow
        // by the status bar height, so a 48px bar with a 24px status bar becomes 72px tall with
        // its content starting 24px down.
        int statusHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusHeight;
        commonTitleBar.setPadding(0, statusHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.recharge_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        commonTitleBar.setRighButtonTitle(R.string.recharge_expain_title);
        commonTitleBar.btRight.setTextColor(getResources().getColor(R.color.gray));

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobilePayActivity.this.finish();
            }
        });
        commonTitleBar.btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CommonNoticeActivity with a title and a page address, the same target the
                // prompt text below opens.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.recharge_expain_title));
                bundle.putString("url", "https://www.p2p-lender.example/mobile/user/tibchong");
                startActivity(CommonNoticeActivity.class, bundle);
            }
        });
        btSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = etInputMoney.getText().toString();
                // An empty field or a value of 0 falls to the final else and asks for an amount.
                // For example, "50" passes this test but is stopped by the 100 minimum below,
                // while "150" goes on to the code check.
                if (!TextUtils.isEmpty(etInputMoney.getText().toString()) && Integer.valueOf(money) != 0) {
                    if (Integer.valueOf(money) < 100) {
                        ToastUtil.show(getActivity(), "最低充值100元");
                    } else {
                        // The SMS code only has to be non-empty here; its value goes to the server
                        // later with the amount.
                        if (TextUtils.isEmpty(mAccountSmsCode.getText())) {
                            ToastUtil.show(getActivity(), "请输入验证码");
                            return;
                        }
                        // The dialog returns the entered password through onPassword; it is kept in
                        // tradePassword for the submit step after verification.
                        DialogUtil.showTradePasswordDialog(getActivity(), new PasswordCallback() {
                            @Override
                            public void onPassword(String password) {
                                tradePassword = password;
                                // The loading dialog opened here stays up through the password
                                // check and is closed by showError or the BankChargeData branch.
                                showLoadDialog("正在提交充值信息");
                                mPresenter.oauthTradePwd(tradePassword);
                            }
                        }).show();
                    }

                } else {
                    ToastUtil.show(getActivity(), "请输入充值金额");
                }

            }
        });
        tvRechargePrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.recharge_expain_title));
                bundle.putString("url", "https://www.p2p-lender.example/mobile/user/tibchong");
                startActivity(CommonNoticeActivity.class, bundle);
            }
        });
        mBtAccountSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = etInputMoney.getText().toString();
                // The amount must be filled in and non-zero before a code is requested, but the
                // 100 minimum is checked only on submit.
                if (TextUtils.isEmpty(etInputMoney.getText().toString()) || Integer.valueOf(money) == 0) {
                    ToastUtil.show(getActivity(), "请输入充值金额");
                    return;
                } else {
                    showLoadDialog("正在发送...");
                    mPresenter.bankAppplySms();
                }


            }
        });
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Only the capital cache is checked, yet the bank fields come from the first bank_data
        // entry of the user info cache, so that cache and at least one bound card must exist
        // whenever capital is present.
        if (AppDataCache.getInstance().getUserCapital() != null) {
            String bankName = AppDataCache.getInstance().getUserInfo().getData().getBank_data().get(0).getBank_name();
            tvBank.setText(bankName);
            String bankNumber = AppDataCache.getInstance().getUserInfo().getData().getBank_data().get(0).getBank_num();
            tvCardNumber.setText(CardNumberMasker.mask(bankNumber));
            tvAccountAmount.setText(AppDataCache.getInstance().getUserCapital().getData().getActive_balance());
            // Glide loads the bank logo cropped by CircleCropTransform and shows the default head
            // image while loading and on error.
            Glide.with(getActivity()).load(AppDataCache.getInstance().getUserInfo().getData().getBank_data().get(0).getBank_img()).transform(new CircleCropTransform(getActivity())).error(R.drawable.ic_default_head).placeholder(R.drawable.ic_default_head).into(ivBankHead);
        }
        // The limit saved by the last BankLimitMoney reply fills the prompt at once; when
        // getLimitMoney below returns, the fresh value overwrites it.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("LIMIT_MONEY"))) {
            String promitFormate = getString(R.string.formate_recharge_promipt);
            tvRechargePrompt.setText(String.format(promitFormate,SharedPreferencesUtil.getInstance().getString("LIMIT_MONEY")));
        }
        mPresenter.getLimitMoney(SharedPreferencesUtil.getInstance().getString("uid"));
    }


    @Override
    public void showError(String errorMsg) {
        // Every failed request ends here, so it also closes any loading dialog left open by the
        // submit or send-code steps.
        dismissLoadDialog();
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void showSuccess(Object model) {
        // The branches are separate ifs, tested in turn against the reply's runtime type.
        if (model instanceof BankApplySmsData) {
            dismissLoadDialog();
            // The countdown runs on the send-code button with the given suffix text, and when it
            // finishes the listener restores the button label.
            smsCountdown = new CountDownButton(mBtAccountSendsms, "秒后重试", 60, 1);
            smsCountdown.setOnFinishListener(new CountDownButton.OnFinishListener() {
                @Override
                public void onFinish() {
                    mBtAccountSendsms.setText("发送验证码");
                }
            });
            smsCountdown.start();
        }

        if (model instanceof RechargeData) {
            RechargeData data = (RechargeData) model;
            MchantMsgBean mchantMsgBean = new MchantMsgBean();
            mchantMsgBean.setOrderId(data.getData().getMCHNTORDERID());
            // FyPay gets the merchant code from Constants and the order fields and their
            // signature from the server reply.
            mchantMsgBean.setSignKey(data.getData().getSIGN());
            mchantMsgBean.setMchntCd(Constants.appId);

            mchantMsgBean.setAmt(String.valueOf(data.getData().getAMT()));
            mchantMsgBean.setUserId(data.getData().getUSERID());
            mchantMsgBean.setCardNo(data.getData().getBANKCARD().getBank_num());
            mchantMsgBean.setIDcardType(data.getData().getIDTYPE());
            mchantMsgBean.setIDNo(data.getData().getIDNO());
            mchantMsgBean.setUserName(data.getData().getNAME());
            mchantMsgBean.setBackUrl(data.getData().getBACKURL());
            mchantMsgBean.setPayType("mobilePay");
            // Both FyPay callbacks close the dialog, show a message and call getUserCapitalInfo,
            // whose UserCapitalData reply updates the cached capital.
            FyPay.pay(this, mchantMsgBean, new FyPayCallBack() {

                @Override
                public void onPayComplete(String code, String msg, Bundle bundle) {
                    dismissLoadDialog();
                    Log.i("MobilePay", "arg0 = " + code + " ; " + "arg1 = " + msg);
                    // The toast text comes from the RESPONSEMSG entry of the bundle, while code
                    // and msg are only logged.
                    String message = bundle.getString("RESPONSEMSG");
                    ToastUtil.show(MobilePayActivity.this, message);
                    mPresenter.getUserCapitalInfo();
                }

                @Override
                public void onPayBackMessage(String msg) {
                    Log.i("MobilePay", "onPayBackMessage >>>" + msg);
                    dismissLoadDialog();
                    ToastUtil.show(MobilePayActivity.this, PayMessageFormatter.format(msg));
                    mPresenter.getUserCapitalInfo();

                }
            });
        }

        if (model instanceof UserCapitalData) {
            UserCapitalData userCapital = (UserCapitalData) model;
            // The refreshed capital is stored in AppDataCache, which is where bindData reads the
            // balance shown on this screen.
            AppDataCache.getInstance().setUserCapital(userCapital);
        }

        if (model instanceof TardeOauthData) {
            // Long.valueOf normalizes the amount text before sending, so "0150" is submitted as
            // "150"; the SMS code and the saved password go with it, and the submit dialog stays
            // open until BankChargeData or an error.
            mPresenter.sumbitChargeQuick("" + Long.valueOf(etInputMoney.getText().toString()),
                    mAccountSmsCode.getText().toString(),
                    tradePassword);
        }
        if (model instanceof BankChargeData) {
            dismissLoadDialog();
            ToastUtil.show(getActivity(), "操作成功,等待银行处理");
            // Finishing here ends the top-up flow once the server accepts the charge.
            finish();

        }
        if (model instanceof BankLimitMoney) {
            BankLimitMoney limitData = (BankLimitMoney) model;
            String promitFormate = getString(R.string.formate_recharge_promipt);
            tvRechargePrompt.setText(String.format(promitFormate,limitData.getData().getStr_limit()));
            // The limit text is saved under LIMIT_MONEY so the next bindData can show it before
            // its own limit request returns.
            SharedPreferencesUtil.getInstance().putString("LIMIT_MONEY",limitData.getData().getStr_limit());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FyPay.init runs in onCreate, before any FyPay.pay call, which only happens once a
        // RechargeData reply arrives.
        FyPay.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // smsCountdown is null when no code was sent, hence the check before stopping it.
        if(smsCountdown != null)
        {
            smsCountdown.stop();
        }
    }
}
