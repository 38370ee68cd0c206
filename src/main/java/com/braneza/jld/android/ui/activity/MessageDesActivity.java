/*
 * Shows one message handed in by the launching intent and reports back whether its status change
 * call got an answer. bindData reads the serialized message from the "DATA" extra, fills the
 * title, time and content views, and asks the presenter to change the message's status. The
 * presenter answers through chagenStateSuccess or chagenStateError, and both set statusChanged.
 * Leaving by the back arrow or the back key runs finishWithResult, which returns the message id
 * with a result code chosen from that flag.
 */
package com.braneza.jld.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.TimeUtils;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.mvp.contract.MessageContract;
import com.braneza.jld.android.mvp.model.MessageModel;
import com.braneza.jld.android.mvp.presenter.MessagePresenter;

public class MessageDesActivity extends BaseActivity<MessagePresenter, MessageModel> implements MessageContract.View {

    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.tv_mesage_title)
    TextView tvMesageTitle;
    @Bind(R.id.tv_mesage_time)
    TextView tvMesageTime;
    @Bind(R.id.tv_message_content)
    TextView tvMessageContent;

    /**
     * Set only in bindData, and finishWithResult reads its id, so the screen expects the "DATA"
     * extra to be present.
     */
    private MessageData.DataBean.ListBean message;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mesage_description;
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.transparent;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // The title bar grows by the status bar height and gets the same amount as top padding, so
        // with the transparent primary color it draws under the status bar while its content stays
        // below it; a 48px bar with a 24px status bar becomes 72px tall with 24px top padding.
        int statusHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusHeight;
        commonTitleBar.setPadding(0, statusHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.message_des);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });
    }

    // Tells the caller whether the message's status change request has completed
    public void finishWithResult()
    {

        Intent intent = new Intent ();
        // The id goes back under "DATA" with either result code, so the caller can find the
        // message whichever way the flag went.
        intent.putExtra("DATA", message.getId());
        if (statusChanged)
        {
            MessageDesActivity.this.setResult(Activity.RESULT_OK, intent);
        }
        else
        {
            MessageDesActivity.this.setResult(Activity.RESULT_CANCELED, intent);
        }
        this.finish ();
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void bindData() {
        super.bindData();
        Bundle bundle = getIntent().getExtras();
        message = (MessageData.DataBean.ListBean) bundle.getSerializable("DATA");
        tvMesageTitle.setText(message.getTitle());
        // send_time is multiplied by 1000L so the product is a long; a value of 2 becomes 2000
        // before formatting.
        tvMesageTime.setText(TimeUtils.formateTime(message.getSend_time()*1000L,"yyyy-MM-dd HH:mm"));
        tvMessageContent.setText(message.getMsg());
        // The status change starts as soon as the content is shown, and its outcome arrives later
        // through the callbacks below.
        mPresenter.changeMessageStatus(message.getId());
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showSuccess(MessageData model) {

    }
    /**
     * Stays false until a status callback runs, so leaving before the presenter answers returns
     * RESULT_CANCELED.
     */
    private boolean statusChanged = false;
    @Override
    public void chagenStateSuccess(BaseData model) {
        statusChanged = true;
    }

    @Override
    public void chagenStateError(String errorMsg) {
        statusChanged = true;
    }

    @Override
    public void deleteSuccess(BaseData model) {

    }

    @Override
    public void deleteError(String errorMsg) {

    }
}
