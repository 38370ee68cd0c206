package com.braneza.jld.android.ui.fragment.UserFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.fragment.BaseFragment;
import com.common.android.fui.rxanroid.RxBusManager;
import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.common.android.futils.ToastUtil;
import com.common.extend.roundedimageview.RoundedImageView;
import com.braneza.jld.android.App;
import com.braneza.jld.android.R;
import com.braneza.jld.android.util.CircleCropTransform;
import com.braneza.jld.android.util.LoginGuard;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.event.AccountExceptionEvent;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.module.UploadHeadData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.UserContract;
import com.braneza.jld.android.mvp.model.UserModel;
import com.braneza.jld.android.mvp.presenter.UserPresenter;
import com.braneza.jld.android.ui.activity.AccountStreamActivity;
import com.braneza.jld.android.ui.activity.CreatAccountAndBindActivity;
import com.braneza.jld.android.ui.activity.FundCountActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;
import com.braneza.jld.android.ui.activity.MessageActivity;
import com.braneza.jld.android.ui.activity.MobilePayActivity;
import com.braneza.jld.android.ui.activity.MyAwardActivity;
import com.braneza.jld.android.ui.activity.MyCenterActivity;
import com.braneza.jld.android.ui.activity.RegularProjectActivity;
import com.braneza.jld.android.ui.activity.UsertSettingActivity;
import com.braneza.jld.android.ui.activity.WithdrawalsActivity;
import com.braneza.jld.android.utils.NumberFormatUtil;
import com.braneza.jld.android.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UsertFragment extends BaseFragment<UserPresenter, UserModel> implements UserContract.View {
    @Bind(R.id.mine_money_usable)
    TextView         mineMoneyUsable;
    @Bind(R.id.mine_money_add_up)
    TextView         mineMoneyAddUp;
    @Bind(R.id.mine_money_yesterday)
    TextView         mineMoneyYesterday;
    @Bind(R.id.lly_buttom_view)
    LinearLayout     llyButtomView;
    @Bind(R.id.mine_photo)
    RoundedImageView minePhoto;
    @Bind(R.id.mine_userid)
    TextView         mineUserid;
    @Bind(R.id.mine_recharge)
    TextView         mineRecharge;
    @Bind(R.id.mine_withdraw)
    TextView         mineWithdraw;
    @Bind(R.id.mine_setting)
    TextView         mineSetting;
    @Bind(R.id.mine_contact_service)
    TextView         mineContactService;
    @Bind(R.id.mine_qq)
    TextView         mineQQ;
    @Bind(R.id.mine_eye)
    CheckBox         mineEye;
    @Bind(R.id.mine_money)
    TextView         mineMoney;
    @Bind(R.id.tv_total_prompt)
    TextView         tvTotalPrompt;
    @Bind(R.id.mine_ic_notifications)
    ImageView        mineIcNotifications;
    @Bind(R.id.ic_message)
    ImageView        mineIcMessage;
    @Bind(R.id.mine_my_property)
    TextView mineMyProperty;
    @Bind(R.id.mine_discount_coupon)
    TextView mineDiscountCoupon;
    @Bind(R.id.mine_fund_statisticsr)
    TextView mineFundStatisticsr;
    @Bind(R.id.mine_earnings_calendar)
    TextView mineEarningsCalendar;

    private UserCapitalData capitalData;

    private int pageIndex  = 1;
    private int pageSize   = 20;
    private int startOffset= 0;

    private List<MessageData.DataBean.ListBean> messageList = new ArrayList<>();
    private List<MessageData.DataBean.ListBean> unreadMessageList = new ArrayList<>();

    public static UsertFragment newInstance() {
        UsertFragment fragment = new UsertFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindData();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
    }

    @Override
    protected int bindColorPrimary() {
        return 0;
    }

    @Override
    protected void bindData() {
        super.bindData();
        //是否登录
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid"))) {
            //未登录
            mineUserid.setText(R.string.mine_no_login);
            minePhoto.setImageResource(R.drawable.ic_default_head);
            tvTotalPrompt.setVisibility(View.INVISIBLE);
            mineMoney.setVisibility(View.INVISIBLE);
            mineEye.setVisibility(View.INVISIBLE);
            mineMoneyUsable.setText(R.string.mine_no_value);
            mineMoneyAddUp.setText(R.string.mine_no_value);
            mineMoneyYesterday.setText(R.string.mine_no_value);
            mineIcMessage.setVisibility(View.INVISIBLE);
        } else {
            //已登录
            mineEye.setVisibility(View.VISIBLE);
            //判断用户信息缓存是否为空
            if (AppDataCache.getInstance().getUserInfo() == null) {
                mPresenter.getUserInfo();
            } else {
                if (AppDataCache.getInstance().getUserInfo().getData() != null) {
                    mineUserid.setText(TextUtils.isEmpty(AppDataCache.getInstance().getUserInfo().getData().getUsername()) ? "" :
                            AppDataCache.getInstance().getUserInfo().getData().getUsername());
                    if (!TextUtils.isEmpty(AppDataCache.getInstance().getUserInfo().getData().getHead())) {
                        Glide.with(getActivity()).load(AppDataCache.getInstance().getUserInfo().getData().getHead()).transform(new CircleCropTransform(getActivity())).error(R.drawable.ic_default_head).placeholder(R.drawable.ic_default_head).into(minePhoto);
                    } else {
                        minePhoto.setImageResource(R.drawable.ic_default_head);
                    }
                }
            }

            mPresenter.getUserCapitalInfo();

            //加载消息数据
            mPresenter.queryMessageDataList(pageSize,pageIndex,startOffset);

            //恢复金额隐藏状态
            mineEye.setChecked(SharedPreferencesUtil.getInstance().getBoolean("key_eye"));
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //判断需要收听的事件
        subscribeAccountEvent();
        //小眼睛监听
        mineEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //隐藏金额
                if (isChecked) {
                    mineMoney.setText("****");
                    mineMoneyUsable.setText("****");
                    mineMoneyAddUp.setText("****");
                    mineMoneyYesterday.setText("****");
                } else if (capitalData != null) {
                    mineMoney.setText(NumberFormatUtil.formatNumeric(capitalData.getData().getTotal_balance()));
                    mineMoneyUsable.setText(TextUtils.isEmpty(capitalData.getData().getActive_balance()) ? getText(R.string.mine_zero_value) : NumberFormatUtil.formatNumeric(capitalData.getData().getActive_balance()));
                    mineMoneyAddUp.setText(TextUtils.isEmpty(capitalData.getData().getTotal_interest()) ? getText(R.string.mine_zero_value) : NumberFormatUtil.formatNumeric(capitalData.getData().getTotal_interest()));
                    mineMoneyYesterday.setText(TextUtils.isEmpty(capitalData.getData().getComing_interest()) ? getText(R.string.mine_zero_value) : NumberFormatUtil.formatNumeric(capitalData.getData().getComing_interest()));
                }
                //保存到本地
                SharedPreferencesUtil.getInstance().putBoolean("key_eye", isChecked);
            }
        });

        //联系客服
        mineContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showServicePhoneDialog(getActivity());
            }
        });

        //qq 服务
        mineQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showQqServiceDialog(getActivity());
            }
        });

        //设置
        mineSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppDataCache.getInstance().getUserInfo() == null) {
                    ToastUtil.show(getActivity(), "请先登录后再操作！");
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(UsertSettingActivity.class);
                }
            }
        });

        //头像
        minePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginGuard.getLoginState() == LoginGuard.STATE_NOT_LOGGED_IN) {//用户未登录
                    ToastUtil.show(getActivity(), "请先登录后再操作！");
                    startActivity(LoginActivity.class);
                } else if (LoginGuard.getLoginState() == LoginGuard.STATE_NO_ACCOUNT || LoginGuard.getLoginState() == LoginGuard.STATE_NO_BANK_CARD) {//已登录但未开户
                    startActivity(CreatAccountAndBindActivity.class);
                } else {
                    startActivity(MyCenterActivity.class);
                }
            }
        });
    }

    /**
     * 订阅账户异常事件
     */
    private void subscribeAccountEvent() {
        Subscription subscription = RxBusManager.getInstance().toObservable(AccountExceptionEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(new Action1<AccountExceptionEvent>() {
            @Override
            public void call(AccountExceptionEvent exceptionEvent) {
                KLog.i("接收到媒体切换");
                bindData();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An error ends this subscription, so later events are subscribed to again.
                KLog.e(throwable);
                subscribeAccountEvent();
            }
        });
        RxBusManager.getInstance().addSubscription(this, subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusManager.getInstance().unSubscribe(this);

    }

    /**
     * 更新资金显示
     */
    private void updateMoneyDisplay() {
        if (capitalData != null) {
            tvTotalPrompt.setVisibility(View.VISIBLE);
            mineMoney.setVisibility(View.VISIBLE);
            boolean isHiddenMoney = SharedPreferencesUtil.getInstance().getBoolean("key_eye", false);

            if (isHiddenMoney) {
                mineMoney.setText("****");
                mineMoneyUsable.setText("****");
                mineMoneyAddUp.setText("****");
                mineMoneyYesterday.setText("****");
            } else {
                mineMoney.setText(NumberFormatUtil.formatNumeric(capitalData.getData().getTotal_balance()));
                mineMoneyUsable.setText(TextUtils.isEmpty(capitalData.getData().getActive_balance()) ? getText(R.string.mine_zero_value) : NumberFormatUtil.formatNumeric(capitalData.getData().getActive_balance()));
                mineMoneyAddUp.setText(TextUtils.isEmpty(capitalData.getData().getTotal_interest()) ? getText(R.string.mine_zero_value) : NumberFormatUtil.formatNumeric(capitalData.getData().getTotal_interest()));
                mineMoneyYesterday.setText(TextUtils.isEmpty(capitalData.getData().getComing_interest()) ? getText(R.string.mine_zero_value) : NumberFormatUtil.formatNumeric(capitalData.getData().getComing_interest()));
            }

        } else {
            tvTotalPrompt.setVisibility(View.VISIBLE);
            mineMoney.setVisibility(View.VISIBLE);
            mineMoney.setText(R.string.mine_zero_value);
            mineEye.setVisibility(View.VISIBLE);
            mineMoneyUsable.setText(R.string.mine_zero_value);
            mineMoneyAddUp.setText(R.string.mine_zero_value);
            mineMoneyYesterday.setText(R.string.mine_zero_value);
        }
    }

    @Override
    public void showSuccess(LoginData loginData) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showUserInfoSuccess(UserInfoData userInfoData) {
        AppDataCache.getInstance().saveUserInfo(userInfoData);
        bindData();
    }

    @Override
    public void showUserInfoError(int errorCode, String errorMsg) {
        ToastUtil.show(getActivity(), errorMsg);
    }

    @Override
    public void showUserCapitalSuccess(UserCapitalData userCapitalData) {
        capitalData = userCapitalData;
        AppDataCache.getInstance().setUserCapital(userCapitalData);
        updateMoneyDisplay();
    }

    @Override
    public void showUserCapitalError(int errorCode, String errorMsg) {
        if (errorCode == 101) {
            App.getAppContext().logout(getActivity(), errorMsg);
        }
        ToastUtil.show(getActivity(), errorMsg);

    }

    @Override
    public void chagenStateError(String error) {

    }

    @Override
    public void chagenStateSuccess(BaseData baseData) {

    }

    @Override
    public void showNickNameError(String error) {

    }

    @Override
    public void showNickNameSuccess(BaseData baseData) {

    }

    @Override
    public void showUserUploadHeadSuccess(UploadHeadData userUploadHeadData) {
    }

    @Override
    public void showUserUploadHeadError(String error) {

    }

    @Override
    public void showQueryMessageStateSuccess(MessageData messageData) {
        messageList.clear();
        unreadMessageList.clear();
        //判断返回有没有值
        if (messageData.getData().getList().size() != 0) {
            messageList.addAll(messageData.getData().getList());
        }
        //把未读消息另外存一份List集合
        for (MessageData.DataBean.ListBean messageBean : messageList) {
            if (messageBean.getStatusX().equals("0")) {
                unreadMessageList.add(messageBean);
            }
        }
        //判断有未读消息显示提示
        if (unreadMessageList.size() != 0) {
            mineIcMessage.setVisibility(View.VISIBLE);
        } else {
            mineIcMessage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showQueryMessageStateError(String error) {
        ToastUtil.show(getActivity(), error);
    }

    @OnClick({R.id.mine_money_usable, R.id.mine_money_add_up, R.id.mine_money_yesterday, R.id.lly_buttom_view, R.id.mine_money, R.id.tv_total_prompt, R.id.mine_userid, R.id.mine_ic_notifications, R.id.mine_eye, R.id.mine_withdraw, R.id.mine_recharge, R.id.mine_my_property, R.id.mine_earnings_calendar, R.id.mine_fund_statisticsr, R.id.mine_discount_coupon})
    public void onViewClicked(View view) {

        if (LoginGuard.checkLogin(getActivity())) {
            switch (view.getId()) {
                //消息通知
                case R.id.mine_ic_notifications:
                    startActivity(MessageActivity.class);
                    break;
                //提现
                case R.id.mine_withdraw:
                    startActivity(WithdrawalsActivity.class);
                    break;
                //充值
                case R.id.mine_recharge:
                    startActivity(MobilePayActivity.class);
                    break;
                //理财项目
                case R.id.mine_my_property:
                    startActivity(RegularProjectActivity.class);
                    break;
                //收益日历
                case R.id.mine_earnings_calendar:
                    startActivity(AccountStreamActivity.class);
                    break;
                //资金统计
                case R.id.mine_fund_statisticsr:
                    startActivity(FundCountActivity.class);
                    break;
                //优惠券
                case R.id.mine_discount_coupon:
                    startActivity(MyAwardActivity.class);
                    break;
            }
        }
    }
}
