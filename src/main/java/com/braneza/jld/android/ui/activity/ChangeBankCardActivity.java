/*
 * Lists the user's bound bank cards from the cached user info and runs a two-step unbind when the
 * change button is pressed. First the trade password is sent to oauthTradePwd. A TardeOauthData
 * reply then triggers sumbitUnbindBank, and a BankUnbindData reply shows its message, opens
 * CreatAccountAndBindActivity and closes this screen. bindViewById builds the adapter over
 * bankCards, and bindData refills that same list, so bindData relies on the adapter already
 * existing.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BankUnbindData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.adapter.BankCardAdapter;
import com.braneza.jld.android.util.PasswordCallback;
import com.braneza.jld.android.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换绑定的银行卡，还有若干个绑定的银行卡需要显示在界面上
 */
public class ChangeBankCardActivity extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {
    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.rv_change_bank_card)
    RecyclerView mRvChangeBankCard;
    @Bind(R.id.btn_change_bank_card)
    Button mBtnChangeBankCard;

    private BankCardAdapter adapter;
    /**
     * The adapter holds this list instance, so the list is refilled in place rather than replaced.
     */
    private List<UserInfoData.DataBean.BankDataBean> bankCards = new ArrayList<>();

    @Override
    protected void bindData() {
        super.bindData();
        // Clearing first stops repeated calls from duplicating cards. The cached user info and its
        // bank list must both be non-null, because ArrayList.addAll throws on a null collection.
        bankCards.clear();
        bankCards.addAll(AppDataCache.getInstance().getUserInfo().getData().getBank_data());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mCommonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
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
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mCommonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(layoutParams);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.change_bank_card_title);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvChangeBankCard.setLayoutManager(linearLayoutManager);
        mRvChangeBankCard.setHasFixedSize(true);
        adapter = new BankCardAdapter(getActivity(), bankCards);
        mRvChangeBankCard.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both ids are routed here, but only the button has a case, so a click on the list falls to
     * default and does nothing.
     */
    @OnClick({R.id.rv_change_bank_card, R.id.btn_change_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_bank_card:
                // 弹出输入交易密码
                DialogUtil.showTradePasswordDialog(getActivity(), new PasswordCallback() {
                    @Override
                    public void onPassword(String password) {
                        // The result comes back through showSuccess as TardeOauthData, or through
                        // showError.
                        mPresenter.oauthTradePwd(password);
                    }
                }).show();

                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showSuccess(Object data) {
        // The dialog is dismissed on every reply. The auth reply then opens a new one for the
        // unbind request, which stays up until the unbind reply or an error.
        dismissLoadDialog();
        if (data instanceof TardeOauthData){
            showLoadDialog("正在解绑银行卡");
            mPresenter.sumbitUnbindBank();

        }
        // After unbinding, the user is sent to set up an account and card again, and this screen
        // is finished so it is removed from the back stack.
        if (data instanceof BankUnbindData){
            ToastUtil.show(this,((BankUnbindData) data).getMessage());
            startActivity(CreatAccountAndBindActivity.class);
            finish();

        }
    }
}
