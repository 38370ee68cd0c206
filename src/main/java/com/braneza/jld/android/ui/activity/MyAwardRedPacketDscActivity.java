/*
 * Shows the details of one red packet taken from the launching intent, where the extras "data1",
 * "data2" and "data3" hold a packet in the valid, used or expired state. onCreate stores the three
 * extras. bindData fills in the amount, validity date and rule text, and picks the card colour and
 * the used image by state. bindViewById stretches the title bar under the status bar, and
 * bindEvent makes the back arrow close the screen.
 */
package com.braneza.jld.android.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.MyAwardData;
import com.braneza.jld.android.utils.DateFormatUtil;

/**
 * 红包详情页
 */

public class MyAwardRedPacketDscActivity extends BaseActivity {

    @Bind(R.id.red_packet_money)
    TextView mRedPacketMoney;
    @Bind(R.id.red_packet_validity)
    TextView mRedPacketValidity;
    @Bind(R.id.red_packet_regular_name)
    TextView mRedPacketRegularName;
    @Bind(R.id.red_packet_regular)
    TextView mRedPacketRegular;
    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.iv_used)
    ImageView mIvUsed;
    @Bind(R.id.rl_red_packet_bg)
    RelativeLayout mRlRedPacketBg;
    private GradientDrawable packetBackground;
    private MyAwardData.DataBean.ListBean validPacket;
    private MyAwardData.DataBean.ListBean usedPacket;
    private MyAwardData.DataBean.ListBean expiredPacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set when base-class
        // setup runs. The intent must carry a Bundle; getSerializable yields null for an absent
        // key, which simply skips that state in bindData.
        validPacket = (MyAwardData.DataBean.ListBean) getIntent().getExtras()
                .getSerializable("data1");
        usedPacket = (MyAwardData.DataBean.ListBean) getIntent().getExtras().getSerializable("data2");
        expiredPacket = (MyAwardData.DataBean.ListBean) getIntent().getExtras().getSerializable("data3");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_award_dsc;
    }

    @Override
    protected void bindData() {
        super.bindData();

        String dateString = getResources().getString(R.string.red_packet_money_date);
        String moneyString = getResources().getString(R.string.red_packet_money_text);
        // The card's background must be a GradientDrawable, since only its fill colour is changed
        // below.
        packetBackground = (GradientDrawable) mRlRedPacketBg.getBackground();


        // The three blocks are independent, not else-if. When more than one packet is non-null,
        // each later block overwrites the views, so expired wins over used and used wins over
        // valid.
        if (validPacket != null) {
            String date = String.format(dateString, DateFormatUtil.formatDate(validPacket.getEnd_date()));
            String money = String.format(moneyString, validPacket.getMoney());

            packetBackground.setColor(getResources().getColor(R.color.red));
            mIvUsed.setVisibility(View.INVISIBLE);
            // The headline is the formatted amount, then the packet name, then the fixed suffix
            // 红包.
            mRedPacketMoney.setText(money + validPacket.getName() + "红包");
            mRedPacketValidity.setText(date);
            mRedPacketRegular.setText(validPacket.getDetail());
        }

        if (usedPacket != null) {
            String date = String.format(dateString, DateFormatUtil.formatDate(usedPacket.getEnd_date()));
            String money = String.format(moneyString, usedPacket.getMoney());

            packetBackground.setColor(getResources().getColor(R.color.red));
            // The used image is shown only in this state; the card stays red, as for a valid
            // packet.
            mIvUsed.setVisibility(View.VISIBLE);
            mRedPacketMoney.setText(money + usedPacket.getName() + "红包");
            mRedPacketValidity.setText(date);
            mRedPacketRegular.setText(usedPacket.getDetail());
        }

        if (expiredPacket != null) {
            String date = String.format(dateString, DateFormatUtil.formatDate(expiredPacket.getEnd_date()));
            String money = String.format(moneyString, expiredPacket.getMoney());

            mIvUsed.setVisibility(View.INVISIBLE);
            // A grey fill and a hidden used image mark the expired state.
            packetBackground.setColor(getResources().getColor(R.color.gray_50));
            mRedPacketMoney.setText(money + expiredPacket.getName() + "红包");
            mRedPacketValidity.setText(date);
            mRedPacketRegular.setText(expiredPacket.getDetail());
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
        // The bar grows by the status-bar height and takes that height as top padding, so its
        // background reaches under the status bar while its content stays below it. For example, a
        // 48 px bar with a 24 px status bar becomes 72 px tall with 24 px of top padding.
        layoutParams.height = layoutParams.height + statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(layoutParams);
        mCommonTitleBar.invalidate();
        mCommonTitleBar.setTitle(R.string.my_award_use_regular);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }
}
