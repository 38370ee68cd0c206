/*
 * Screen where the user enters or confirms a bank card, its phone number, the province and city of
 * the bank and its address, then confirms with an SMS code. bindData fills the user's real name
 * and loads the province and city lists from the asset province.json. If the cached user already
 * has a card, it pre-fills the number, locks the field and marks the request as an existing card.
 * The SMS and submit buttons validate the fields, then call the presenter, which answers through
 * the showX callbacks. A successful bind reloads the user info, then either sends the user on to
 * set a trade password or closes the screen.
 */
package com.braneza.jld.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.common.android.futils.UIUtil;
import com.google.gson.Gson;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BankAddData;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.JsonBeanData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.BankAddContract;
import com.braneza.jld.android.mvp.model.BankAddModel;
import com.braneza.jld.android.mvp.presenter.BankAddPresenter;
import com.braneza.jld.android.ui.widget.CountDownButton;
import com.braneza.jld.android.ui.widget.pickerview.OptionsPickerView;
import com.braneza.jld.android.utils.AssetReader;
import com.braneza.jld.android.utils.DialogUtil;

import java.util.ArrayList;

import org.json.JSONArray;

public class BankAddActivity extends BaseActivity<BankAddPresenter, BankAddModel> implements BankAddContract.View {


    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_chose_bank)
    TextView tvChoseBank;
    @Bind(R.id.et_bank_num)
    EditText etBankNum;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.bt_sumbit)
    Button btSumbit;
    @Bind(R.id.bt_getsms)
    Button btGetSms;
    @Bind(R.id.et_sms)
    EditText etSms;
    @Bind(R.id.et_bank_address)
    EditText etBankAddress;
    /**
     * Created anew on each valid SMS tap, replacing the previous one; onDestroy cancels only the
     * latest.
     */
    private CountDownButton smsTimer;
    /**
     * Replaced as a whole by initAddressData. Its index i lines up with index i of cityNames.
     */
    private ArrayList<JsonBeanData> provinceList=new ArrayList<>();
    /**
     * One list of city names per province, in the same order as provinceList, so the picker's
     * first and second indexes can be used directly.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * Per province and per city, the area names. A city with no areas holds a single empty string.
     */
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * Set only by the picker, with the province suffix removed. It is null until a choice is made.
     * Submit sends it only after checking that the attribution text is non-empty, and the picker
     * is the only code here that fills that text.
     */
    private String province;
    private String city;
    // 1 when the user already has a bound bank card
    private int hasBankData = 0;

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams titleParams = commonTitleBar.getLayoutParams();
        // The title bar grows by the status bar height and pads its top by the same amount, so its
        // own content keeps its size below the status bar.
        titleParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(titleParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.bank_add_title);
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

        tvChoseBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(SelectChoseBankActivity.class,100);
            }
        });

        btGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: card number, phone, attribution, address. The first empty
                // field shows a toast and stops. Unlike submit, this does not require the SMS
                // code.
                if (TextUtils.isEmpty(etBankNum.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入银行卡号");
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入银行预留手机号码");
                } else if (TextUtils.isEmpty(mEtBankAttribution.getText().toString())) {
                    ToastUtil.show(getActivity(), "请选择开户行省、市信息");
                } else if (TextUtils.isEmpty(etBankAddress.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入开户行地址");
                } else {
                    showLoadDialog("正在获取验证码");
                    // A new countdown is built on every valid tap, with 60 and 1 as its arguments.
                    // The finish listener restores the button's label.
                    smsTimer = new CountDownButton(btGetSms, "秒后重试", 60, 1);
                    smsTimer.setOnFinishListener(new CountDownButton.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            btGetSms.setText("发送验证码");
                        }
                    });
                    smsTimer.start();
                    // The timer starts before the request is made, so the button still counts down
                    // when the request fails. showSmsError only closes the dialog and shows the
                    // message.
                    mPresenter.getSms(etPhone.getText().toString(),2);
                }

            }
        });

        btSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit requires card number, SMS code, attribution and address, but not the
                // phone. The phone field is sent as it is, even if empty.
                if (TextUtils.isEmpty(etBankNum.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入银行卡号");
                } else if (TextUtils.isEmpty(etSms.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入短信验证码");
                } else if (TextUtils.isEmpty(mEtBankAttribution.getText().toString())) {
                    ToastUtil.show(getActivity(), "请选择开户行省、市信息");
                } else if (TextUtils.isEmpty(etBankAddress.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入开户行地址");
                } else {

                    showLoadDialog("正在提交数据");
                    // hasBankData + "" turns the flag into "0" or "1". The loading dialog stays
                    // open until showError or the user-info callbacks close it.
                    mPresenter.bindBankData(etBankNum.getText().toString(), etPhone.getText().toString(), province,
                            city, etBankAddress.getText().toString(), hasBankData + "", etSms.getText().toString());
                }
            }


        });
        mEtBankAttribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });

    }

    /**
     * Hides the keyboard, then shows a two-level picker built from provinceList and cityNames. A
     * choice writes province and city and shows them as "province-city".
     */
    private void showCityPicker() {

        UIUtil.hideKeyboard(this);
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes provinceList and cityNames together; options2 indexes that
                // province's cities.
                String provinceName = provinceList.get(options1).getPickerViewText();
                String cityName = cityNames.get(options1).get(options2);
                // strip the "province" / "city" suffixes
                if (provinceName.contains("省")){
                    // replace removes every occurrence of the character, not just a trailing one.
                    // For example, "浙江省" becomes "浙江".
                    provinceName=provinceName.replace("省","");
                }
                if (cityName.contains("市")){
                    // For example, "杭州市" becomes "杭州", so the field then shows "浙江-杭州".
                    cityName=cityName.replace("市","");
                }

                province = provinceName;
                city = cityName;
                mEtBankAttribution.setText(province+"-"+city);
            }
        })
                .setTitleText("城市选择")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(R.color.theme_color_blue)
                .setContentTextSize(20)
                .isDialog(false)
                .build();

        // Only two levels are given to the picker, so options3 in the listener is not used.
        pvOptions.setPicker(provinceList, cityNames);
        pvOptions.show();

    }



    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Hands the presenter this view and the model. This must happen before any mPresenter call
        // in the click handlers.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Assumes cached user info with non-null data is already present when this screen opens.
        tvUsername.setText(AppDataCache.getInstance().getUserInfo().getData().getReal_name());
        initAddressData();
        // With at least one card on record, the first card's number is shown and locked, and
        // hasBankData becomes 1. With none, the field stays editable and the flag stays 0.
        if (AppDataCache.getInstance().getUserInfo().getData().getBank_data().size() != 0) {
            etBankNum.setText(AppDataCache.getInstance().getUserInfo().getData().getBank_data().get(0).getBank_num());
            etBankNum.setEnabled(false);
            hasBankData = 1;
        }

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_add;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // smsTimer is still null if the SMS button never passed its checks.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
    }

    @Override
    public void showError(String error) {
        dismissLoadDialog();
        ToastUtil.show(this, error);
    }

    private BankAddData bankAddData;

    @Override
    public void showSuccess(BankAddData data) {

        // The result is kept because showUserInfoSuccess needs its reward amount. The user info is
        // fetched again so the trade-password flag checked there is current.
        bankAddData = data;
        mPresenter.getUserInfo();

    }

    @Override
    public void showSmsError(String error) {
        dismissLoadDialog();
        ToastUtil.show(this, error);
    }

    @Override
    public void showSmsSuccess(BaseData data) {
        dismissLoadDialog();
        ToastUtil.show(this, "验证码请求成功");
    }


    @Override
    public void showUserInfoError(String error) {
        // On failure the dialog closes with no message and the screen stays open.
        dismissLoadDialog();
    }

    @Override
    public void showUserInfoSuccess(UserInfoData data) {
        dismissLoadDialog();
        // Saving first matters, because the check below reads is_setpinpass back from the cache.
        // For example, reward "5" with is_setpinpass "0" opens SetDealPasswordActivity with DATA
        // "5" and leaves this screen open. Reward "0", an empty reward, or a password already set
        // shows a toast and closes the screen.
        AppDataCache.getInstance().saveUserInfo(data);
        if (!TextUtils.isEmpty(bankAddData.getData().getReward_money()) && !bankAddData.getData().getReward_money().equals("0")) {
            if (AppDataCache.getInstance().getUserInfo().getData().getIs_setpinpass().equals("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("DATA",bankAddData.getData().getReward_money());
                startActivity(SetDealPasswordActivity.class, bundle);
                ToastUtil.show(this, "请设置交易密码！");

            } else {
                ToastUtil.show(this, "数据设置成功");
                finish();

            }
        } else {
            ToastUtil.show(this, "数据设置成功");
            finish();
        }
    }

    @Override
    public void showTradePassError(String error) {


    }

    @Override
    public void showTradePassSuccess(BaseData data) {
        // Uses the reward from the last successful bind, so bankAddData must already be set when
        // this is called.
        showRewardDialog();

    }

    /**
     * Declared as a TextView. It is only tapped to open the picker, and its text is filled by the
     * picker.
     */
    @Bind(R.id.et_bank_attribution)
    TextView mEtBankAttribution;

    private void showRewardDialog() {
        DialogUtil.showRedPacketDialog(this,bankAddData.getData().getReward_money(),10003).show();
    }
    /**
     * Fills the three parallel lists from province.json. A failed parse gives an empty or partial
     * province list and therefore fewer picker entries.
     */
    private void initAddressData() {
        AssetReader reader = new AssetReader();
        String provinceJson = reader.readAsset(this, "province.json");
        ArrayList<JsonBeanData> provinces = parseProvinceJson(provinceJson);
        provinceList=provinces;
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<ArrayList<String>> areaName = new ArrayList<>();
            for (int j = 0; j < provinces.get(i).getCityList().size(); j++) {
                cityName.add(provinces.get(i).getCityList().get(j).getName());
                ArrayList<String> area = new ArrayList<>();
                // A null or empty area list still adds one empty string, so every city has at
                // least one area entry.
                if (provinces.get(i).getCityList().get(j).getArea() == null || provinces.get(i).getCityList().get(j).getArea().size() == 0) {
                    area.add("");
                } else {
                    for (int k = 0; k < provinces.get(i).getCityList().get(j).getArea().size(); k++) {
                        area.add(provinces.get(i).getCityList().get(j).getArea().get(k));
                    }
                }
                areaName.add(area);
            }
            cityNames.add(cityName);
            areaNames.add(areaName);
        }
    }

    /**
     * parse province json
     *
     * @param provinceJson json source
     */
    public ArrayList<JsonBeanData> parseProvinceJson(String provinceJson) {
        // Parses a JSON array and maps each element to JsonBeanData with Gson. Any exception is
        // printed, and the provinces parsed up to that point are returned.
        ArrayList<JsonBeanData> provinces = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(provinceJson);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object. toString then
                // throws, which ends the loop through the catch and keeps the earlier provinces.
                JsonBeanData provinceBean = gson.fromJson(jsonArray.optJSONObject(i).toString(), JsonBeanData.class);
                provinces.add(provinceBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }


}
