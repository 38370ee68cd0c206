package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.ui.viewholder.SimpleItemHolder;

import java.util.List;

/**
 * Product list inflated from item_index_shouyi, with optional header rows.
 */
public class ProductAdapter extends BaseRecyclerAdapter {

    public ProductAdapter(Context context, List<ProductsData.DataBean.ListBean> dataList) {
        super(context, dataList, R.layout.item_index_shouyi);
    }

    /**
     * Header type TYPE_HEADER reuses the view stored in mHeaderViews under that key. Every other type,
     * footer included, inflates the item layout.
     */
    @Override
    public SimpleItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Header
        if (viewType == TYPE_HEADER)
            return new SimpleItemHolder(mHeaderViews.get(viewType));
        return new SimpleItemHolder(LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false));
    }

    public void bindViewHolder(SimpleItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Rows below the header count get TYPE_HEADER, rows at or past headers plus data size get
     * TYPE_FOOTER, and the rest get TYPE_ITEM. Example: 1 header and 5 items give 0 header, 1–5 items, 6
     * onward footer.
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
    /**
     * Both base-class bind overloads go to the same typed bind, so every holder must be a
     * SimpleItemHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SimpleItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindViewHolder((SimpleItemHolder) holder, position);
    }
}
