/*
 * Drives a withdrawal screen. It shows the cached available balance and first bank card, checks
 * the typed amount against that balance as it changes, and takes the user through SMS code, trade
 * password and submission. Requests go out through mPresenter and replies come back to
 * showSuccess, which branches on the reply's class. The submit chain runs in order: the password
 * dialog stores tradePassword and asks for verification, TardeOauthData triggers the withdrawal,
 * BankWithdrawData requests fresh capital data, and UserCapitalData updates the cache, rebinds and
 * moves on to the account stream.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.util.PasswordCallback;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BankApplySmsData;
import com.braneza.jld.android.module.BankWithdrawData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.WithDrawData;
import com.braneza.jld.android.module.WithdrawCommissionData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.widget.CountDownButton;
import com.braneza.jld.android.utils.NumberFormatUtil;
import com.braneza.jld.android.utils.DialogUtil;

/**
 * 提现
 */
public class WithdrawalsActivity extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.iv_bank_head)
    TextView mIvBankHead;
    @Bind(R.id.tv_cash)
    EditText mCach;//提现金额

    @Bind(R.id.tv_p1)
    TextView mTvP1;
    @Bind(R.id.tv_account_amount)
    TextView mTvAccountAmount;//帐户可用中金额
    @Bind(R.id.tv_amount_error)
    TextView mTvAmountError;//余额不足提示

    @Bind(R.id.tv_y1)
    TextView mTvY1;
    @Bind(R.id.tv_yhq_number)
    TextView mTvYhqNumber;
    @Bind(R.id.tv_yhq_go)
    TextView mTvYhqGo;
    @Bind(R.id.rl_to_my_award)
    RelativeLayout mRlToMyAward;
    @Bind(R.id.bt_withdraw)
    Button mBtWithdraw;
    @Bind(R.id.fragment_container)
    LinearLayout mFragmentContainer;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @Bind(R.id.tv_with_prompt)
    TextView tvWithPrompt;
    @Bind(R.id.et_tixian_sms_code)
    EditText mEtTixianSmsCode;
    @Bind(R.id.bt_account_sendsms)
    Button mBtAccountSendsms;
    /**
     * Created anew on each SMS reply and cancelled in onDestroy. It stays null until the first
     * code has been sent.
     */
    private CountDownButton countDownButton;
    /**
     * Password returned by the trade-password dialog. It is held between the verify request and
     * the submit in the TardeOauthData branch, and stays null until the dialog has returned one.
     */
    private String tradePassword;

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // The title bar is padded and grown by the status bar height so its content sits below a
        // transparent status bar (see bindColorPrimary). For example, 48px + 24px gives 72px.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams params = commonTitleBar.getLayoutParams();
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        params.height += statusBarHeight;
        commonTitleBar.setLayoutParams(params);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.withdraw_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        commonTitleBar.setRighButtonTitle(R.string.withdraw_expain_title);
        // The right title button is greyed text. bindEvent wires it to the withdrawal explanation
        // page.
        commonTitleBar.btRight.setTextColor(getResources().getColor(R.color.gray));
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right title button and tvWithPrompt open the same notice page with the same title
        // and address, so a change to one usually belongs in both.
        commonTitleBar.btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.withdraw_expain_title));
                bundle.putString("url", "https://www.p2p-lender.example/mobile/user/tixian");
                startActivity(CommonNoticeActivity.class, bundle);
            }
        });
        mRlToMyAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MyAwardActivity.class);
            }
        });
        tvWithPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.withdraw_expain_title));
                bundle.putString("url", "https://www.p2p-lender.example/mobile/user/tixian");
                startActivity(CommonNoticeActivity.class, bundle);
            }
        });

        mCach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading dot gets a 0 in front, so ".5" becomes "0.5". setText runs this
                // watcher again, but the new text no longer starts with a dot, so it does not
                // loop. setText also moves the cursor, which is why setSelection puts it back at
                // the end.
                if (mCach.getText().toString().startsWith(".")) { //判断首位
                    mCach.setText("0" + mCach.getText().toString());
                    mCach.setSelection(mCach.getText().toString().length());
                }
                // With empty input, the warning depends only on whether the balance is zero. A balance
                // not cached yet counts as zero here and on withdraw.
                if (TextUtils.isEmpty(mCach.getText().toString())) {
                    if (AppDataCache.getInstance().getUserCapital() == null || Float.valueOf(AppDataCache.getInstance().getUserCapital().getData().getActive_balance()) == 0) {
                        mTvAmountError.setVisibility(View.VISIBLE);
                    } else {
                        mTvAmountError.setVisibility(View.GONE);
                    }
                } else {
                    // With text present, the warning shows when the balance is missing or zero, or
                    // when the amount exceeds it. For example, with balance 100, input 150 shows
                    // it and input 80 hides it.
                    if (AppDataCache.getInstance().getUserCapital() == null || Float.valueOf(AppDataCache.getInstance().getUserCapital().getData().getActive_balance()) == 0) {
                        mTvAmountError.setVisibility(View.VISIBLE);
                    } else {
                        float money = Float.valueOf(AppDataCache.getInstance().getUserCapital().getData().getActive_balance());
                        if (Float.valueOf(mCach.getText().toString()) > money) {
                            mTvAmountError.setVisibility(View.VISIBLE);
                        } else {
                            mTvAmountError.setVisibility(View.GONE);
                        }
                    }
                }
                // The fee is requested only for a non-empty amount that is within the balance and
                // above zero, so "0.00" sends nothing. Each qualifying change sends a new request,
                // and showSuccess writes the reply into tvServiceCharge.
                if (mTvAmountError.getVisibility() == View.GONE && !TextUtils.isEmpty(mCach.getText().toString())) {
                    float withMoney = Float.valueOf(mCach.getText().toString());
                    if (withMoney > 0) {
                        mPresenter.getWithdrawCommission(withMoney);
                    }
                }

                if (mTvAmountError.getVisibility() == View.GONE && !TextUtils.isEmpty(mCach.getText().toString())) {
                    String s = editable.toString();
                    int dotIndex = s.indexOf(".");
                    if (dotIndex > 0) {
                        // Keeps at most two decimals. With "12.345", dotIndex is 2 and 6-2-1 = 3 > 2,
                        // so the char at index 5 is removed, giving "12.34". The delete re-enters
                        // afterTextChanged, so pasted extra digits are trimmed one per nested
                        // call. This only runs while the amount is within the balance.
                        if (s.length() - dotIndex - 1 > 2) {
                            editable.delete(dotIndex + 3, dotIndex + 4);//删除多余输入的字（不会显示出来）
                        }
                    }

                }
            }
        });


        mBtWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order, and only the first failure is reported: balance
                // present and non-zero, amount entered, amount not above balance, amount at least
                // 1, SMS code entered. With balance 50 and amount 0.5, the first three pass and
                // the minimum check stops it. The password dialog opens only after all of them
                // pass.
                if (AppDataCache.getInstance().getUserCapital() == null || Float.valueOf(AppDataCache.getInstance().getUserCapital().getData().getActive_balance()) == 0) {
                    ToastUtil.show(getActivity(), "金额不足，无法提现");
                } else {
                    if (TextUtils.isEmpty(mCach.getText().toString())) {
                        ToastUtil.show(getActivity(), "请输入提现金额");
                        return;
                    }
                    float money = Float.valueOf(AppDataCache.getInstance().getUserCapital().getData().getActive_balance());
                    float withMoney = Float.valueOf(mCach.getText().toString());
                    if (withMoney > money) {
                        ToastUtil.show(getActivity(), "提现金额大于可用金额，无法提现！");
                    } else {
                        if (withMoney < 1) {
                            ToastUtil.show(getActivity(), "提现最低金额为1元整！");
                        } else {
                            if (TextUtils.isEmpty(mEtTixianSmsCode.getText())) {
                                ToastUtil.show(getActivity(), "请输入验证码！");
                                return;
                            }
                            // The string handed to onPassword is the entered trade password. It is
                            // kept for the submit in showSuccess and sent for verification first.
                            DialogUtil.showTradePasswordDialog(getActivity(), new PasswordCallback() {
                                @Override
                                public void onPassword(String password) {
                                    showLoadDialog("正在提交信息");
                                    tradePassword = password;
                                    mPresenter.oauthTradePwd(password);
                                }
                            }).show();
                        }
                    }
                }
            }
        });

        mBtAccountSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending a code needs only a non-empty amount. The balance and the amount's range
                // are not checked here, and the amount is not passed to bankAppplySms. A reply
                // starts the countdown in showSuccess.
                if (TextUtils.isEmpty(mCach.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入提现金额");
                } else {
                    showLoadDialog("正在发送...");
                    mPresenter.bankAppplySms();
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (AppDataCache.getInstance().getUserCapital() != null) {
            mTvAccountAmount.setText(AppDataCache.getInstance().getUserCapital().getData().getActive_balance());
            if (Float.valueOf(AppDataCache.getInstance().getUserCapital().getData().getActive_balance()) == 0) {
                mTvAmountError.setVisibility(View.VISIBLE);
            } else {
                mTvAmountError.setVisibility(View.GONE);
            }
            // Only the first card in the bank list is shown, and the same entry's number is used
            // at submit. The number is cut to its last four characters, so "1234567890123456"
            // gives "3456". This needs a number of at least four characters.
            String name = AppDataCache.getInstance().getUserInfo().getData().getBank_data().get(0).getBank_name();
            String num = AppDataCache.getInstance().getUserInfo().getData().getBank_data().get(0).getBank_num();
            String lastFourDigits = num.substring(num.length() - 4, num.length());
            tvBankName.setText(String.format(getString(R.string.withdraw_format), name, lastFourDigits));
            mTvYhqNumber.setText(AppDataCache.getInstance().getUserCapital().getData().getExpand_count() + "");
            // The bank icon comes from the first substring of the name that matches, checked in
            // this order, so the order of the checks decides the icon for a name containing
            // several of them. A name matching none shows a toast and closes the screen.
            if (name.contains("工商")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_gong_smaill), null, null, null);
            } else if (name.contains("农业")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_nong_smaill), null, null, null);
            } else if (name.contains("交通")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_jt_smaill), null, null, null);
            } else if (name.contains("招商")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_zhaoshang_smaill), null, null, null);
            } else if (name.contains("邮")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_yz_smaill), null, null, null);
            } else if (name.contains("民生")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_ms_smaill), null, null, null);
            } else if (name.contains("建设")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_js_smaill), null, null, null);
            } else if (name.contains("光大")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_guangda), null, null, null);
            } else if (name.contains("广发")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_guangfa), null, null, null);
            } else if (name.contains("中信")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_zhongxin), null, null, null);
            } else if (name.contains("兴业")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_xingye), null, null, null);
            } else if (name.contains("华夏")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_huaxia), null, null, null);
            } else if (name.contains("浦")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_pufa), null, null, null);
            } else if (name.contains("平安")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_pingan), null, null, null);
            } else if (name.contains("北京")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_beijing), null, null, null);
            } else if (name.contains("上海")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_shanghai), null, null, null);
            } else if (name.contains("中国银行")) {
                tvBankName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_bank_china), null, null, null);
            } else {
                ToastUtil.show(this, "数据异常");
                finish();
            }
        }
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Connects this activity as the presenter's view, together with mModel. The request calls
        // made through mPresenter in this class go through this pairing.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through WithdrawalsActivity$$ViewBinder. Fields used before this
        // call are still null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdrawabls;
    }

    @Override
    public void showError(String error) {
        // A failed request closes the loading dialog and shows the message. tradePassword and the
        // typed amount and code stay as they are, so the user can try again.
        dismissLoadDialog();
        ToastUtil.show(this, error);
    }

    @Override
    public void showSuccess(Object o) {
        // Every reply is tested against each class in turn. An object of a class not listed here
        // is ignored, and the loading dialog stays open.
        if (o instanceof BankApplySmsData) {
            dismissLoadDialog();
            // Starts a countdown on the SMS button with count 60 and step 1. A new one is made for
            // each reply, and when it finishes the button label is set back to the send text.
            countDownButton = new CountDownButton(mBtAccountSendsms, "秒后重试", 60,
                    1);
            countDownButton.setOnFinishListener(new CountDownButton.OnFinishListener() {
                @Override
                public void onFinish() {
                    mBtAccountSendsms.setText("发送验证码");
                }
            });
            countDownButton.start();
        }
        if (o instanceof WithdrawCommissionData) {
            dismissLoadDialog();
            // The fee is formatted with NumberFormatUtil before display. Because a request goes
            // out on each qualifying keystroke, the text shows whichever fee reply arrived last.
            String serviceCharge = NumberFormatUtil.formatNumeric(((WithdrawCommissionData) o).getData().getFee());
            tvServiceCharge.setText(serviceCharge);
        }
        if (o instanceof WithDrawData) {
            // WithDrawData only triggers the capital refresh. The loading dialog stays up until
            // the UserCapitalData reply or an error closes it.
            mPresenter.getUserCapitalInfo();

        }
        // In this class getUserCapitalInfo is only requested after a withdrawal (on WithDrawData
        // and BankWithdrawData), so this branch treats new capital data as the end of a
        // withdrawal. It refreshes the cache, rebinds the balance and opens the account stream.
        if (o instanceof UserCapitalData) {
            dismissLoadDialog();
            AppDataCache.getInstance().setUserCapital((UserCapitalData) o);
            bindData();
            ToastUtil.show(this, "提现成功");
            startActivity(AccountStreamActivity.class);
        }

        // TardeOauthData means the trade password was accepted. The withdrawal is then submitted
        // with the raw amount text, the first bank card number, the password kept by the
        // trade-password dialog and the SMS code. The loading dialog opened there stays up until
        // BankWithdrawData or an error arrives.
        if (o instanceof TardeOauthData) {
            mPresenter.sumbitWithDrawQuick(mCach.getText().toString(), AppDataCache.getInstance().getUserInfo().getData().getBank_data().get(0).getBank_num(), tradePassword, mEtTixianSmsCode.getText().toString());
        }

        if (o instanceof BankWithdrawData) {
            // The dialog closes here, before the capital refresh, so the success toast and the
            // move to the account stream wait for that second reply.
            dismissLoadDialog();
            mPresenter.getUserCapitalInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it no longer updates the SMS button once the screen is
        // gone. The field is null when no code was ever sent.
        if (countDownButton != null) {
            countDownButton.cancel();
        }
    }
}
