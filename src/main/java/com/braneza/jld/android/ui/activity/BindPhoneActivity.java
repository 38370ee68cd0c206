/*
 * Lets the user attach a phone number to the account. The number is checked locally, then an SMS
 * code is requested while a countdown runs on the request button, and finally the number and code
 * are submitted through the presenter. Replies arrive in showSuccess, and submitStage tells which
 * request a plain BaseData reply answers. After a bind reply it fetches user info, caches it and
 * closes the screen. Any error dismisses the loading dialog and shows the message.
 */
package com.braneza.jld.android.ui.activity;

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
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.widget.CountDownButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindPhoneActivity extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {
    @Bind(R.id.common_title_bar_find)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_ddd)
    TextView tvDdd;
    @Bind(R.id.bt_getsms)
    Button btGetsms;
    @Bind(R.id.et_sms)
    EditText etSms;
    @Bind(R.id.bt_sumbit)
    Button btSumbit;
    /**
     * 0 once an SMS code is requested, 1 once the bind is sent: a BaseData reply at 0 is the SMS
     * reply, at 1 the bind reply, which starts the user info fetch.
     */
    private int submitStage=0;

    private CountDownButton smsCountDown;

    /**
     * Accepts only an 11-character string of digits whose prefix is 13 or 17 plus any digit, 15
     * plus any digit but 4, or 18 plus 0 or 5–9. For example, "13812345678" passes while
     * "15412345678" and "18112345678" fail. The pattern is compiled on every call.
     */
    public boolean isValidPhone(String str) {
        Pattern p = Pattern.compile("^((13[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(str);
        return m.matches();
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


        // The empty check runs before the pattern check, so an empty field gets the "enter number"
        // toast instead of the "invalid number" one.
        btGetsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入手机号");
                } else if (!isValidPhone(etPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入正确的手机号码");
                } else {

                    showLoadDialog("正在请求短信验证码");
                    // A new countdown is built for each valid click and started before any reply
                    // arrives; when it finishes, the button text is reset.
                    smsCountDown = new CountDownButton(btGetsms, "秒后重试", 60, 1);
                    smsCountDown.setOnFinishListener(new CountDownButton.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            btGetsms.setText("发送验证码");
                        }
                    });
                    smsCountDown.start();
                    // Reset to 0 so the reply to this request is treated as the SMS reply, even if
                    // an earlier bind attempt had set the stage to 1.
                    submitStage=0;
                    mPresenter.getSms(etPhone.getText().toString(), 0);

                }


            }
        });

        // Submit needs a valid number and a non-empty code; the code itself is not checked
        // locally.
        btSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入手机号");
                } else if (!isValidPhone(etPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入正确的手机号码");
                }else if (TextUtils.isEmpty(etSms.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入验证码");
                }else {

                    showLoadDialog("正在绑定数据");
                    // Set before the request goes out so that its BaseData reply is routed to the
                    // user-info fetch rather than shown as an SMS message.
                    submitStage=1;
                    mPresenter.setUserPhone(etPhone.getText().toString(),etSms.getText().toString());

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
        // Grows the title bar by the status-bar height and pads its top by the same amount, so its
        // content sits below the status bar. For example, a 48 px bar with a 24 px status bar
        // becomes 72 px tall with 24 px top padding.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.login_bind_phone);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown exists only after a valid SMS request, so cancel is called only when one was
        // created.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
    }

    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showSuccess(Object data) {

        // A BaseData reply is handled by stage. At stage 1 the loading dialog stays open while
        // user info is fetched, and it is dismissed later by the UserInfoData branch or by
        // showError.
        if (data instanceof BaseData) {
            BaseData baseData= (BaseData) data;
             // At stage 0 the reply counts as the SMS reply, so only its message is shown.
             if (submitStage==0){
                 dismissLoadDialog();
                 ToastUtil.show(this,baseData.getMessage());
             }else if (submitStage==1){
                 mPresenter.getUserInfo();
             }
        }
        // The final step: the fetched user info is stored in AppDataCache before the screen
        // closes.
        if (data instanceof UserInfoData){
            dismissLoadDialog();
            UserInfoData userInfoData= (UserInfoData) data;
            AppDataCache.getInstance().saveUserInfo(userInfoData);
            ToastUtil.show(this,"用户手机信息设置成功");
            finish();


        }


    }
}
