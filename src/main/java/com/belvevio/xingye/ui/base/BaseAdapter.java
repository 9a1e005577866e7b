/*
 * Generic list adapter base that keeps its items in a list and answers count and item lookups from
 * it; subclasses must supply getView. A null list counts as empty everywhere: the count is 0, item
 * lookups return null, and the add and get methods create an empty ArrayList on demand. Methods
 * ending in Simple change the list without calling notifyDataSetChanged, and their plain
 * counterparts call it after the change.
 */
package com.belvevio.xingye.ui.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {


    protected LayoutInflater inflater;
    /**
     * 每个adapter必须持有的数据类
     */
    protected List<T> data;
    protected Context mContext;


    public BaseAdapter(Context context) {
        mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseAdapter(Context context, T[] data) {
        mContext = context;
        // 复制到可变列表，以便后续增删数据
        this.data = new ArrayList<>(Arrays.asList(data));
        this.inflater = LayoutInflater.from(context);
    }

    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        // The caller's list is stored as is, not copied, so changes made through it or through
        // this adapter are shared.
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, for example -1 or size(), return null instead of throwing.
        return (data != null && position < data.size() && position >= 0) ? data.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new RuntimeException(" must override this method ");
    }


    /**
     * @Description: 判断adapter数据是否有内容
     */
    public boolean isEmpty() {
        if (this.data == null || this.data.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 数据简单隐射， 不会通知adapter.数据刷新
     */
    public void setDataSimple(List<T> data) {
        // A null argument becomes a fresh empty list, though the setData methods never pass null
        // because they check it first.
        if (data == null)
            this.data = new ArrayList<>();
        else
            this.data = data;
    }

    /**
     * 移除指定位置的数据
     */
    public void removeData(int pos) {
        if (data != null) {
            // A position outside the list makes remove(int) throw before any notification is sent.
            data.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * 数据隐射，并通知adapter数据刷新
     */
    public void setData(List<T> data) {
        // A null list is ignored, so the old data and display stay as they were; use clearData to
        // empty the adapter.
        if (data != null) {
            setDataSimple(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 数据隐射，refresh 为 true 时通知adapter数据刷新
     */
    public void setData(List<T> data, boolean refresh) {
        if (data != null) {
            setDataSimple(data);
            if (refresh) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 追加数据，并通知adapter数据刷新
     */
    public void addData(List<T> data) {
        if (data != null) {
            addDataSimple(data);
            notifyDataSetChanged();
        }
    }

    public void addData(T data) {
        // Unlike the list overload, a null item still triggers a refresh even though nothing is
        // added.
        addDataSimple(data);
        notifyDataSetChanged();
    }

    /**
     * 数据简单隐射，
     */
    public void addDataSimple(List<T> data) {
        if (this.data == null) {
            this.data = new ArrayList<T>();
        }
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * 数据简单隐射，
     */
    public void addDataSimple(T data) {
        if (this.data == null) {
            this.data = new ArrayList<T>();
        }
        if (data != null) {
            this.data.add(data);
        }
    }

    /**
     * @Description: 获取
     */
    public List<T> getData() {
        if (data == null) {
            this.data = new ArrayList<T>();
        }
        return data;
    }

    /**
     * @Description: 清空 数据
     */
    public void clearData() {
        clearDataSimple();
        notifyDataSetChanged();
    }

    public void clearDataSimple() {
        // clear() empties the same list object, so a list shared through the constructor or
        // setData is also emptied for its owner.
        if (data != null)
            data.clear();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped, because the superclass's observable rejects null with an
        // IllegalArgumentException.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
