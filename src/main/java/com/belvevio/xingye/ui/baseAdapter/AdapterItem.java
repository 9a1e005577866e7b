/*
 * Contract for one row type in BaseRvAdapter: the adapter inflates getLayoutResId, calls bindViews
 * once per view, then calls onUpdateViews on each bind.
 */
package com.belvevio.xingye.ui.baseAdapter;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * BaseRvAdapter 的一种条目：布局、绑定控件、填充数据
 */
public interface AdapterItem<T> {

    @LayoutRes
    int getLayoutResId();

    /**
     * 条目View创建后调用一次
     */
    void bindViews(View root);

    /**
     * 每次显示数据时由适配器调用
     */
    void onUpdateViews(T t, int position);

    /**
     * In BaseAdapterItem, called from onUpdateViews after the current item and position are
     * stored.
     */
    void handleData(T t, int position);
}
