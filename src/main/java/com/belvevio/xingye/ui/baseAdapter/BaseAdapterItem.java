/*
 * bindViews stores the root's context and binds the annotated views. Each update then records the
 * item and position before handleData, so click handlers can act on curItem.
 */
package com.belvevio.xingye.ui.baseAdapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 用 ButterKnife 绑定控件，记下当前数据和位置
 */
public abstract class BaseAdapterItem<T> implements AdapterItem<T> {

    protected Context context;
    protected T curItem;
    protected int curPosition;

    @Override
    public void bindViews(View root) {
        context = root.getContext();
        ButterKnife.bind(this, root);
    }

    @Override
    public void onUpdateViews(T t, int position) {
        curItem = t;
        curPosition = position;
        handleData(t, position);
    }
}
