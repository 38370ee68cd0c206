/*
 * Shows the details of one lent project passed in through the launching intent, and lets the user
 * expand two detail sections, open a project information screen and open the project contract.
 * onCreate reads the project before the base class's setup runs. bindViewById adjusts the title
 * bar and collapses both sections, bindData fills the text views from the project, and bindEvent
 * wires the back arrow. onViewClicked handles taps, either toggling a section's visibility
 * together with a rotating arrow or starting another screen. The two arrow rotation methods serve
 * both the initial collapse and each toggle.
 */
package com.braneza.jld.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.RegularProjectData;
import com.braneza.jld.android.utils.DateFormatUtil;
import com.braneza.jld.android.utils.NumberFormatUtil;

/** ===================================项目详情====================================== **/
public class ProjectDetailActivity extends BaseActivity {
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    /**
     * Set by the two arrow animation methods: true after opening, false after closing.
     */
    private boolean expanded = false;
    @Bind(R.id.project_title)
    TextView mProjectTitle;

    @Bind(R.id.project_status)
    TextView mProjectStatus;
    @Bind(R.id.iv_arrow_anim)
    ImageView mIvArrowAnim;
    @Bind(R.id.rl_project_lend_detail)
    RelativeLayout mRlProjectLendDetail;
    @Bind(R.id.iv_arrow_anim2)
    ImageView mIvArrowAnim2;
    @Bind(R.id.rl_project_return_detail)
    RelativeLayout mRlProjectReturnDetail;
    @Bind(R.id.rl_project_msg)
    RelativeLayout mRlProjectMsg;
    @Bind(R.id.lly_buttom_view)
    LinearLayout mLlyButtomView;
    @Bind(R.id.mine_money_usable1)
    TextView mMineMoneyUsable1;
    @Bind(R.id.mine_money_add_up1)
    TextView mMineMoneyAddUp1;
    @Bind(R.id.mine_money_yesterday1)
    TextView mMineMoneyYesterday1;
    @Bind(R.id.lly_buttom_view1)
    LinearLayout mLlyButtomView1;
    @Bind(R.id.mine_money_usable2)
    TextView mMineMoneyUsable2;
    @Bind(R.id.mine_money_add_up2)
    TextView mMineMoneyAddUp2;
    @Bind(R.id.mine_money_yesterday2)
    TextView mMineMoneyYesterday2;
    @Bind(R.id.mine_money_usable3)
    TextView mMineMoneyUsable3;
    @Bind(R.id.mine_money_add_up3)
    TextView mMineMoneyAddUp3;
    @Bind(R.id.mine_money_yesterday3)
    TextView mMineMoneyYesterday3;

    /**
     * Null when the intent carries no "DATA" serializable; bindData and the two click branches
     * that use it check for this.
     */
    private RegularProjectData.DataBean.ListBean borrowItem;//项目详情

    @Bind(R.id.item_project_lend_detail)
    LinearLayout mItemProjectLendDetail;
    @Bind(R.id.item_project_return_detail)
    LinearLayout mItemProjectReturnDetail;
    @Bind(R.id.rl_project_contract)
    RelativeLayout mRlProjectContract;
    /**
     * Rebuilt on each contract tap from the stored uid and the current borrow id.
     */
    private String contractUrl;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_project_detail;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so borrowItem is already set when the base class's creation
        // steps run. With no extras bundle, getExtras returns null and this line throws; a missing
        // "DATA" entry only leaves borrowItem null.
        borrowItem = (RegularProjectData.DataBean.ListBean) getIntent().getExtras().getSerializable("DATA");
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void bindViewById() {
        super.bindViewById();
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        // The bar grows by the status bar height and takes the same amount as top padding, so its
        // content sits below the status bar while the bar fills the area behind it. For example, a
        // 144px bar with a 72px status bar becomes 216px tall with 72px of padding. This assumes
        // height holds a fixed pixel size, since the WRAP_CONTENT and MATCH_PARENT constants are
        // negative.
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);//推荐设置padding而不是margin
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.project_detail_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        // Both detail sections start hidden, and the close animations that follow turn both arrows
        // to the -180 degree pose that matches a collapsed section.
        mItemProjectLendDetail.setVisibility(View.GONE);
        mItemProjectReturnDetail.setVisibility(View.GONE);
        showCloseAnimation(mIvArrowAnim);//初始化箭头动画
        showCloseAnimation(mIvArrowAnim2);//初始化箭头动画
    }
    @Override
    protected void bindData() {
        super.bindData();
        if ( null != borrowItem) {
            mProjectTitle.setText(borrowItem.getBorrow_title());
            mProjectStatus.setText(borrowItem.getInvestor_status());
            mMineMoneyUsable2.setText(borrowItem.getBorrow_interest_rate());//预期年化
            // Amounts go through NumberFormatUtil.formatNumeric, while the rate, duration and
            // status are shown exactly as returned.
            mMineMoneyAddUp2.setText(NumberFormatUtil.formatNumeric(borrowItem.getInvestor_capital()));//出借金额
            mMineMoneyYesterday2.setText(borrowItem.getInvestor_duration());//出借期限
            // An empty or null reward shows the placeholder text instead.
            mMineMoneyAddUp1.setText(TextUtils.isEmpty(borrowItem.getReward())?"暂无优惠":borrowItem.getReward());//优惠信息
            mMineMoneyYesterday1.setText(NumberFormatUtil.formatNumeric(borrowItem.getAll_income()));//预期总收益
            mMineMoneyUsable3.setText(NumberFormatUtil.formatNumeric(borrowItem.getReceived_money()));//已收收益
            mMineMoneyAddUp3.setText(NumberFormatUtil.formatNumeric(borrowItem.getUnreceived_money()));//待收收益
            // Concatenating with an empty string turns the unreceived capital into the String that
            // formatNumeric takes.
            mMineMoneyYesterday3.setText(NumberFormatUtil.formatNumeric(borrowItem.getUnreceived_capital() + ""));//待收本金
            // An expiry time whose string form is "0" shows the placeholder, and any other value
            // is formatted by DateFormatUtil. A null expiry time throws here.
            if (borrowItem.getExpired_time().toString().equals("0")) {
                mMineMoneyUsable1.setText("暂无");//到期时间
            } else {
                mMineMoneyUsable1.setText(DateFormatUtil.formatDate(borrowItem.getExpired_time()));//本息到期时间
            }
            // Only the exact status "融资中" hides the repayment detail row and the contract row;
            // every other status shows both. This comparison needs a non-null status.
            if(borrowItem.getInvestor_status().equals("融资中")){
                mRlProjectReturnDetail.setVisibility(View.GONE);
                mRlProjectContract.setVisibility(View.GONE);

            }else{
                mRlProjectReturnDetail.setVisibility(View.VISIBLE);
                mRlProjectContract.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The left image of the title bar closes this screen.
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @OnClick({R.id.project_title, R.id.project_status,
            R.id.rl_project_lend_detail, R.id.iv_arrow_anim,
            R.id.iv_arrow_anim2,
            R.id.rl_project_return_detail, R.id.rl_project_msg,
            R.id.lly_buttom_view, R.id.mine_money_usable1,
            R.id.mine_money_add_up1, R.id.mine_money_yesterday1,
            R.id.lly_buttom_view1, R.id.mine_money_usable2,
            R.id.mine_money_add_up2, R.id.mine_money_yesterday2,
            R.id.mine_money_usable3, R.id.mine_money_add_up3,
            R.id.mine_money_yesterday3, R.id.rl_project_contract})
    public void onViewClicked(View view) {
        // Only the repayment row, the project information row, the lending row with its arrow and
        // the contract row have cases. Every other bound id reaches the default branch and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_project_return_detail://点击还款详情布局
                // The section's current visibility decides the direction, so each tap flips it. A
                // visible section collapses with the closing rotation; any other state expands
                // with the opening rotation.
                if (mItemProjectReturnDetail.getVisibility() == View.VISIBLE) {
                    //关闭
                    showCloseAnimation(mIvArrowAnim2);
                    mItemProjectReturnDetail.setVisibility(View.GONE);
                } else {
                    //打开
                    showOpenAnimation(mIvArrowAnim2);
                    mItemProjectReturnDetail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_project_msg://点击项目信息布局
                if (borrowItem != null) {
                    // The borrow id reaches ProjectDetailWebActicity through shared preferences
                    // under the "DATA" key, not through the intent.
                    SharedPreferencesUtil.getInstance().putString("DATA", borrowItem.getBorrow_id());
                    startActivity(ProjectDetailWebActicity.class);
                }
                break;
            case R.id.iv_arrow_anim://点击借款详情布局
            case R.id.rl_project_lend_detail:
                if (mItemProjectLendDetail.getVisibility() == View.VISIBLE) {
                    //关闭
                    showCloseAnimation(mIvArrowAnim);
                    mItemProjectLendDetail.setVisibility(View.GONE);
                } else {
                    //打开
                    showOpenAnimation(mIvArrowAnim);
                    mItemProjectLendDetail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_project_contract:
                if (borrowItem != null) {
                    // The link carries the stored "uid" as the token parameter plus the borrow id.
                    // When borrowItem is null, nothing opens.
                    contractUrl = "https://www.app.example//mobile/agreement/downfile?token=" + SharedPreferencesUtil.getInstance().getString("uid") + "&borrow_id=" + borrowItem.getBorrow_id();

                    // ACTION_VIEW hands the URI to whichever installed app handles it;
                    // startActivity throws ActivityNotFoundException if none does.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(contractUrl));
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }
    /**
     * Rotates the arrow from 0 to -180 degrees about its own centre over 500 ms. The start angle
     * is fixed, so calling this on an arrow already at -180 replays the turn from 0.
     */
    public void showCloseAnimation(View arrowView) {
        //箭头动画
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f,
                -180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        rotateAnimation.setDuration(500);
        // fillAfter keeps the arrow at its end angle once the animation finishes; without it the
        // arrow would snap back to its unrotated layout pose.
        rotateAnimation.setFillAfter(true);
        arrowView.startAnimation(rotateAnimation);

        expanded = false;
    }
    /**
     * Mirrors showCloseAnimation, turning from -180 back to 0 degrees so an expanded section shows
     * the arrow in its layout pose. It also starts from a fixed angle rather than the arrow's
     * current one.
     */
    public void showOpenAnimation(View arrowView) {
        //箭头动画
        RotateAnimation rotateAnimation = new RotateAnimation(
                -180f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        arrowView.startAnimation(rotateAnimation);

        expanded = true;
    }
}
