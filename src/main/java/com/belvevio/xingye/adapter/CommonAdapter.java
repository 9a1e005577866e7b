/*
 * Base adapter for list and grid views that use one row layout. It keeps its own item list,
 * recycles row views through the CommonViewHolder stored as each row's tag, and passes each row's
 * holder, item and position to the subclass's convert.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 单一布局的 ListView/GridView 通用适配器，子类在 convert 里填充条目
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    private final int layoutId;
    /**
     * Starts empty and only grows: addAll appends, and nothing here removes or replaces items.
     */
    private final List<T> data = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(CommonViewHolder holder, T t, int pos);

    /**
     * 追加数据并刷新
     */
    public void addAll(Collection<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever item order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            holder = new CommonViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        } else {
            // A recycled row already carries its holder as tag, because the CommonViewHolder
            // constructor stores itself there.
            holder = (CommonViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
