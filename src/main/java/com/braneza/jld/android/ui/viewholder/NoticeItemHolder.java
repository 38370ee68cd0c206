/*
 * Keeps the icon, time, title and message views of one notice row in a recycler list.
 * NoticeItemHolder$$ViewBinder fills them.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class NoticeItemHolder extends BaseRecyclerViewHolder {

    @Bind(R.id.iv_notice)
    public ImageView mIvNotice;
    @Bind(R.id.tv_notice_time)
    public TextView mTvNoticeTime;
    @Bind(R.id.tv_notice_title)
    public TextView mTvNoticeTitle;
    @Bind(R.id.tv_notice_message)
    public TextView mTvNoticeMessage;

    /**
     * Finds no views itself; the fields stay null until the binder's bind runs.
     */
    public NoticeItemHolder(View itemView) {
        super(itemView);
    }
}
