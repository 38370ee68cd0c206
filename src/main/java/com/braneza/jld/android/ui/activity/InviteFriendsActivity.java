/*
 * Screen with no presenter. The invite code comes straight from AppDataCache when bindData runs.
 * The rule link opens a dialog built by DialogUtil, and the record button opens
 * InviteRecordActivity. The code is read only once, so a cache update made while the screen is
 * open does not appear until the screen is created again.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.utils.DialogUtil;

/**
 * The invitation of a logged-in user: the invite code from the cached user info, the invite rules
 * and the way to the invite records.
 */
public class InviteFriendsActivity extends BaseActivity {
    private CommonTitleBar commonTitleBar;
    private TextView tvInviteCode;
    private TextView tvInviteRule;
    private Button btInviteRecord;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        commonTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        tvInviteCode = (TextView) findViewById(R.id.tv_invite_code);
        tvInviteRule = (TextView) findViewById(R.id.tv_invite_rule);
        btInviteRecord = (Button) findViewById(R.id.bt_invite_record);
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        // The title bar is made taller by the status bar height and padded by it, for example 48 +
        // 24 = 72 px. This needs a fixed layout height.
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.invite_friends_title);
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
        tvInviteRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is obtained from DialogUtil and shown on each tap.
                DialogUtil.showInviteRuleDialog(getActivity()).show();
            }
        });
        btInviteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(InviteRecordActivity.class);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        UserInfoData userInfo = AppDataCache.getInstance().getUserInfo();
        // Missing user info, missing data or a missing code all end as null here.
        String code = userInfo == null || userInfo.getData() == null ? null : userInfo.getData().getCode();
        // Null becomes the empty string so the format never receives null. With the code "A1", the
        // resource is filled with "A1".
        tvInviteCode.setText(getString(R.string.invite_friends_code, code == null ? "" : code));
    }
}
