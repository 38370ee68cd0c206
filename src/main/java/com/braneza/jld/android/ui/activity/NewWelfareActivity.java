/*
 * Shows the newcomer welfare steps (register, real-name check, bank card, first and second
 * investment) and marks how far the user has come. Progress comes from the stored "uid" in
 * SharedPreferencesUtil and the user info cached in AppDataCache. onResume asks the presenter for
 * fresh user info whenever a uid is stored. showUserInfoSuccess caches the reply and reruns
 * bindData, which paints finished steps yellow, enables the next step and sets the bottom button's
 * text. Step buttons open the matching screen, the two investment steps by way of MainActivity. Of
 * the other UserContract.View callbacks, only showUserInfoError does anything, and it just logs.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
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

public class NewWelfareActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    @Bind(R.id.view)
    View mView;
    @Bind(R.id.button_register)
    TextView mButtonRegister;
    @Bind(R.id.button_autonym)
    TextView mButtonAutonym;
    @Bind(R.id.button_bind)
    TextView mButtonBind;
    @Bind(R.id.button_first_invest)
    TextView mButtonFirstInvest;
    @Bind(R.id.button_second_invest)
    TextView mButtonSecondInvest;
    @Bind(R.id.btn_new_welfare)
    TextView mBtnNewWelfare;
    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.new_welfare_text)
    TextView mNewWelfareText;
    private UserInfoData userInfo;
    private Bundle extras;


    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_welfare;
    }

    /**
     * Runs on create and again after every user-info refresh. When user info is present,
     * mBtnNewWelfare ends on the first step not yet done.
     */
    @Override
    protected void bindData() {
        super.bindData();
        // The user info is read from the cache on every run, so a call after showUserInfoSuccess
        // sees the freshly saved data.
        userInfo = AppDataCache.getInstance().getUserInfo();
        // A non-empty stored "uid" counts the register step as done; otherwise the register button
        // is enabled as the next step.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid"))) {
            mButtonRegister.setBackgroundResource(R.drawable.ic_btn_register_yellow);
            mBtnNewWelfare.setText(R.string.new_welfare_autonym);
        } else {
            mButtonRegister.setEnabled(true);
            mBtnNewWelfare.setText(R.string.new_welfare_register);
        }

        // Each later block overwrites the bottom text, so it ends on the last matching branch.
        // Example: uid stored, real name set, one bank card and invest_count 0 give the texts
        // autonym, bind and first_invest, then first_invest again from the enable branch; the
        // second-invest block changes nothing.
        if (userInfo != null) {
            // getData() and getBank_data() must be non-null once user info is cached; an empty
            // real name means that check is not done.
            if (!TextUtils.isEmpty(userInfo.getData().getReal_name())) {
                mButtonAutonym.setBackgroundResource(R.drawable.ic_btn_register_yellow);
                mBtnNewWelfare.setText(R.string.new_welfare_bind);
            } else {
                // The real-name step is enabled only once registration is done.
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid")))
                    mButtonAutonym.setEnabled(true);
                mBtnNewWelfare.setText(R.string.new_welfare_autonym);
            }

            if (userInfo.getData().getBank_data().size() != 0) {
                mButtonBind.setBackgroundResource(R.drawable.ic_btn_register_yellow);
                mBtnNewWelfare.setText(R.string.new_welfare_first_invest);
            } else {
                // Binding a card is enabled only after the real name is set.
                if (!TextUtils.isEmpty(userInfo.getData().getReal_name())) {
                    mButtonBind.setEnabled(true);
                    mBtnNewWelfare.setText(R.string.new_welfare_bind);
                }
            }

            if (userInfo.getData().getInvest_count() > 0) {
                mButtonFirstInvest.setBackgroundResource(R.drawable.ic_btn_register_yellow);
                mBtnNewWelfare.setText(R.string.new_welfare_second_invest);
            } else {
                // The first investment is enabled only once a bank card exists.
                if (userInfo.getData().getBank_data().size() != 0) {
                    mButtonFirstInvest.setEnabled(true);
                    mBtnNewWelfare.setText(R.string.new_welfare_first_invest);
                }
            }

            // An invest_count above 1 finishes both investment steps; exactly 1 enables the second
            // one.
            if (userInfo.getData().getInvest_count() > 1) {
                mButtonSecondInvest.setBackgroundResource(R.drawable.ic_btn_register_yellow);
                mBtnNewWelfare.setText(R.string.new_welfare_btn);
            } else {
                if (userInfo.getData().getInvest_count() != 0) {
                    mButtonSecondInvest.setEnabled(true);
                    mBtnNewWelfare.setText(R.string.new_welfare_second_invest);
                }
            }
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
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mCommonTitleBar.getLayoutParams();
        layoutParams.height = layoutParams.height + statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(layoutParams);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.new_welfare_title);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @OnClick({R.id.button_register, R.id.button_first_invest, R.id.button_autonym, R.id.button_bind,
            R.id.button_second_invest, R.id.btn_new_welfare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.button_first_invest:
                // Both investment steps open MainActivity with "index" set to 2, and each click
                // builds a fresh Bundle that replaces the one in extras.
                extras = new Bundle();
                extras.putInt("index", 2);
                startActivity(MainActivity.class, extras);
                break;
            case R.id.button_autonym:
                startActivity(AuthenticationActivity.class);
                break;
            case R.id.button_bind:
                startActivity(BankAddActivity.class);
                break;
            case R.id.button_second_invest:
                extras = new Bundle();
                extras.putInt("index", 2);
                startActivity(MainActivity.class, extras);
                break;
            // Clicks on the bottom button are received but start nothing.
            case R.id.btn_new_welfare:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a stored uid no request is made, and the screen keeps what bindData drew from
        // the cache.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid")))
            mPresenter.getUserInfo();
    }

    @Override
    public void showQueryMessageStateSuccess(MessageData messageState) {

    }

    @Override
    public void showNickNameError(String error) {

    }

    @Override
    public void showQueryMessageStateError(String error) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void chagenStateSuccess(BaseData baseData) {

    }

    @Override
    public void chagenStateError(String error) {

    }

    @Override
    public void showSuccess(LoginData data) {

    }

    @Override
    public void showUserCapitalSuccess(UserCapitalData data) {

    }

    @Override
    public void showUserCapitalError(int code, String msg) {

    }

    @Override
    public void showUserUploadHeadSuccess(UploadHeadData uploadHeadData) {

    }

    @Override
    public void showNickNameSuccess(BaseData baseData) {

    }

    @Override
    public void showUserUploadHeadError(String error) {

    }

    @Override
    public void showUserInfoSuccess(UserInfoData data) {
        // Saving must come first, because bindData reads the user info back from AppDataCache
        // rather than from this argument.
        AppDataCache.getInstance().saveUserInfo(data);
        bindData();
    }

    @Override
    public void showUserInfoError(int code, String msg) {
        // On failure the screen keeps its current state; only the message is logged.
        KLog.i(msg);
    }
}
