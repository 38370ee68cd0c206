/*
 * Displays the user's risk assessment result (level name and picture, assessment date,
 * description), all read from the user info held in AppDataCache, and offers a button to retake
 * the assessment. bindViewById and bindData both render the cached result, and bindData then asks
 * the presenter for fresh user info. showUserInfoSuccess stores that info in the cache and renders
 * again. Once any activity started from here returns, resultReturned is set, so the next refresh
 * also records riskLevel. The retake button uses both values to choose between reopening the
 * assessment page, jumping back to MainActivity, or finishing.
 */
package com.braneza.jld.android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.TimeUtils;
import com.common.android.futils.ToastUtil;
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

public class RistResultActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {


    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.risk_img)
    ImageView riskImg;
    @Bind(R.id.risk_time)
    TextView riskTime;
    @Bind(R.id.risk_name)
    TextView riskName;
    @Bind(R.id.risk_des)
    TextView riskDes;
    @Bind(R.id.btn_risk_again)
    Button btnRiskAgain;

    /**
     * Written only by showRiskResultAndSetLevel: 0 for 保守型, 1 for 稳健型, 2 for 积极型. It stays 0 until
     * that method has run.
     */
    private int riskLevel = 0;

    /**
     * Set to true in onActivityResult and never reset. It picks which render method
     * showUserInfoSuccess calls and which branch the retake button takes.
     */
    private boolean resultReturned = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_risk_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields after super.onCreate, so the views must already be in the
        // activity's window at this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Hands this view and the model to the presenter, so getUserInfo results come back to the
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // Grows the bar by the status bar height and pads its top by the same amount, so the
        // background reaches under the status bar while the contents sit below it. For example, a
        // 48 px bar with a 24 px status bar becomes 72 px tall with 24 px of top padding. This
        // needs a fixed bar height in the layout, because WRAP_CONTENT and MATCH_PARENT are
        // negative constants.
        int statusHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusHeight;
        commonTitleBar.setPadding(0, statusHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.risk_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        commonTitleBar.setRighButtonTitle(R.string.risk_detial);
        commonTitleBar.btRight.setTextColor(getResources().getColor(R.color.B_black_70));
        showRiskResult();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition exists only from API 21, so older devices fall back to a
                // plain finish.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    finish();
                } else {
                    finishAfterTransition();
                }
            }
        });
        commonTitleBar.btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CommonRistDesActivity.class);
            }
        });
        btnRiskAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any result has returned, riskLevel is still 0, so the first inner branch
                // is the one taken. After a return, riskLevel reflects the refreshed level.
                if (resultReturned) {
                    if (riskLevel == 0) {//保守型
                        Intent intent = new Intent(getActivity(), CommonRistWebActivity.class);
                        intent.putExtra("DATA", true);
                        // Reopens the assessment page with DATA=true under request code 100. Its
                        // return lands in onActivityResult, which sets resultReturned and reloads
                        // user info.
                        startActivityForResults(intent, 100);
                    } else {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("RISK_DATA", true);
                        // With CLEAR_TOP, an existing MainActivity in the task has everything
                        // above it removed and receives this intent carrying RISK_DATA. This
                        // screen is finished as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    if (riskLevel == 0) {//保守型
                        Intent intent = new Intent(getActivity(), CommonRistWebActivity.class);
                        intent.putExtra("DATA", true);
                        startActivityForResults(intent, 100);
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    //分享回调
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 100 (share succeeded) returns to MainActivity the same way the retake button
            // does. Codes 200 and 300 only show a toast, and any other code is ignored.
            switch (msg.what) {
                case 100:
                    ToastUtil.show(getActivity(), "分享成功");
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("RISK_DATA", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;
                case 200:
                    ToastUtil.show(getActivity(), "分享失败");
                    break;
                case 300:
                    ToastUtil.show(getActivity(), "取消分享");
                    break;
            }
        }
    };


    /**
     * The response comes back through the view callbacks, with success arriving in
     * showUserInfoSuccess.
     */
    private void loadUserInfo() {
        mPresenter.getUserInfo();
    }

    // 查询用户余额
    @Override
    public void showUserCapitalError(int code, String message) {

    }

    @Override
    public void showUserCapitalSuccess(UserCapitalData data) {

    }

    // 查询用户明细
    @Override
    public void showUserInfoError(int code, String message) {

    }

    @Override
    public void showUserInfoSuccess(UserInfoData data) {
        // The data is saved first because both render methods read the result from the cache, not
        // from data.
        AppDataCache.getInstance().saveUserInfo(data);
        if (resultReturned) {
            showRiskResultAndSetLevel();
        } else {
            showRiskResult();
        }
    }

    @Override
    public void chagenStateSuccess(BaseData data) {

    }

    @Override
    public void chagenStateError(String message) {

    }

    @Override
    public void showQueryMessageStateError(String errorMessage) {

    }

    @Override
    public void showQueryMessageStateSuccess(MessageData data) {

    }

    @Override
    public void showSuccess(LoginData data) {

    }

    @Override
    public void showError(String errorMessage) {
        dismissLoadDialog();
        ToastUtil.show(this, errorMessage);
    }

    //展示风险评测结果
    private void showRiskResult() {
        // Reads through getUserInfo().getData(), so cached user info must exist before this runs.
        // A level string matching none of the three cases leaves the image and name as they were.
        switch (AppDataCache.getInstance().getUserInfo().getData().getRisk_level()) {
            case "保守型":
                riskImg.setImageResource(R.drawable.ic_risk_bs);
                riskName.setText("保守型");
                break;
            case "稳健型":
                riskImg.setImageResource(R.drawable.ic_risk_wj);
                riskName.setText("稳健型");
                break;
            case "积极型":
                riskImg.setImageResource(R.drawable.ic_risk_jj);
                riskName.setText("积极型");
                break;
        }

        // risk_time is in seconds and is multiplied by 1000 to get milliseconds for formatting;
        // for example, 86400 becomes 86400000, which is one day. The long literal keeps the
        // product in long arithmetic, and the formatted day fills the risk_time string resource.
        riskTime.setText(String.format(getString(R.string.risk_time), TimeUtils.formateTime(AppDataCache.getInstance().getUserInfo().getData().getRisk_time() * 1000L, "yyyy-MM-dd")));
        riskDes.setText(AppDataCache.getInstance().getUserInfo().getData().getRisk_info());
        // Marks the result as OK for whichever caller started this screen for a result, however it
        // later closes.
        setResult(RESULT_OK);

        btnRiskAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the same way as showRiskResult and also maps the level string to riskLevel. An
     * unmatched string leaves riskLevel at its previous value.
     */
    private void showRiskResultAndSetLevel() {
        switch (AppDataCache.getInstance().getUserInfo().getData().getRisk_level()) {
            case "保守型":
                riskImg.setImageResource(R.drawable.ic_risk_bs);
                riskLevel = 0;
                riskName.setText("保守型");
                break;
            case "稳健型":
                riskImg.setImageResource(R.drawable.ic_risk_wj);
                riskName.setText("稳健型");
                riskLevel = 1;
                break;
            case "积极型":
                riskImg.setImageResource(R.drawable.ic_risk_jj);
                riskName.setText("积极型");
                riskLevel = 2;
                break;
        }

        riskTime.setText(String.format(getString(R.string.risk_time), TimeUtils.formateTime(AppDataCache.getInstance().getUserInfo().getData().getRisk_time() * 1000L, "yyyy-MM-dd")));
        riskDes.setText(AppDataCache.getInstance().getUserInfo().getData().getRisk_info());
        setResult(RESULT_OK);

        btnRiskAgain.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserUploadHeadSuccess(UploadHeadData data) {

    }

    @Override
    public void showUserUploadHeadError(String errorMessage) {

    }

    @Override
    public void showNickNameSuccess(BaseData data) {

    }

    @Override
    public void showNickNameError(String errorMessage) {

    }

    @Override
    protected void bindData() {
        super.bindData();
        // Shows the cached result at once, then requests fresh user info, which redraws the screen
        // when it arrives.
        showRiskResult();
        loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return counts, whatever requestCode and resultCode are. From then on, refreshes go
        // through showRiskResultAndSetLevel.
        resultReturned = true;
        loadUserInfo();
    }

}
