/*
 * Collects a name, ID number, bank card, bank and reserved phone number, then creates and binds a
 * bank account in two server steps. applyAccountForBank requests an SMS code and returns an order
 * number, and confirmAccountForBank then submits the form with that code and order number.
 * bindData fills the form from cached bank types and user info and asks the presenter for
 * whichever is missing. The presenter answers through showSuccess, which caches the reply and
 * calls bindData again. bankCode is shared state that the picker, the card-number lookup or the
 * bound-card match sets, and both requests send it.
 */
package com.braneza.jld.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.flog.KLog;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.common.android.futils.UIUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BankApplyData;
import com.braneza.jld.android.module.BankConfirmData;
import com.braneza.jld.android.module.BankInfo;
import com.braneza.jld.android.module.BankTypeData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.widget.CountDownButton;
import com.braneza.jld.android.ui.widget.pickerview.OptionsPickerView;
import com.braneza.jld.android.util.LoginGuard;
import com.braneza.jld.android.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class CreatAccountAndBindActivity extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {
    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.account_real_name)
    EditText mAccountRealName;
    @Bind(R.id.account_ID)
    EditText mAccountID;
    @Bind(R.id.account_bank_num)
    EditText mAccountBankNum;
    @Bind(R.id.account_bank_name)
    TextView mAccountBankName;
    @Bind(R.id.account_phone_num)
    EditText mAccountPhoneNum;
    @Bind(R.id.account_sms_code)
    EditText mAccountSmsCode;
    @Bind(R.id.bt_account_sendsms)
    Button mBtAccountSendsms;
    @Bind(R.id.bt_account_sumbit)
    Button mBtAccountSumbit;
    @Bind(R.id.fragment_container)
    LinearLayout mFragmentContainer;

    /**
     * Cached user info as last read by bindData; its first bank_data entry prefills the card
     * fields.
     */
    private UserInfoData userInfoData;
    private BankTypeData bankTypeData;
    /**
     * Null until an SMS request succeeds. Submit refuses to confirm without it, because its order
     * number goes into the confirm request.
     */
    private BankApplyData bankApplyData;
    /**
     * Stays null until a confirmation succeeds. showSuccess relies on that to tell the
     * post-confirm user-info reply from the one bindData requested.
     */
    private BankConfirmData.DataBean bankConfirmData;
    private String userInfoMessage;
    /**
     * Sent with both requests when neither the picker, the card-number lookup nor the bound-card
     * lookup in bindData sets a code.
     */
    private String bankCode = "100002";
    /**
     * Created on each successful SMS request; onDestroy cancels the latest one.
     */
    private CountDownButton smsCountDown;
    /**
     * Carries the confirmed money amount under the key DATA to BankSetDealPsdActivity.
     */
    private Bundle payBundle;
    /**
     * Parallel with bankCodes: the name at index i belongs to the code at index i. The picker and
     * the card lookup both index into the two lists, so they are always filled together.
     */
    private List<String> bankNames = new ArrayList<>();
    private List<String> bankCodes = new ArrayList<>();

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    /**
     * Runs during setup and again from showSuccess each time bank types arrive, or user info
     * arrives before confirmation. Any RuntimeException, such as a reply whose data is null, is
     * logged and toasted, and the activity finishes.
     */
    @Override
    protected void bindData() {
        super.bindData();

        try {
            if (AppDataCache.getInstance().getBankTypes() != null) {
                bankTypeData = AppDataCache.getInstance().getBankTypes();
                // Clearing first keeps a second run from duplicating every name and code.
                bankNames.clear();
                bankCodes.clear();
                for (BankTypeData.DataBean bankType: bankTypeData.getData()) {
                    bankNames.add(bankType.getBank_name());
                    bankCodes.add(bankType.getBank_code());
                }
            } else {
                // The reply reaches showSuccess, which saves it and runs bindData again to fill
                // the lists.
                mPresenter.getBankTypeList();
            }

            if (AppDataCache.getInstance().getUserInfo() != null) {
                userInfoData = AppDataCache.getInstance().getUserInfo();
                mAccountRealName.setText(TextUtils.isEmpty(userInfoData.getData().getReal_name()) ? "" : userInfoData.getData().getReal_name());
                mAccountID.setText(TextUtils.isEmpty(userInfoData.getData().getIdcard()) ? "" : userInfoData.getData().getIdcard());
                // Only the first bound card prefills the form. An empty bank_data list leaves the
                // card number and bank name as they were.
                if (userInfoData.getData().getBank_data().size() != 0) {
                    mAccountBankNum.setText(TextUtils.isEmpty(userInfoData.getData().getBank_data().get(0).getBank_num()) ? "" : userInfoData.getData().getBank_data().get(0).getBank_num());
                    mAccountBankName.setText(TextUtils.isEmpty(userInfoData.getData().getBank_data().get(0).getBank_name()) ? "" : userInfoData.getData().getBank_data().get(0).getBank_name());
                    String bankName = userInfoData.getData().getBank_data().get(0).getBank_name();
                    // Matching is by substring. Any type whose name contains the bound card's bank
                    // name qualifies, and when several match, the last one in the list sets
                    // bankCode. Without the bank types yet, this runs again once they arrive.
                    if (bankTypeData != null) {
                        for (BankTypeData.DataBean bankType: bankTypeData.getData()) {
                            if (bankType.getBank_name().contains(bankName)) {
                                bankCode = bankType.getBank_code();
                            }
                        }
                    }
                }
            } else {
                // As with bank types, the reply comes back through showSuccess and triggers
                // another bindData pass.
                mPresenter.getUserInfo();
            }
        } catch (RuntimeException e) {
            KLog.i("存管异常 = " + e);
            ToastUtil.show(this, "数据异常");
            finish();
        }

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

        mAccountBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankPicker();
            }
        });

        // Checks the six fields in form order and toasts only the first empty one. Confirmation
        // also needs an earlier successful SMS request.
        mBtAccountSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mAccountRealName.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入姓名");
                } else if (TextUtils.isEmpty(mAccountID.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入身份证号");
                } else if (TextUtils.isEmpty(mAccountBankNum.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入银行卡号");
                } else if (TextUtils.isEmpty(mAccountBankName.getText().toString())) {
                    ToastUtil.show(getActivity(), "请选择开户行");
                } else if (TextUtils.isEmpty(mAccountPhoneNum.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入预留手机号");
                } else if (TextUtils.isEmpty(mAccountSmsCode.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入验证码");
                } else {
                    if (bankApplyData != null) {
                        showLoadDialog("正在创建个人存管账号");
                        // Arguments go in this order: code, card number, ID, name, phone, SMS
                        // code, order number. The reply arrives in showSuccess as BankConfirmData,
                        // and a failure arrives in showError.
                        mPresenter.confirmAccountForBank(bankCode, mAccountBankNum.getText().toString(),
                                mAccountID.getText().toString(), mAccountRealName.getText().toString(),
                                mAccountPhoneNum.getText().toString(), mAccountSmsCode.getText().toString(),
                                bankApplyData.getData().getBank_store_order_no().toString());
                    } else {
                        ToastUtil.show(getActivity(), "请重新申请验证码");
                    }
                }
            }
        });

        // Runs the same checks as submit except the SMS code, which this request is what obtains.
        mBtAccountSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mAccountRealName.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入姓名");
                } else if (TextUtils.isEmpty(mAccountID.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入身份证号");
                } else if (TextUtils.isEmpty(mAccountBankNum.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入银行卡号");
                } else if (TextUtils.isEmpty(mAccountBankName.getText().toString())) {
                    ToastUtil.show(getActivity(), "请选择开户行");
                } else if (TextUtils.isEmpty(mAccountPhoneNum.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入预留手机号");
                } else {
                    showLoadDialog("正在请求短信验证码");
                    KLog.i("开户行：" + mAccountRealName.getText().toString());
                    // On success, showSuccess receives BankApplyData, stores the order number and
                    // starts the countdown. On failure, showError closes the load dialog so the
                    // user can retry.
                    mPresenter.applyAccountForBank(bankCode, mAccountBankNum.getText().toString(),
                            mAccountID.getText().toString(), mAccountRealName.getText().toString(),
                            mAccountPhoneNum.getText().toString());
                }
            }
        });

        mAccountBankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once the text reaches 16 characters, every further change triggers another
                // lookup by card number. Typing a 19-digit card one digit at a time sends four
                // lookups, at lengths 16, 17, 18 and 19. Shorter input clears the bank name, which
                // blocks both buttons until a bank is picked or looked up again.
                if (mAccountBankNum.getText().toString().length() >= 16) {
                    mPresenter.getBankInfo("", mAccountBankNum.getText().toString());
                } else {
                    mAccountBankName.setText("");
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
    protected void bindViewById() {
        super.bindViewById();
        // Grows the title bar by the status-bar height and pads its top by the same amount. The
        // bar then reaches under the status bar while its contents sit below it.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mCommonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(layoutParams);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.account_bind_title);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        // Default shown before any pick or lookup. bankCode keeps its field default until one of
        // those, or bindData, sets it.
        mAccountBankName.setText("中国工商银行");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_creat_count_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen whenever it comes back to the foreground with no logged-in user.
        if (LoginGuard.getLoginState() == LoginGuard.STATE_NOT_LOGGED_IN) {
            finish();
        }
    }

    /**
     * Hides the keyboard, then shows a one-column picker over bankNames. If bank types have not
     * arrived yet, the list is empty.
     */
    private void showBankPicker() {
        UIUtil.hideKeyboard(this);
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both parallel lists, so the name and the code change together.
                // The other two options are unused with a single column.
                String bankName = bankNames.get(options1);
                bankCode = bankCodes.get(options1);
                mAccountBankName.setText(bankName);
            }
        }).setTitleText("银行选择")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(R.color.theme_color_blue)
                .setTextSize(20).setCyclic(false)
                .build();

        pickerView.setPicker(bankNames);
        pickerView.show();
    }

    @Override
    public void showError(String error) {
        dismissLoadDialog();
        ToastUtil.show(this, error);
    }

    @Override
    public void showSuccess(Object data) {

        if (data instanceof BankTypeData) {
            AppDataCache.getInstance().saveBankTypes((BankTypeData) data);
            bindData();
        }

        if (data instanceof BankApplyData) {
            bankApplyData = (BankApplyData) data;
            dismissLoadDialog();
            ToastUtil.show(this, "发送成功");
            // A new countdown on the send button starts after each successful request. When it
            // finishes, onFinish restores the button's label.
            smsCountDown = new CountDownButton(mBtAccountSendsms, "秒后重试", 60, 1);
            smsCountDown.setOnFinishListener(new CountDownButton.OnFinishListener() {
                @Override
                public void onFinish() {
                    mBtAccountSendsms.setText("发送验证码");
                }
            });
            smsCountDown.start();
        }

        if (data instanceof BankConfirmData) {
            bankConfirmData = ((BankConfirmData) data).getData();
            dismissLoadDialog();
            // Keeps the confirmed money amount for the password screen, then fetches user info
            // again. That reply reaches the UserInfoData branch with bankConfirmData now set.
            payBundle = new Bundle();
            payBundle.putString("DATA", bankConfirmData.getMoney());
            mPresenter.getUserInfo();
        }

        // After a confirmation, payBundle and bankConfirmData come from the BankConfirmData branch
        // above. Before one, this is the user info that bindData asked for, and fills the form.
        if (data instanceof UserInfoData) {
            AppDataCache.getInstance().saveUserInfo((UserInfoData) data);
            if (bankConfirmData == null) {
                bindData();
                return;
            }
            userInfoMessage = ((UserInfoData) data).getMessage();
            dismissLoadDialog();
            ToastUtil.show(this, userInfoMessage);

            // An is_setpinpass of "0" opens BankSetDealPsdActivity with payBundle and closes this
            // screen. Any other value, or an empty one, falls through to the money check.
            if (!TextUtils.isEmpty(AppDataCache.getInstance().getUserInfo().getData().getIs_setpinpass())
                    && AppDataCache.getInstance().getUserInfo().getData().getIs_setpinpass().equals("0")) {
                startActivity(BankSetDealPsdActivity.class, payBundle);
                finish();
            } else {
                // A money amount of "0" just closes the screen. Any other string, for example
                // "10", shows the dialog with that amount and leaves the screen open.
                if (!bankConfirmData.getMoney().equals("0")) {
                    DialogUtil.showRedPacketDialog(getActivity(), bankConfirmData.getMoney(), 10006).show();
                } else {
                    finish();
                }
            }
        }

        if (data instanceof BankInfo) {
            BankInfo bankInfo = (BankInfo) data;
            // An empty bank name from the lookup leaves the current selection unchanged. A named bank
            // becomes the selection, its code with it, as the picker does.
            if (!TextUtils.isEmpty(bankInfo.getData().getBank_name())) {
                mAccountBankName.setText(bankInfo.getData().getBank_name());
                // This is an exact match, unlike the substring match in bindData. A looked-up name
                // that is not among the bank types changes the shown name but keeps the previous
                // bankCode.
                int index = bankNames.indexOf(bankInfo.getData().getBank_name());
                if (index >= 0) {
                    bankCode = bankCodes.get(index);
                }
            }
        }
    }
}
