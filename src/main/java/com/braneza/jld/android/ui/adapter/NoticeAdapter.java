/*
 * Fills the rows of a notice list from NoticeData list items using the item_notice layout.
 * BasicListAdapter asks createNewHolder for a holder per new row and calls setViewHolder to bind.
 * That method casts the holder and data and passes them to bindNotice. Each bind shows the title,
 * the info text, the formatted time and an icon picked at random.
 */
package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.common.android.fui.adapter.BasicListAdapter;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.ui.viewholder.NoticeItemHolder;
import com.braneza.jld.android.utils.DateFormatUtil;

import java.util.List;
import java.util.Random;

public class NoticeAdapter extends BasicListAdapter {
    private Context context;

    /**
     * The context is kept in a field as well as being passed to the base adapter.
     */
    public NoticeAdapter(Context context, List list) {
        super(context, list, R.layout.item_notice);
        this.context = context;
    }

    protected NoticeItemHolder createItemHolder(View view) {
        return new NoticeItemHolder(view);
    }

    protected void bindNotice(NoticeItemHolder holder, int position, NoticeData.DataBean.ListBean listBean) {
        // A fresh Random picks an index from 0 to 13 on each bind, so the same notice can show a
        // different icon each time its row is bound.
        int randomIconPosition = new Random().nextInt(noticeIcons.length);
        if (position < getCount()) {
            holder.mTvNoticeTitle.setText(listBean.getTitle());
            holder.mIvNotice.setImageResource(noticeIcons[randomIconPosition]);
            holder.mTvNoticeMessage.setText(listBean.getInfo());
            // TextUtils.isEmpty is true for both null and "", so a missing add_time blanks the
            // time text instead of being passed to the formatter.
            if (TextUtils.isEmpty(listBean.getAdd_time())) {
                holder.mTvNoticeTime.setText("");
            } else {
                holder.mTvNoticeTime.setText(DateFormatUtil.formatDate(listBean.getAdd_time()));
            }
        }
    }

    /**
     * Fourteen drawable ids are the pool for the random icon. The trailing comma is legal in a
     * Java array initializer.
     */
    int[] noticeIcons = {R.drawable.ic_notice_1, R.drawable.ic_notice_2, R.drawable.ic_notice_3, R.drawable.ic_notice_4, R.drawable.ic_notice_5,
            R.drawable.ic_notice_6, R.drawable.ic_notice_7, R.drawable.ic_notice_8, R.drawable.ic_notice_9, R.drawable.ic_notice_10,
            R.drawable.ic_notice_11, R.drawable.ic_notice_12, R.drawable.ic_notice_13, R.drawable.ic_notice_14,};

    // bind view holder and data
    @Override
    protected Object createNewHolder(View view) {
        return createItemHolder(view);
    }

    @Override
    protected void setViewHolder(Object viewHolder, int position, Object data) {
        // The casts throw ClassCastException if the list holds anything other than
        // NoticeData.DataBean.ListBean items.
        bindNotice((NoticeItemHolder) viewHolder, position, (NoticeData.DataBean.ListBean) data);
    }
}
