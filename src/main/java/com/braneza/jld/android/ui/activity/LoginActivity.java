/*
 * Login screen that checks the phone or user name and the password, shows a loading dialog and
 * asks the presenter to log in. A successful login stores the token and a shake setting in shared
 * preferences, then requests user info. Success with user info caches it, stores the user id,
 * binds push and closes the screen. A failure at either step dismisses the dialog and shows a
 * toast. The other UserContract callbacks do nothing, and a Handler paired with a JPush callback
 * retries setting the push alias after a timeout.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.App;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.module.UploadHeadData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.UserContract;
import com.braneza.jld.android.mvp.model.UserModel;
import com.braneza.jld.android.mvp.presenter.UserPresenter;

import java.util.Set;

public class LoginActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {


    @Bind(R.id.center_view)
    View centerView;
    @Bind(R.id.lly_login_view)
    LinearLayout llyLoginView;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.tv_registe)
    TextView tvRegiste;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so an empty phone field is reported even when the
                // password is also empty. A request is sent only when both fields have text.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入手机号码或者用户名字");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入密码");
                } else {
                    //发送请求登录
                    showLoadDialog("正在登录");
                    // The third argument is the value stored in preferences under "TS_CHANNELID".
                    mPresenter.login(etPhone.getText().toString(), etPassword.getText().toString(),SharedPreferencesUtil.getInstance().getString("TS_CHANNELID"));
                }
            }
        });

        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码
                startActivity(FindPasswordActivity.class);
            }
        });
        tvRegiste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //注册
                startActivity(RegisterActivity.class);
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

    }


    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showSuccess(LoginData loginData) {
        //保存登录返回的数据
        SharedPreferencesUtil.getInstance().putString("uid", loginData.getData().getToken());
        SharedPreferencesUtil.getInstance().putString("shake_enable_inf", loginData.getData().getShake_status());
        //登录成功，需要获取用户信息了
        mPresenter.getUserInfo();
    }

    @Override
    public void showUserInfoError(int statusCode, String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showUserInfoSuccess(UserInfoData data) {
        dismissLoadDialog();
        //保存用户信息
        AppDataCache.getInstance().saveUserInfo(data);
        // The id is read back from the cache entry saved just above.
        SharedPreferencesUtil.getInstance().putString("id", AppDataCache.getInstance().getUserInfo().getData().getUid());
        //把id与用户绑定
        App.getAppContext().bindPush();
        //关闭当前的登录页面
        finish();
    }

    /**
     * The remaining UserContract.View callbacks are left empty, so those results are ignored on
     * this screen.
     */
    @Override
    public void showUserCapitalError(int statusCode, String msg) {

    }

    @Override
    public void showUserCapitalSuccess(UserCapitalData data) {

    }

    @Override
    public void chagenStateError(String msg) {

    }

    @Override
    public void chagenStateSuccess(BaseData data) {

    }

    @Override
    public void showNickNameError(String msg) {

    }

    @Override
    public void showNickNameSuccess(BaseData data) {

    }

    @Override
    public void showUserUploadHeadError(String msg) {

    }

    @Override
    public void showUserUploadHeadSuccess(UploadHeadData data) {

    }

    @Override
    public void showQueryMessageStateError(String msg) {

    }

    @Override
    public void showQueryMessageStateSuccess(MessageData messageData) {

    }

    private final static int MSG_SET_ALIAS = 1001;
    /**
     * A Handler built without a Looper uses the looper of the thread that creates it. That is the
     * thread running the activity's field initializers, so messages are handled on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    KLog.d("Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            tagAliasCallback);
                    break;
                default:
                    KLog.i("Unhandled msg - " + msg.what);
            }
        }
    };
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 is logged as success. Code 6002 re-sends the alias after 1000 * 60 ms, one
            // minute. Any other code is only logged as an error, with no retry.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    KLog.i(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    KLog.i(logs);
                    // Every 6002 result schedules another attempt, so repeated timeouts keep
                    // retrying once a minute with the same alias.
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    KLog.e(logs);
            }
        }
    };
}
