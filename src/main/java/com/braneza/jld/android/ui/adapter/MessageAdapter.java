package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.common.android.futils.TimeUtils;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.ui.viewholder.MessageItemHolder;

import java.util.List;

/**
 * Message list with an optional footer. Status "1" draws a grey circle before the title, and any
 * other status draws a red one.
 */
public class MessageAdapter extends BaseRecyclerAdapter {

    public MessageAdapter(Context context, List<MessageData.DataBean.ListBean> dataList) {
        super(context, dataList, R.layout.layout_item_mesage);
    }

    /**
     * Footer type TYPE_FOOTER reuses the view stored in mFootViews under that key and passes false to
     * the holder. All other types inflate the item layout and pass true.
     */
    @Override
    public MessageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Footer
        if (viewType == TYPE_FOOTER)
            return new MessageItemHolder(mFootViews.get(viewType),false);
        return new MessageItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false),true);
    }

    public void bindViewHolder(MessageItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Footer rows lie past the data size and get no message bound.
        if (position < getDataList().size())
        {
            holder.title.setText(((MessageData.DataBean.ListBean) getDataItem(position)).getTitle());
            // Multiplying by 1000L treats send_time as seconds and computes in long, since
            // 1500000000 × 1000 would overflow an int.
            holder.time.setText(TimeUtils.formateTime(((MessageData.DataBean.ListBean) getDataItem(position)).getSend_time()*1000L, "yyyy-MM-dd HH:mm"));
            // getStatusX() must be non-null. Both branches set the drawable, so a recycled row
            // never keeps the other dot.
            if (((MessageData.DataBean.ListBean) getDataItem(position)).getStatusX().equals("1"))
            {
                holder.title.setCompoundDrawablesWithIntrinsicBounds(
                        getContext().getResources().getDrawable(
                                R.drawable.shape_circle_grey2), null,
                        null, null);
            }else
            {
                holder.title.setCompoundDrawablesWithIntrinsicBounds(
                        getContext().getResources().getDrawable(
                                R.drawable.shape_circle_red), null,
                        null, null);
            }
        }
    }

    /**
     * Example: no headers, 10 messages and 1 footer give positions 0–9 TYPE_ITEM and position 10
     * TYPE_FOOTER.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType = TYPE_ITEM;
        if (getHeadersCount() != 0 || getFootersCount() != 0) {                                                                      //有Header或者Footer的情况
            if (getHeadersCount() > 0 && position < getHeadersCount()) {                                                            //Header
                itemType = TYPE_HEADER;
            } else if (getFootersCount() > 0 && position >= getHeadersCount() + getDataList().size()) {                             //Footer
                itemType = TYPE_FOOTER;
            }
        }
        return itemType;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MessageItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindViewHolder((MessageItemHolder) holder, position);
    }
}
