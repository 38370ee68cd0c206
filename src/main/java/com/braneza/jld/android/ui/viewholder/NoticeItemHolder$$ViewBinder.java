/*
 * Fills the image and three text fields of a NoticeItemHolder from the notice row layout in bind,
 * and nulls them in unbind. Each id is looked up with findRequiredView, then castView gives the
 * view the field's declared type.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class NoticeItemHolder$$ViewBinder<T extends NoticeItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // iv_notice must be present under source, or findRequiredView throws IllegalStateException
        // naming mIvNotice. The same rule holds for the three text ids after it.
        view = finder.findRequiredView(source, R.id.iv_notice, "field 'mIvNotice'");
        target.mIvNotice = finder.castView(view, R.id.iv_notice, "field 'mIvNotice'");
        view = finder.findRequiredView(source, R.id.tv_notice_time, "field 'mTvNoticeTime'");
        target.mTvNoticeTime = finder.castView(view, R.id.tv_notice_time, "field 'mTvNoticeTime'");
        view = finder.findRequiredView(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'");
        target.mTvNoticeTitle = finder.castView(view, R.id.tv_notice_title, "field 'mTvNoticeTitle'");
        view = finder.findRequiredView(source, R.id.tv_notice_message, "field 'mTvNoticeMessage'");
        target.mTvNoticeMessage = finder.castView(view, R.id.tv_notice_message, "field 'mTvNoticeMessage'");
    }

    /**
     * Clears all four fields so the holder stops pointing at the row's views.
     */
    @Override
    public void unbind(T target) {
        target.mIvNotice = null;
        target.mTvNoticeTime = null;
        target.mTvNoticeTitle = null;
        target.mTvNoticeMessage = null;
    }
}
