/*
 * Shows the user settings screen and keeps its switches in step with values kept in
 * SharedPreferencesUtil. bindViewById, bindPresenter, bindEvent and bindData override BaseActivity
 * hooks: title bar layout, presenter wiring, listeners, then filling the views from stored
 * preferences. Gesture-lock changes go through GestureSettingLockActivity started for a result,
 * and onActivityResult re-runs bindData so the switch shows what was actually stored. Shake
 * changes go through the presenter, and a ShakeData object passed to showSuccess updates the
 * stored flags, while showSuccess(null) performs the logout sequence.
 */
package com.braneza.jld.android.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.CacheUtil;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.App;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.ShakeData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.widget.SlideSwitch;
import com.braneza.jld.android.utils.DialogUtil;

/**
 * @类描述：用户设置模块
 */
public class UsertSettingActivity extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {


    /**
     * Each field is filled by the generated ViewBinder from the id in its Bind annotation and is
     * null after unbind.
     */
    @Bind(R.id.common_title_bar_set)
    CommonTitleBar commonTitleBarSet;
    @Bind(R.id.setting_login_password)
    TextView settingLoginPassword;
    @Bind(R.id.setting_deal_password)
    TextView settingDealPassword;
    @Bind(R.id.setting_gesture_password)
    RelativeLayout settingGesturePassword;
    @Bind(R.id.setting_notice_manage)
    TextView settingNoticeManage;
    @Bind(R.id.setting_realize_us)
    TextView settingRealizeUs;
    @Bind(R.id.setting_idea_feedback)
    TextView settingIdeaFeedback;
    @Bind(R.id.button_logout)
    Button buttonLogout;
    @Bind(R.id.setting_modify_gesture)
    TextView settingModifyGesture;
    @Bind(R.id.gestureSwitch)
    SlideSwitch mSlideSwitch;
    @Bind(R.id.rll_cache_view)
    RelativeLayout rllCahceView;
    @Bind(R.id.tv_total_cache)
    TextView tvTotalCache;
    @Bind(R.id.shakeSwitch)
    SlideSwitch mShakeSwitch;
    @Bind(R.id.setting_link_change)
    TextView tvLinkChange;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_usert_setting;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // The title bar grows by the status bar height and is padded by the same amount at the
        // top, so its content starts below the status bar; e.g. a 48 px bar under a 24 px status
        // bar becomes 72 px with 24 px top padding.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBarSet.getLayoutParams();
        layoutParams.height = layoutParams.height + statusBarHeight;
        commonTitleBarSet.setPadding(0, statusBarHeight, 0, 0);
        // setLayoutParams applies the changed height; editing the params object alone does not
        // request a new layout.
        commonTitleBarSet.setLayoutParams(layoutParams);
        commonTitleBarSet.invalidate();
        commonTitleBarSet.setTitle(R.string.setting_set);
        commonTitleBarSet.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Registers this activity, as the MVPContract.View, and mModel with the presenter; the
        // shake switch calls in bindEvent go through it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // 标题左侧的点击事件
        commonTitleBarSet.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 手势密码开关
        mSlideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onSwitchOn() {
                // The enabled flag is written before the password check, so it stays true even if
                // setup is then left without saving a pattern; bindData still shows the switch off
                // then, because it also needs a non-empty gestrue_password.
                SharedPreferencesUtil.getInstance().putBoolean("gestrue_enable", true);
                // Setup starts only when no pattern is stored, with request code 100 and DATA
                // 1000; with a pattern already saved, switching on just re-enables it.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("gestrue_password", ""))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("DATA", 1000); //手势模式 1,设置 2，修改  3校验
                    Intent intent=new Intent(getActivity(), GestureSettingLockActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
                // The modify row appears at once; coming back from request 100 runs bindData,
                // which hides it again if no pattern was saved.
                settingModifyGesture.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSwitchOff() {
                // Switching off needs the stored pattern checked first: request 3000 with DATA
                // 3000. When the gesture is not enabled or no pattern exists nothing is started,
                // and neither the flag nor the row is changed here.
                if (SharedPreferencesUtil.getInstance().getBoolean("gestrue_enable")
                        && !TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("gestrue_password", ""))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("DATA", 3000); //手势模式 1,设置 2，修改  3校验
                    Intent intent=new Intent(getActivity(), GestureSettingLockActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 3000);
                }
            }
        });
        //摇一摇开关
        mShakeSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            // Each switch position sends "1" or "0" through the presenter; the stored shake flags
            // change only when a ShakeData object reaches showSuccess, not here.
            @Override
            public void onSwitchOn() {
                //开
                mPresenter.changeUserShake("1");

            }

            @Override
            public void onSwitchOff() {
                //关

                mPresenter.changeUserShake("0");

            }
        });
        //更换服务
        tvLinkChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the stored link index through 0, 1, 2: from 2 it becomes 3, then 3 % 3 =
                // 0, and that index picks the Constants.Link entry for the label.
                int link = SharedPreferencesUtil.getInstance().getInt("LINK_DATA", 0);
                link++;
                link = link % 3;
                SharedPreferencesUtil.getInstance().putInt("LINK_DATA", link);
                tvLinkChange.setText("访问模式：" + Constants.Link.values()[link].getName());
                // Changing the link mode logs the user out through App straight away.
                App.getAppContext().logout();

            }
        });
        rllCahceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = DialogUtil.showClearCacheDialog(getActivity());
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The size label is refreshed on dismiss, however the dialog is closed, so
                        // it shows the cache size after whatever the dialog did.
                        tvTotalCache.setText(CacheUtil.getTotalCacheSize(getActivity()));
                    }
                });
                dialog.show();
            }
        });
    }


    @Override
    protected void bindData() {
        super.bindData();
        // The gesture switch is on only when the enabled flag is set and a pattern is stored; if
        // either is missing it is off and the modify row is hidden.
        if (SharedPreferencesUtil.getInstance().getBoolean("gestrue_enable", false) && !TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("gestrue_password", ""))) {
            mSlideSwitch.setState(true);
            settingModifyGesture.setVisibility(View.VISIBLE);

        } else {
            mSlideSwitch.setState(false);
            settingModifyGesture.setVisibility(View.GONE);
        }
        KLog.i("开关状态 ="+SharedPreferencesUtil.getInstance().getBoolean("shake_enable"));
        // The shake switch is off only when the boolean shake_enable is false and the string
        // shake_enable_inf is not "1"; either one set shows it on. showSuccess writes both keys
        // together.
        if(!SharedPreferencesUtil.getInstance().getBoolean("shake_enable",false) &&
                !SharedPreferencesUtil.getInstance().getString("shake_enable_inf", "0").equals("1")){
            mShakeSwitch.setState(false);

        }else {
            mShakeSwitch.setState(true);
        }
        tvTotalCache.setText(CacheUtil.getTotalCacheSize(this));
        // LINK_DATA, 0 by default, picks the Constants.Link entry shown; the click handler keeps
        // it within 0..2.
        tvLinkChange.setText("访问模式："+Constants.Link.values()[SharedPreferencesUtil.getInstance().getInt("LINK_DATA", 0)].getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择设置手势密码
        if (requestCode == 100) {

            // Both gesture requests reload from preferences whatever resultCode is, so a cancelled
            // lock screen leaves the switch matching the stored state.
            bindData();

        }
        if (requestCode == 3000) {
            bindData();

        }

    }


    @OnClick({R.id.common_title_bar_set, R.id.setting_login_password, R.id.setting_deal_password
            , R.id.setting_gesture_password, R.id.setting_notice_manage, R.id.setting_realize_us
            , R.id.setting_idea_feedback, R.id.button_logout, R.id.setting_modify_gesture})
    public void onViewClicked(View view) {
        // Ids listed in OnClick with no case here, such as the title bar, the gesture row and the
        // notice row, are ignored.
        switch (view.getId()) {
            case R.id.setting_login_password: //用户设置--修改登录密码
                // Changing the login password needs a bound phone number; with an empty tel the
                // user is sent to bind one first.
                if (AppDataCache.getInstance().getUserInfo().getData().getTel().isEmpty()){
                    ToastUtil.show(getActivity(),"请先绑定手机号哦！");
                    startActivity(BindPhoneActivity.class);

                }else {
                    startActivity(ModifyLoginPsdActivity.class);

                }
                break;
            case R.id.setting_deal_password: //用户设置--交易密码设置
                startActivity(ModifyTradeActivity.class);
                break;
            case R.id.setting_modify_gesture: //用户设置--修改手势 请先开启手势密码
                // Opens the lock screen with DATA 2000 through plain startActivity, so unlike the
                // switch paths no result comes back and bindData is not re-run.
                Bundle bundle = new Bundle();
                bundle.putInt("DATA", 2000);
                startActivity(GestureSettingLockActivity.class, bundle);
                break;
            case R.id.setting_realize_us: //用户设置--关于我们
                startActivity(AboutUsActivity.class);
                break;
            case R.id.setting_idea_feedback: //用户设置--意见反馈
                startActivity(FeedBackActivity.class);
                break;
            case R.id.button_logout: //用户设置--退出
                // Logout does not go through the presenter: showSuccess(null) takes the logout
                // branch directly, and that branch also closes this loading dialog.
                showLoadDialog("正在退出!");
                showSuccess(null);
                break;
        }
    }

    @Override
    public void showError(String error) {
        // Only the loading dialog is closed; the error text is not shown.
        dismissLoadDialog();
    }

    @Override
    public void showSuccess(Object object) {
        // A ShakeData object stores its shake_status in both shake keys, "1" as enabled and any
        // other value as disabled; bindData reads them the next time it runs.
        if (object instanceof ShakeData) {
            if (((ShakeData) object).getData().getShake_status().equals("1")){
                SharedPreferencesUtil.getInstance().putBoolean("shake_enable", true);
                SharedPreferencesUtil.getInstance().putString("shake_enable_inf", "1");
            }else {
                SharedPreferencesUtil.getInstance().putBoolean("shake_enable", false);
                SharedPreferencesUtil.getInstance().putString("shake_enable_inf", "0");
            }

        }
        // null marks logout: after App logs out, the push channel id is cleared, JPush is stopped,
        // LoginActivity is opened and this screen finishes. A ShakeData object is non-null, so it
        // never reaches this branch.
        if (object == null) {
            dismissLoadDialog();
            ToastUtil.show(this, "退出成功");
            App.getAppContext().logout();
            SharedPreferencesUtil.getInstance().putString("TS_CHANNELID", "");
            JPushInterface.stopPush(this);
            startActivity(LoginActivity.class);
            finish();
        }
    }
}
