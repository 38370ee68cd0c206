// Stand-in for the in-house com.common.android library: the base of the app's ListView adapters.
package com.common.android.fui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** Rows inflated from one layout, each with a holder made once and kept as the view's tag. */
public abstract class BasicListAdapter extends BaseAdapter {
    private final Context context;
    private final List list;
    private final int layoutResId;

    public BasicListAdapter(Context context, List list, int layoutResId) {
        this.context = context;
        this.list = list;
        this.layoutResId = layoutResId;
    }

    protected abstract Object createNewHolder(View view);

    protected abstract void setViewHolder(Object viewHolder, int position, Object data);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder = createNewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        setViewHolder(holder, position, getItem(position));
        return convertView;
    }
}
