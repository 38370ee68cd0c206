// Stand-in for the in-house com.common.android library: the base of the app's RecyclerView adapters.
package com.common.android.fui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Rows are headers (view types 100000 + i), the items of the caller's list (type 30000), then
 * footers (200000 + i). The list is the caller's own: changes to it show after a notify.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 100000;
    public static final int TYPE_ITEM = 30000;
    public static final int TYPE_FOOTER = 200000;

    /** A non-generic view map, so that raw subclasses still get a View from get(). */
    public static final class ViewArray extends SparseArray<View> {
    }

    protected Context context;
    protected List<T> data;
    protected OnItemClickListener onItemClickListener;
    protected final ViewArray mHeaderViews = new ViewArray();
    protected final ViewArray mFootViews = new ViewArray();
    private final int layoutResId;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutResId) {
        this.context = context;
        this.data = data;
        this.layoutResId = layoutResId;
    }

    public Context getContext() {
        return context;
    }

    public int getLayoutResource() {
        return layoutResId;
    }

    public List<T> getDataList() {
        return data;
    }

    public T getDataItem(int position) {
        return data.get(position);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(TYPE_HEADER + mHeaderViews.size(), view);
        notifyDataSetChanged();
    }

    public void addFootView(View view) {
        mFootViews.put(TYPE_FOOTER + mFootViews.size(), view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + (data == null ? 0 : data.size()) + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return TYPE_HEADER + position;
        }
        int dataEnd = getHeadersCount() + (data == null ? 0 : data.size());
        if (position >= dataEnd) {
            return TYPE_FOOTER + position - dataEnd;
        }
        return TYPE_ITEM;
    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseRecyclerViewHolder) {
            attachClick(holder, position);
        }
    }

    /** Makes the row report its clicks to the item click listener. */
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        attachClick(holder, position);
    }

    private void attachClick(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }
}
