/*
 * Screen where the user types feedback and submits it through FeedBackPresenter, which answers on
 * showSuccess or showError. bindPresenter hands the presenter this view and the model before any
 * click can reach it, and bindData reads the launch intent to decide whether the screenshot is
 * shown. A submit opens a load dialog that both callbacks dismiss. Only success closes the screen,
 * so after an error the typed text stays for another try.
 */
package com.braneza.jld.android.ui.activity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.FeedBackContract;
import com.braneza.jld.android.mvp.model.FeedBackModel;
import com.braneza.jld.android.mvp.presenter.FeedBackPresenter;
import com.braneza.jld.android.utils.PhotoPathUtil;

/**
 * Sends feedback text. Opened from ScreenShotActivity with the extra "shake" = "1", it also shows
 * the annotated screenshot saved there; only the text is sent.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, FeedBackModel> implements FeedBackContract.View {
    private CommonTitleBar commonTitleBar;
    private EditText etFeedBack;
    private ImageView ivScreenshot;
    private Button btSumbit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        commonTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        etFeedBack = (EditText) findViewById(R.id.et_feed_back);
        ivScreenshot = (ImageView) findViewById(R.id.iv_screenshot);
        btSumbit = (Button) findViewById(R.id.bt_sumbit);
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        // The title bar grows by the status bar height and is padded down by the same amount, so
        // its content sits below the status bar. With a 48 px bar and a 24 px status bar it
        // becomes 72 px tall with 24 px of top padding. This needs a fixed height in the layout,
        // because a wrap_content height is the negative constant -2 and the sum would be
        // meaningless.
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.feed_back_title);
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
        btSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text of only spaces counts as empty and is refused with a toast before any
                // dialog or request.
                if (TextUtils.isEmpty(etFeedBack.getText().toString().trim())) {
                    ToastUtil.show(getActivity(), "请输入反馈内容");
                    return;
                }
                showLoadDialog("正在提交数据");
                mPresenter.sumbitFeedContent(etFeedBack.getText().toString());
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Any other value of the extra, or no extra at all, leaves the screenshot view as the
        // layout sets it.
        if ("1".equals(getIntent().getStringExtra("shake"))) {
            // Decoded afresh: the screenshot file is overwritten in place on every shake.
            ivScreenshot.setImageBitmap(BitmapFactory.decodeFile(PhotoPathUtil.getPhotoPath(getActivity())));
            ivScreenshot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSuccess(BaseData data) {
        dismissLoadDialog();
        ToastUtil.show(this, "数据提交成功");
        // The screen closes only after the server has accepted the text.
        finish();
    }

    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }
}
